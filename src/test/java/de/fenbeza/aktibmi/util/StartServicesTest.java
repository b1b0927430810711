package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.activities.UpgradeActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's start-up services (issue 8), against the replacement server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    static VendorServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new VendorServer("1.1");
        System.setProperty(Ajax.VENDOR_SERVER, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Ajax.VENDOR_SERVER);
    }

    static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    static String call(Context context, String url, HashMap<String, String> parameters) {
        AtomicReference<String> body = new AtomicReference<>();
        Ajax ajax = Ajax.with(context).Url(url);
        if (parameters != null)
            ajax.Parameter(parameters);
        ajax.Call((result, success, cached) -> body.set(result));
        AppHost.idleUntil(() -> body.get() != null, 5000);
        return body.get();
    }

    static HashMap<String, String> statistic(String id) {
        HashMap<String, String> p = new HashMap<>();
        for (String field : new String[]{"FirstEntryDate", "LastEntryDate", "CountEntries", "CurrentWeight",
                "FirstWeight", "Height", "Age", "Country", "Gender", "Premium"})
            p.put(field, "1");
        p.put("ID", id);
        return p;
    }

    @Test
    public void consentIsAskedOnceAndAdFreeOpensUpgrade() {
        Activity a = activity();
        Application app = (Application) a.getApplication();
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(a).getConsentStatus());

        app.loadForm(a);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idleUntil(() -> false, 10);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(a).getConsentStatus());

        ShadowAlertDialog.reset();
        app.loadForm(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Changing the choice: ad-free keeps the status and opens the upgrade screen.
        app.editConsent(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.idleUntil(() -> false, 10);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(a).getConsentStatus());
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void premiumUsersAreNotAskedForConsent() {
        Activity a = activity();
        Functions.setRemovedAds(a, true);
        ((Application) a.getApplication()).loadForm(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannerShowsOnlyOnItsPageAndNotForPremium() {
        Activity a = activity();
        LinearLayout page = new LinearLayout(a);
        FrameLayout container = new FrameLayout(a);
        container.setId(R.id.adContainer);
        page.addView(container);

        AdHelper.AdBanner banner = AdHelper.initBanner(page, "BANNER", a);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        banner = banner.SetVisible(true);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        banner = banner.SetVisible(false);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        Functions.setProUser(a, true);
        assertNull(banner.SetVisible(true));
        assertEquals(0, container.getChildCount());
        assertNull(AdHelper.initBanner(page, "BANNER", a));
    }

    @Test
    public void ownAdEveryFifthStartForNonPremium() {
        Activity a = activity();
        for (int i = 1; i < AktiBMIAdHelper.SHOW_EVERY; i++) {
            AktiBMIAdHelper.init(a);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        AktiBMIAdHelper.init(a);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, Functions.getCounterForCustomAds(a));

        ShadowAlertDialog.reset();
        Functions.setRemovedAds(a, true);
        for (int i = 0; i < AktiBMIAdHelper.SHOW_EVERY; i++)
            AktiBMIAdHelper.init(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void replacementServerAnswersUpdateCheckAndStoresStatistics() throws Exception {
        Activity a = activity();
        String check = "https://www.vendor-site.example/updatecheck/?code=210&app=de.fenbeza.aktibmi&apiv=35&lang=en&version=";
        JSONObject older = new JSONObject(call(a, check + "1.0", null));
        assertEquals("Update", older.getString("Status"));
        assertFalse(older.getString("Headline").isEmpty());
        assertFalse(older.getString("Later").isEmpty());
        assertFalse(new JSONObject(call(a, check + "1.1", null)).getString("Status").equals("Update"));
        assertFalse(new JSONObject(call(a, check + "1.10", null)).getString("Status").equals("Update"));

        String save = "https://api.weightstats.example/statistics/SaveStatistic";
        int before = server.getStatistics().size();
        int id = new JSONObject(call(a, save, statistic("0"))).getInt("ID");
        assertEquals(id, new JSONObject(call(a, save, statistic(String.valueOf(id)))).getInt("ID"));
        assertEquals(before + 1, server.getStatistics().size());
        HashMap<String, String> incomplete = statistic("0");
        incomplete.remove("CountEntries");
        assertFalse(new JSONObject(call(a, save, incomplete)).has("ID"));

        Application.Event("Pro Button Click");
        Application.instance.mixpanel.flush();
        AppHost.idleUntil(() -> server.getEvents().contains("Pro Button Click"), 10000);
        assertTrue(server.getEvents().contains("Pro Button Click"));
    }

    @Test
    public void raterAsksAfterSevenLaunchesAndThreeDays() {
        Activity a = activity();
        for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++)
            AppRater.app_launched(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        a.getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", 1).commit();
        AppRater.app_launched(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.idleUntil(() -> false, 10);
        ShadowAlertDialog.reset();
        AppRater.app_launched(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        a.getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", 1).putLong("launch_count", AppRater.LAUNCHES_UNTIL_PROMPT).commit();
        AppRater.app_launched(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil(() -> false, 10);
        assertEquals(AppRater.playStoreURI(a), Shadows.shadowOf(a).getNextStartedActivity().getDataString());
        ShadowAlertDialog.reset();
        AppRater.app_launched(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reminderPostsNotification() {
        Activity a = activity();
        new Reminder().onReceive(a, new Intent());
        NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void mainScreenStartChecksForUpdateAndSendsStatistics() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppHost.installManifestProviders(app);
        DBHelper.Init(app, BMI.class);
        User user = new User();
        user.birthday = DateTime.parse("1980-05-01");
        user.gender = 1;
        DBHandler.getInstance().addMain(user);
        for (int i = 0; i < 3; i++) {
            BMI entry = new BMI();
            entry.created = DateTime.parse("2024-01-0" + (i + 1)).withHourOfDay(8);
            entry.weight = 80 - i;
            entry.height = 180;
            entry.description = "";
            DBHandler.getInstance().addBMI(entry);
        }
        int before = server.getStatistics().size();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            AppHost.idleUntil(() -> Functions.getPrefInt(app, "statisticID") > 0
                    && AppHost.dialogTexts().toString().contains("Update available"), 15000);
            assertTrue(AppHost.dialogTexts().toString().contains("Update available"));
            assertEquals(before + 1, server.getStatistics().size());
            assertEquals("3", server.getStatistics().get(before).get("CountEntries"));
            assertTrue(Functions.getPrefInt(app, "statisticID") > 0);
        }
    }
}
