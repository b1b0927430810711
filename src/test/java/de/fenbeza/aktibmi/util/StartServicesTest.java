/*
 * Drives MainActivity's start-up services under Robolectric, each from a fresh install, against a
 * VendorServer that is started once for the class and shared by every test: the consent form,
 * interstitials and banners, page interstitials, analytics, the update check, the statistics
 * upload and the rater. Ajax finds its server through the Ajax.VENDOR_SERVER system property. Some
 * tests point that property at a throwaway server from answering, so setUp writes the shared
 * address back before each test. start() opens the main screen and waits for the protocol's
 * background load. shown, click, adContainer and showPage then find and drive what start-up left
 * on screen.
 */
package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.sun.net.httpserver.HttpServer;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.ConsentForm.ConsentInformation;
import de.fenbeza.aktibmi.ConsentForm.ConsentStatus;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.activities.UpgradeActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's start-up services, each from MainActivity's start as a new user has it,
 * against the replacement vendor server on 127.0.0.1 (it holds version 1.1; the app is 1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    /**
     * Shared by all tests and never reset between them, so its recorded events, update checks and
     * statistics keep growing; tests read a statistic at the list size they noted before starting.
     */
    static VendorServer server;
    /**
     * Kept so setUp and statisticsIntervalAndId can point Ajax back at the shared server after
     * another server was swapped in.
     */
    static String address;
    /**
     * A new Application from AppHost.newInstall for each test; used for strings and preferences.
     */
    android.app.Application app;

    /**
     * Runs AppHost.settle after every test, before the next setUp builds a new install.
     */
    @After
    public void settle() {
        AppHost.settle();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application starts: it points Mixpanel's uploads at this server too.
        server = new VendorServer("1.1");
        address = server.start();
        // setUp sets it again before each test, because some tests leave it pointing at a server
        // they have already stopped.
        System.setProperty(Ajax.VENDOR_SERVER, address);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that nothing run after this class is pointed at a server that is no longer
        // running.
        System.clearProperty(Ajax.VENDOR_SERVER);
    }

    @Before
    public void setUp() throws Exception {
        app = AppHost.newInstall();
        // A static field outlives the activity and the install, so it is cleared to let the
        // interstitial asserts see only what this test's start created.
        MainActivity.mFacebookInterstitialAd = null;
        // Undoes any redirection to an answering server made by the previous test.
        System.setProperty(Ajax.VENDOR_SERVER, address);
    }

    static ActivityController<MainActivity> start() {
        // setup() runs create, start and resume; visible() attaches the window so dialogs and the
        // pager's pages are really shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // the protocol loads its rows on TaskRunner's thread
        AtomicBoolean done = new AtomicBoolean();
        // Queues a no-op task whose callback sets done; the wait below ends when that callback has
        // run.
        TaskRunner.executeAsync(() -> true, result -> done.set(true));
        AppHost.idleUntil(done::get, 5000);
        return controller;
    }

    /** The showing alert dialog with this title, or null. */
    static AlertDialog shown(CharSequence title) {
        // ShadowDialog also lists dialogs already dismissed, so isShowing filters them;
        // String.valueOf turns a missing title into "null", which matches no title asked for here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.toString().equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                return (AlertDialog) dialog;
        }
        return null;
    }

    AlertDialog shown(int title) {
        return shown(app.getString(title));
    }

    static void click(AlertDialog dialog, int button) {
        // performClick runs the button's listener; the short idle that follows lets posted work,
        // such as a dismissal or an activity start, happen before the caller asserts.
        dialog.getButton(button).performClick();
        AppHost.idleUntil(() -> false, 50);
    }

    /** The adContainer of the main screen's page of this type. */
    static ViewGroup adContainer(MainActivity activity, Class<? extends Fragment> page) {
        // Returns the first fragment of that class; in these tests the container's child 0 is the
        // banner whose visibility is checked.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment))
                return fragment.getView().findViewById(R.id.adContainer);
        }
        return null;
    }

    static void showPage(MainActivity activity, int page) {
        // Without smooth scrolling the page changes at once, and the idle lets the page-change
        // handlers run.
        activity.mViewPager.setCurrentItem(page, false);
        AppHost.idleUntil(() -> false, 50);
    }

    /** A server on this machine that gives every request the same answer and counts them; Ajax is pointed at it. */
    static HttpServer answering(String body, AtomicInteger requests) throws Exception {
        // Port 0 lets the system choose a free port, which getAddress() reports once the server is
        // bound.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            // Counted before answering, so a test can wait until a given number of requests has
            // arrived.
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        // Redirects Ajax; the caller must stop the server, and the next setUp restores the shared
        // address.
        System.setProperty(Ajax.VENDOR_SERVER, "http://127.0.0.1:" + other.getAddress().getPort());
        return other;
    }

    @Test
    public void consentIsAskedAtTheFirstStartAndKept() {
        try (ActivityController<MainActivity> controller = start()) {
            // A fresh install on its first start shows the form.
            AlertDialog form = shown(R.string.consent_title);
            assertEquals(app.getString(R.string.consent_personalized), form.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            assertEquals(app.getString(R.string.consent_ad_free), form.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
            // The negative button chooses non-personalised ads, as the status asserted after the
            // activity closes shows.
            click(form, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(form.isShowing());
        }
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        // A second start on the same install: the stored status suppresses the form.
        try (ActivityController<MainActivity> controller = start()) {
            assertNull(shown(R.string.consent_title));
        }
    }

    @Test
    public void consentStateTransitions() {
        try (ActivityController<MainActivity> controller = start()) {
            MainActivity main = controller.get();
            // Ad-free keeps the status unknown and opens the upgrade screen, so the form comes again.
            click(shown(R.string.consent_title), DialogInterface.BUTTON_NEUTRAL);
            assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(app).getConsentStatus());
            // getNextStartedActivity takes the started intent off the shadow's queue.
            assertEquals(UpgradeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Called directly to run the consent check again without restarting the activity.
            main.initConsent();
            click(shown(R.string.consent_title), DialogInterface.BUTTON_POSITIVE);
            assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
            main.initConsent();
            assertNull(shown(R.string.consent_title));

            // Users who removed the ads are not asked, whatever the status.
            ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN);
            Functions.setRemovedAds(app, true);
            main.initConsent();
            assertNull(shown(R.string.consent_title));
        }
    }

    @Test
    public void adsAtTheStartOfANewUser() {
        // One below SHOW_EVERY, so this start reaches the count and shows the app's own ad.
        Functions.setCounterForCustomAds(app, AktiBMIAdHelper.SHOW_EVERY - 1);
        try (ActivityController<MainActivity> controller = start()) {
            MainActivity main = controller.get();
            assertTrue(AudienceNetworkAds.isInitialized(main));
            assertNotNull(MobileAds.getInitializationStatus());   // the SDK keeps the first initialisation of the process
            assertNotNull(MainActivity.mFacebookInterstitialAd);
            assertNotNull(shown(R.string.custom_ad_headline));           // the own ad, every fifth start
            // Page 0 is the BMI page: its banner shows, while the protocol page's banner stays
            // hidden until that page is current.
            assertEquals(View.VISIBLE, adContainer(main, BMIFragment.class).getChildAt(0).getVisibility());
            assertEquals(View.GONE, adContainer(main, ProtocolFragment.class).getChildAt(0).getVisibility());
        }
    }

    @Test
    public void bannersFollowThePageAndPremium() {
        try (ActivityController<MainActivity> controller = start()) {
            MainActivity main = controller.get();
            // Page 1 is the protocol page, so the banners swap visibility.
            showPage(main, 1);
            assertEquals(View.GONE, adContainer(main, BMIFragment.class).getChildAt(0).getVisibility());
            assertEquals(View.VISIBLE, adContainer(main, ProtocolFragment.class).getChildAt(0).getVisibility());
            showPage(main, 2);
            assertEquals(View.GONE, adContainer(main, ProtocolFragment.class).getChildAt(0).getVisibility());

            // A user who has become premium loses the banner when its page shows.
            Functions.setProUser(app, true);
            showPage(main, 0);
            // No child at all: for a premium user the banner is removed, not just hidden.
            assertEquals(0, adContainer(main, BMIFragment.class).getChildCount());
        }

        // A premium user's start: no consent, no interstitial, no own ad, no banners.
        Functions.setCounterForCustomAds(app, AktiBMIAdHelper.SHOW_EVERY - 1);
        MainActivity.mFacebookInterstitialAd = null;
        ShadowDialog.reset();
        try (ActivityController<MainActivity> controller = start()) {
            MainActivity main = controller.get();
            assertNull(shown(R.string.consent_title));
            assertNull(shown(R.string.custom_ad_headline));
            assertNull(MainActivity.mFacebookInterstitialAd);
            assertEquals(0, adContainer(main, BMIFragment.class).getChildCount());
            assertEquals(0, adContainer(main, ProtocolFragment.class).getChildCount());
        }
    }

    @Test
    public void pageInterstitialsLoadForNonPremiumAndShowOnlyWhenLoaded() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // For a non-premium user, init starts loading both interstitials.
        AdHelperInterstitialV2.init(page);
        assertTrue(AdHelperInterstitialV2.adsenseInterstitial.isLoading());
        assertNotNull(AdHelperInterstitialV2.facebookInterstitial);
        // Neither gets an ad here, so showing opens nothing.
        AdHelperInterstitialV2.showAdsense(page);
        AdHelperInterstitialV2.showFacebook(page);
        assertNull(shadowOf(page).getNextStartedActivity());

        // Cleared so the premium init's result can be seen: it must leave both fields null.
        AdHelperInterstitialV2.adsenseInterstitial = null;
        AdHelperInterstitialV2.facebookInterstitial = null;
        Functions.setProUser(app, true);
        AdHelperInterstitialV2.init(page);
        assertNull(AdHelperInterstitialV2.adsenseInterstitial);
        assertNull(AdHelperInterstitialV2.facebookInterstitial);
    }

    @Test
    public void analyticsAtStartAndOnClicks() {
        // Still unset on a fresh install before the first start.
        assertFalse(Functions.getUserOpenedMainActiviyForTheFirstTime(app));
        // MainActivity resumes only with the Facebook SDK initialised: activateApp throws otherwise.
        try (ActivityController<MainActivity> controller = start()) {
            assertTrue(Functions.getUserOpenedMainActiviyForTheFirstTime(app));   // the first-open event is logged once
            controller.get().findViewById(R.id.proButton).performClick();
            // Forces the queued events to be uploaded now, and the loop below polls the server
            // until the click event arrives.
            Application.instance.mixpanel.flush();
            AppHost.idleUntil(() -> server.getEvents().contains("Pro Button Click"), 10000);
            assertTrue(server.getEvents().contains("Pro Button Click"));
        }
    }

    @Test
    public void updateDialogAtStartOpensTheStorePage() {
        try (ActivityController<MainActivity> controller = start()) {
            // The update check answers asynchronously, so the test polls for the dialog.
            AppHost.idleUntil(() -> shown("Update available") != null, 10000);
            AlertDialog update = shown("Update available");
            assertEquals("Later", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            click(update, DialogInterface.BUTTON_POSITIVE);
            assertFalse(update.isShowing());
            Intent store = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store page is opened on the app's package name.
            assertEquals("https://play.google.com/store/apps/details?id=de.fenbeza.aktibmi", store.getDataString());
        }
    }

    @Test
    public void updateDialogOnlyForAnUpdateAnswer() throws Exception {
        try (ActivityController<MainActivity> controller = start()) {
            AppHost.idleUntil(() -> shown("Update available") != null, 10000);
            // "Later" closes the dialog without opening the store.
            click(shown("Update available"), DialogInterface.BUTTON_NEGATIVE);
            assertNull(shown("Update available"));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }

        // A server that holds the app's own version answers "Current"; any other answer is no update either.
        VendorServer current = new VendorServer("1.0");
        System.setProperty(Ajax.VENDOR_SERVER, current.start());
        try (ActivityController<MainActivity> controller = start()) {
            AppHost.idleUntil(() -> current.getUpdateChecks().size() == 1, 10000);
            // After the check arrives the test idles a little longer, so a dialog shown late would
            // still be caught by the assert.
            AppHost.idleUntil(() -> false, 300);
            // The app reports its own version with the check.
            assertEquals("1.0", current.getUpdateChecks().get(0).get("version"));
            assertNull(shown("Update available"));
        } finally {
            current.stop();
        }
        AtomicInteger requests = new AtomicInteger();
        // The same body answers every request to this server; after the first request arrives no
        // update dialog shows.
        HttpServer other = answering("{\"Status\":\"Update\",\"Headline\":\"Update available\",\"Text\":\"\",\"Update\":\"Update\",\"Later\":\"Later\"}", requests);
        try (ActivityController<MainActivity> controller = start()) {
            AppHost.idleUntil(() -> requests.get() == 1, 10000);
            AppHost.idleUntil(() -> false, 300);
            assertNull(shown("Update available"));
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void statisticsAreUploadedAtStart() {
        // A user born in 1985 with gender 1, and two entries at 84.0 and 82.5 kg.
        AppHost.user("1985-04-12", 1);
        AppHost.entry("2026-11-20", 84.0, 180, 75);
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        // The list holds statistics from earlier tests too, so this start's upload is read at this
        // index.
        int before = server.getStatistics().size();
        try (ActivityController<MainActivity> controller = start()) {
            // A stored statistic ID marks the upload as answered.
            AppHost.idleUntil(() -> Functions.getPrefInt(app, "statisticID") > 0, 10000);
            Map<String, String> sent = server.getStatistics().get(before);
            assertEquals("2", sent.get("CountEntries"));
            // Weights are sent with a comma as the decimal separator, for example 84.0 as "84,0".
            assertEquals("84,0", sent.get("FirstWeight"));
            assertEquals("82,5", sent.get("CurrentWeight"));
            assertEquals("1", sent.get("Gender"));
            assertEquals(sent.get("ID"), String.valueOf(Functions.getPrefInt(app, "statisticID")));
            assertTrue(Functions.getStatisticInsertTime(app) > 0);
        }
    }

    @Test
    public void statisticsIntervalAndId() throws Exception {
        AppHost.user("1985-04-12", 1);
        AppHost.entry("2026-11-20", 84.0, 180, 75);
        // An answer without ID stores nothing: the next time the BMI page shows, it sends again.
        AtomicInteger requests = new AtomicInteger();
        // An error answer carries no ID for the app to store.
        HttpServer other = answering("{\"Status\":\"Error\"}", requests);
        try (ActivityController<MainActivity> controller = start()) {
            MainActivity main = controller.get();
            // Every request goes to this server: one update check and one statistic.
            AppHost.idleUntil(() -> requests.get() == 2, 10000);   // the update check and the statistic
            AppHost.idleUntil(() -> false, 300);
            assertEquals(0, Functions.getPrefInt(app, "statisticID"));
            assertEquals(0, Functions.getStatisticInsertTime(app));

            // Back to the shared server; since no ID was stored, returning to the BMI page sends
            // the statistic again.
            System.setProperty(Ajax.VENDOR_SERVER, address);
            int before = server.getStatistics().size();
            showPage(main, 1);
            showPage(main, 0);
            AppHost.idleUntil(() -> Functions.getPrefInt(app, "statisticID") > 0, 10000);
            String id = server.getStatistics().get(before).get("ID");
            assertEquals(id, String.valueOf(Functions.getPrefInt(app, "statisticID")));

            // Within two hours nothing is sent; after them the same statistic is updated under its ID.
            AppHost.entry("2026-12-01", 82.5, 180, 75);
            showPage(main, 1);
            showPage(main, 0);
            AppHost.idleUntil(() -> false, 500);
            // Still one entry: the second entry was added inside the two-hour interval, so nothing
            // was sent.
            assertEquals("1", server.getStatistics().get(before).get("CountEntries"));
            // Moves the stored insert time, held in seconds, back exactly two hours, so the next
            // BMI page counts as past the interval.
            app.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE).edit()
                    .putLong("de.fenbeza.aktibmi.StatisticInsertTime", System.currentTimeMillis() / 1000 - 2 * 60 * 60).commit();
            showPage(main, 1);
            showPage(main, 0);
            AppHost.idleUntil(() -> "2".equals(server.getStatistics().get(before).get("CountEntries")), 10000);
            // Still one statistic more than before: the row was updated under its ID, not added
            // again.
            assertEquals(before + 1, server.getStatistics().size());
            assertEquals(id, server.getStatistics().get(before).get("ID"));
        } finally {
            // The answering server is stopped even when an assert fails.
            other.stop(0);
        }
    }

    @Test
    public void raterAsksAtTheSeventhStartAfterThreeDays() {
        // One launch below the threshold and a first launch four days ago, so this start is the
        // threshold launch after more than three days.
        app.getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("launch_count", AppRater.LAUNCHES_UNTIL_PROMPT - 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L).commit();
        try (ActivityController<MainActivity> controller = start()) {
            click(shown(R.string.rate_title), DialogInterface.BUTTON_POSITIVE);
            Intent store = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The rate button opens the same store address that AppRater.playStoreURI builds.
            assertEquals(AppRater.playStoreURI(app), store.getDataString());
        }
    }

    @Test
    public void raterThresholds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reaches the launch count on fresh preferences, but the first launch is too recent.
        for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++)
            AppRater.app_launched(activity);
        assertNull(shown(R.string.rate_title));   // seven launches, but within three days

        // Three days on it asks; "later" starts both counts again.
        setFirstLaunch(3 * 24 * 60 * 60 * 1000L);
        AppRater.app_launched(activity);
        click(shown(R.string.rate_title), DialogInterface.BUTTON_NEUTRAL);
        // "Later" restarted both counts, so the next launch does not ask.
        AppRater.app_launched(activity);
        assertNull(shown(R.string.rate_title));

        // "No, thanks" stops it for good.
        setFirstLaunch(3 * 24 * 60 * 60 * 1000L);
        // Starts at 1 because the launch just after "Later" already counted, so these make the
        // threshold again.
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++)
            AppRater.app_launched(activity);
        click(shown(R.string.rate_title), DialogInterface.BUTTON_NEGATIVE);
        // Thirty days and enough launches still give no prompt once the user has declined.
        setFirstLaunch(30 * 24 * 60 * 60 * 1000L);
        AppRater.app_launched(activity);
        assertNull(shown(R.string.rate_title));
    }

    /**
     * Moves only the first-launch time back by ago milliseconds; the launch count is left as it
     * is.
     */
    void setFirstLaunch(long ago) {
        app.getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - ago).commit();
    }
}
