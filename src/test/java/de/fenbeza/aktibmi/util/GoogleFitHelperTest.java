/*
 * Robolectric tests of GoogleFitHelper and the app's Fit features: the popup and permission
 * request, two-way sync, merging of points by whole second, writes into the local database, moving
 * and deleting Fit points, and updates handed to GoogleFitDataUpdateService. setUp starts the
 * vendor server and a new install of a pro user with the Drive popup already offered. The helpers
 * work directly on Fit history: putFit writes one point, fit reads every point of a type,
 * grantFitAccess stores a signed-in account, and nextFitUpdate takes started-service intents off
 * the queue.
 */
package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Google Fit: the popup, connecting, the two-way sync and updates from Fit, on the Fit stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitHelperTest {

    Application app;
    VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startVendorServer();
        app = AppHost.newInstall();
        Functions.setProUser(app, true);   // Google Fit sync is a pro feature
        // Marks the Drive popup as offered so fitPopup finds the only popup.
        Functions.setGoogleDriveBackupPopup(app, true);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        zbn.zbc(app).zbd();   // signs out again: the library keeps the account process-wide
        server.stop();
    }

    /**
     * Parses a time without zone in the default zone and returns epoch milliseconds, the unit both
     * getExisting and the Fit points use.
     */
    static long at(String time) {
        return DateTime.parse(time).getMillis();
    }

    /**
     * Static so the Drive tests reuse it; uid 1 is the user the lookups ask for, and height 180
     * and desired weight 75 are what a fat-only row later copies.
     */
    static void entry(String time, double weight, double fat) {
        BMI b = new BMI();
        b.uid = 1;
        b.created = DateTime.parse(time);
        b.weight = weight;
        b.height = 180;
        b.desired_weight = 75;
        b.fat = fat;
        b.description = "";
        DBHandler.getInstance().addBMI(b);
    }

    /** What another app (a scale) writes to Google Fit. */
    void putFit(DataType type, Field field, long millis, float value) {
        // A raw source under this app's package; the point's start and end are both millis, so it
        // is read back at that timestamp.
        DataSource source = new DataSource.Builder().setAppPackageName(app).setDataType(type).setType(DataSource.TYPE_RAW).build();
        Fitness.getHistoryClient(app, null).insertData(DataSet.builder(source)
                .add(DataPoint.builder(source).setField(field, value).setTimeInterval(millis, millis, TimeUnit.MILLISECONDS).build()).build());
    }

    Map<Long, Float> fit(DataType type) {
        Map<Long, Float> points = new TreeMap<>();
        // Reads from time zero up to a fixed bound in day buckets and keys each point by its
        // timestamp in milliseconds, taking the type's first field as a float; a later point at
        // the same timestamp overwrites the earlier one in the map.
        DataReadRequest request = new DataReadRequest.Builder().read(type)
                .setTimeRange(0, at("2030-01-01T00:00:00"), TimeUnit.MILLISECONDS).bucketByTime(1, TimeUnit.DAYS).build();
        for (Bucket bucket : Fitness.getHistoryClient(app, null).readData(request).getResult().getBuckets())
            for (DataSet set : bucket.getDataSets())
                for (DataPoint dp : set.getDataPoints())
                    points.put(dp.getTimestamp(TimeUnit.MILLISECONDS), dp.getValue(type.getFields().get(0)).asFloat());
        return points;
    }

    /** What Google's sign-in screen stores when the user grants the Fit access (it needs Play services). */
    void grantFitAccess() {
        FitnessOptions options = FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ).build();
        // The account's scopes are those implied by read and write access to weight.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "user@example.com", null, null, null, null,
                Long.MAX_VALUE / 2000, "1", new HashSet<>(options.getImpliedScopes()));
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
    }

    Intent nextFitUpdate() {
        Intent intent;
        // Each call consumes intents until it finds one for GoogleFitDataUpdateService and returns
        // null once the queue is empty, so calling it until null drains the queue.
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(GoogleFitDataUpdateService.class.getName()))
                return intent;
        return null;
    }

    static Dialog fitPopup() {
        return AppHost.shownDialogWith(R.id.switchActivateGoogleFit);
    }

    @Test
    public void fitPopupSwitchAsksForFitAndRefusalTurnsItOff() {
        entry("2026-12-01T08:00:00", 82.5, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog popup = fitPopup();
        assertTrue(AppHost.dialogTexts().contains("[autobackuptext] Google Fit is off"));

        // Turning the switch on sets the setting at once and then asks for the Fit scopes under
        // request code 1.
        popup.findViewById(R.id.linearLayoutGoogleFit).performClick();
        assertTrue(AppHost.dialogTexts().contains("[autobackuptext] Google Fit is on"));
        assertTrue(Functions.getGoogleFit(app));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);   // GoogleSignIn.requestPermissions for the Fit scopes

        // Refusing the permission turns the setting off again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Functions.getGoogleFit(app));

        popup.findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
        // A new launch no longer shows the popup once it was cancelled.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(fitPopup());   // offered once
    }

    @Test
    public void grantedFitAccessSyncsBothWays() {
        // The local entry has weight and fat and the Fit point a later weight, so the sync must
        // carry data in both directions.
        entry("2026-12-01T08:00:00", 82.5, 21.5);
        putFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-10T07:30:00"), 81f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fitPopup().findViewById(R.id.linearLayoutGoogleFit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();

        // Granting the permission starts the sync; idling the main looper runs its posted results
        // before the checks.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Pushed: both local measures are in Fit at the entry's millisecond. Pulled: the Fit
        // weight becomes a new local row for user 1 at its own time, making two rows.
        assertEquals(82.5f, fit(DataType.TYPE_WEIGHT).get(at("2026-12-01T08:00:00")), 0.01);
        assertEquals(21.5f, fit(DataType.TYPE_BODY_FAT_PERCENTAGE).get(at("2026-12-01T08:00:00")), 0.01);
        BMI pulled = DBHandler.getInstance().getExisting(at("2026-12-10T07:30:00"), 1);
        assertEquals(81, pulled.weight, 0.01);
        assertEquals(2, DBHandler.getInstance().getAllRows().size());
    }

    @Test
    public void resumeWithFitOnPullsFitPointsAndReloadsTabs() {
        entry("2026-12-01T08:00:00", 82.5, 0);
        // Fit on, popup already offered and an account stored, so the launch needs no popup or
        // permission request.
        Functions.setGoogleFit(app, true);
        Functions.setGoogleFitPopup(app, true);
        grantFitAccess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Written after the launch, so only the sync on the resume below can bring it in.
        putFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-10T07:30:00"), 81f);

        controller.pause().resume();
        // Waits up to 3000 for the main view to show the pulled weight; the assert after it fails
        // the test if it never appeared.
        AppHost.idleUntil(() -> AppHost.shownTexts(controller.get().getWindow().getDecorView()).contains("[currentWeight] 81kg"), 3000);
        assertTrue(AppHost.shownTexts(controller.get().getWindow().getDecorView()).contains("[currentWeight] 81kg"));
    }

    @Test
    public void fitUpdatesReachTheServiceUntilDisconnected() {
        entry("2026-12-01T08:00:00", 82.5, 0);
        Functions.setGoogleFit(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();   // registers the update listeners
        while (nextFitUpdate() != null) ;

        // The launch's own update intents were drained first, so the intent found after this fat
        // point belongs to it; the service is then started with that intent.
        putFit(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, at("2026-12-12T07:00:00"), 22f);
        Intent update = nextFitUpdate();
        Robolectric.buildService(GoogleFitDataUpdateService.class, update).create().startCommand(0, 1);
        // The new row has no weight of its own: 82.5 comes from the entry before it, and with fat
        // 22 it becomes the second row.
        AppHost.idleUntil(() -> DBHandler.getInstance().getExisting(at("2026-12-12T07:00:00"), 1) != null, 5000);
        BMI row = DBHandler.getInstance().getExisting(at("2026-12-12T07:00:00"), 1);
        assertEquals(22, row.fat, 0.01);
        assertEquals(82.5, row.weight, 0.01);
        assertEquals(2, DBHandler.getInstance().getAllRows().size());

        // The Fit popup was not marked offered in this test, so it is showing; clicking its switch
        // turns Fit off.
        fitPopup().findViewById(R.id.linearLayoutGoogleFit).performClick();   // switch off: Disconnect
        assertFalse(Functions.getGoogleFit(app));
        while (nextFitUpdate() != null) ;
        putFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-13T07:00:00"), 80f);
        // After the disconnect and a drain, a new Fit point starts no update service.
        assertNull(nextFitUpdate());
    }

    @Test
    public void syncMergesByWholeSecond() {
        entry("2026-12-01T08:00:00", 82.5, 0);
        // Points 400 ms and 250 ms into their seconds: the first lies in the second of the local
        // entry, the other in no entry's second.
        putFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-01T08:00:00.400"), 82f);
        putFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-05T08:00:00.250"), 81f);
        grantFitAccess();
        GoogleFitHelper helper = new GoogleFitHelper(Robolectric.buildActivity(Activity.class).setup().get(), app);

        // pull only (SyncFitData): a Fit point in the second of a local entry is that entry
        AtomicBoolean refreshed = new AtomicBoolean();
        // The callback gets true when the pull changed the database and false otherwise, as the
        // repeated pull shows.
        helper.ConnectAndSyncFitData(refreshed::set);
        ShadowLooper.idleMainLooper();
        assertTrue(refreshed.get());
        assertEquals(2, DBHandler.getInstance().getAllRows().size());
        // The point 400 ms into the local entry's second is that entry and leaves its 82.5
        // untouched, while the point 250 ms into another second becomes a new row found at its
        // whole second.
        assertEquals(82.5, DBHandler.getInstance().getExisting(at("2026-12-01T08:00:00"), 1).weight, 0.01);
        assertEquals(81, DBHandler.getInstance().getExisting(at("2026-12-05T08:00:00"), 1).weight, 0.01);
        AtomicBoolean again = new AtomicBoolean();
        helper.ConnectAndSyncFitData(again::set);
        ShadowLooper.idleMainLooper();
        assertFalse(again.get());

        // two-way (SyncAllData): local entries go to Fit at their second, Fit values merge into the entry of
        // their second
        helper.Connect();
        ShadowLooper.idleMainLooper();
        assertEquals(2, DBHandler.getInstance().getAllRows().size());
        assertEquals(82, DBHandler.getInstance().getExisting(at("2026-12-01T08:00:00"), 1).weight, 0.01);
        assertEquals(82.5f, fit(DataType.TYPE_WEIGHT).get(at("2026-12-01T08:00:00")), 0.01);
        // A second Connect must add no local row and no Fit point.
        int points = fit(DataType.TYPE_WEIGHT).size();
        helper.Connect();
        ShadowLooper.idleMainLooper();
        assertEquals(2, DBHandler.getInstance().getAllRows().size());
        assertEquals(points, fit(DataType.TYPE_WEIGHT).size());
    }

    @Test
    public void writeToAktiBMIMergesOrTakesTheSurroundingWeight() {
        GoogleFitHelper helper = new GoogleFitHelper(app);
        // With no entry yet there is no weight to take, so a fat-only value writes nothing.
        helper.WriteToAktiBMI(0, 20, 0, at("2026-11-30T08:00:00"));   // fat only, nothing to take a weight from
        assertEquals(0, DBHandler.getInstance().getAllRows().size());

        entry("2026-12-01T08:00:00", 82.5, 0);
        // A value 700 ms into the entry's second merges into that entry: weight kept, fat set,
        // still one row.
        helper.WriteToAktiBMI(0, 21, 0, at("2026-12-01T08:00:00.700"));
        BMI merged = DBHandler.getInstance().getExisting(at("2026-12-01T08:00:00"), 1);
        assertEquals(82.5, merged.weight, 0.01);
        assertEquals(21, merged.fat, 0.01);
        assertEquals(1, DBHandler.getInstance().getAllRows().size());

        // No entry in this second, so a new row is made, and its weight, desired weight and height
        // come from the entry before it.
        helper.WriteToAktiBMI(0, 22, 0, at("2026-12-03T08:00:00"));
        BMI fatOnly = DBHandler.getInstance().getExisting(at("2026-12-03T08:00:00"), 1);
        assertEquals(82.5, fatOnly.weight, 0.01);
        assertEquals(75, fatOnly.desired_weight, 0.01);
        assertEquals(180, fatOnly.height, 0.01);
    }

    @Test
    public void fitPointsAreMovedAndRemoved() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoogleFitHelper helper = new GoogleFitHelper(activity, app);
        // Three points, two at the same time and one a day later.
        helper.WriteToGoogleFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-01T08:00:00"), 82.5f);
        helper.WriteToGoogleFit(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, at("2026-12-01T08:00:00"), 21f);
        helper.WriteToGoogleFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-02T08:00:00"), 82f);

        // Moves the weight point an hour later with a new value: the old time is then empty and
        // the new one holds 82.4.
        helper.UpdateGoogleFitEntry(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, at("2026-12-01T08:00:00"), at("2026-12-01T09:00:00"), 82.4f);
        // Removes the fat point at that time, leaving no fat points.
        helper.Delete(DataType.TYPE_BODY_FAT_PERCENTAGE, at("2026-12-01T08:00:00"), null);
        ShadowLooper.idleMainLooper();
        Map<Long, Float> weights = fit(DataType.TYPE_WEIGHT);
        assertNull(weights.get(at("2026-12-01T08:00:00")));
        assertEquals(82.4f, weights.get(at("2026-12-01T09:00:00")), 0.01);
        assertTrue(fit(DataType.TYPE_BODY_FAT_PERCENTAGE).isEmpty());

        // An account is stored before DeleteAllEntries, after which no weight point remains.
        grantFitAccess();
        helper.DeleteAllEntries();
        ShadowLooper.idleMainLooper();
        assertTrue(fit(DataType.TYPE_WEIGHT).isEmpty());
    }
}
