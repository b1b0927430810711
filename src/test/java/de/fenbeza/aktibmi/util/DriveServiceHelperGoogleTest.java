/*
 * Robolectric tests of the Google Drive backup: the backup popup MainActivity shows, the sign-in
 * started when a backup is due, the handling of its result, and the rule that a backup is due
 * after a day or when redoBackup is set. setUp starts the vendor server and makes a new install of
 * a pro user with the Fit popup already offered, clears the static redoBackup flag and adds one
 * weight through the Fit tests' helper; tearDown settles before stopping the server.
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
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.stubs.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Google Drive backup. Google sign-in needs Play services, which this machine lacks: the tests
 * follow the code to the sign-in screen and to the library's failure on the result, no further.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveServiceHelperGoogleTest {

    Application app;
    VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startVendorServer();
        app = AppHost.newInstall();
        Functions.setProUser(app, true);   // Drive backup is a pro feature
        // Marks the Fit popup as offered so only the Drive popup appears on launch.
        Functions.setGoogleFitPopup(app, true);
        // Static, so a value left by another test would otherwise carry over.
        DriveServiceHelper.redoBackup = false;
        GoogleFitHelperTest.entry("2026-12-01T08:00:00", 82.5, 0);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        server.stop();
    }

    static Dialog drivePopup() {
        // Returns null when no shown dialog holds that view, which the offered-once checks rely
        // on.
        return AppHost.shownDialogWith(R.id.switchActivateGoogleDriveBackup);
    }

    @Test
    public void drivePopupTurnsBackupOnAndCancelCloses() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog popup = drivePopup();
        assertTrue(AppHost.dialogTexts().contains("[autobackuptext] Automatic backup is off"));

        popup.findViewById(R.id.linearLayoutGoogleDriveAutoBackup).performClick();   // activateBackup(true)
        // Runs the posted work so the dialog text and the setting reflect the click.
        ShadowLooper.idleMainLooper();
        assertTrue(AppHost.dialogTexts().contains("[autobackuptext] Automatic backup is on"));
        assertTrue(Functions.getGoogleDriveBackup(app));

        popup.findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
        // A second launch must not show the popup again once it has been cancelled.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(drivePopup());   // offered once
    }

    @Test
    public void drivePopupClosesWhenTheFitPopupCameWithIt() {
        // Left unoffered, the Fit popup comes too; closing the Drive popup must leave the Fit
        // popup showing.
        Functions.setGoogleFitPopup(app, false);   // a first launch offers both
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog popup = drivePopup();
        popup.findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
        assertNotNull(GoogleFitHelperTest.fitPopup());
    }

    @Test
    public void dueBackupSignsInOnStartAndHandlesTheSignInResult() {
        Functions.setGoogleDriveBackupPopup(app, true);
        // Popup offered and backup on, with no last backup recorded, so the launch starts a
        // backup.
        Functions.setGoogleDriveBackup(app, true);   // never backed up: due
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());   // no Play services: no sign-in screen

        // what the sign-in screen answers on a device: an account goes to handleSignInResult (none here)
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertFalse(DriveServiceHelperGoogle.uploadActive);
        assertEquals(0, Functions.getLastGoogleDriveBackup(app));
        // cancelling it turns backup off (the native app has no plugin page to tell)
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertFalse(Functions.getGoogleDriveBackup(app));
    }

    @Test
    public void backupIsDueAfterADayOrOnRedo() {
        assertTrue(Functions.getDiffLastGoogleDriveBackup(app) >= 1);   // never backed up
        Functions.setLastGoogleDriveBackup(app);
        assertEquals(0, Functions.getDiffLastGoogleDriveBackup(app));
        long now = Functions.getLastGoogleDriveBackup(app);
        // The stored time counts seconds: moving it two days and ten seconds back gives a
        // difference of 2 whole days.
        app.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE).edit()
                .putLong(Functions.packageName + ".lastgoogledrivebackup", now - 2 * 86400 - 10).commit();
        assertEquals(2, Functions.getDiffLastGoogleDriveBackup(app));

        Functions.setLastGoogleDriveBackup(app);
        Functions.setGoogleDriveBackup(app, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DriveServiceHelperGoogle helper = (DriveServiceHelperGoogle) DriveServiceHelper.get(activity);
        helper.startBackup();   // backed up today: no sign-in
        // The client is made only when a sign-in starts, so null means none was started.
        assertNull(helper.mGoogleClient);
        DriveServiceHelper.redoBackup = true;   // an entry changed
        helper.startBackup();
        assertNotNull(helper.mGoogleClient);
        // Starting the redone backup clears the flag.
        assertFalse(DriveServiceHelper.redoBackup);
    }
}
