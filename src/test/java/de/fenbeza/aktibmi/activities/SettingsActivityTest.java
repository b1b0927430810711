/*
 * Tests SettingsActivity, opened from the main screen's settings button with AddActivityTest's
 * shared helpers. The tests cover the unit spinners changing how the main screen shows stored
 * metric values, and gender and birthday reaching the user row and the BMI bounds. They also cover
 * the daily reminder alarm and its notification, and an export, delete-all and import round trip
 * through one file, with a missing file and a non-database file refused. Last come the pro-only
 * Drive and Fit switches, including how the Fit permission result decides whether Fit stays on.
 */
package de.fenbeza.aktibmi.activities;

import static de.fenbeza.aktibmi.activities.AddActivityTest.open;
import static de.fenbeza.aktibmi.activities.AddActivityTest.startMain;
import static de.fenbeza.aktibmi.activities.AddActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened with the main screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newInstall();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    static SettingsActivity openSettings(MainActivity main) {
        // open() also asserts that the click started SettingsActivity.
        return open(main, main.findViewById(R.id.settingsButton), SettingsActivity.class);
    }

    @Test
    public void unitsChangeWhatTheBmiTabShows() {
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        ((Spinner) settings.findViewById(R.id.spinnerWeightUnit)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinnerLengthUnit)).setSelection(1);
        // Idling lets the spinners' selection listeners run and update the main screen.
        shadowOf(Looper.getMainLooper()).idle();

        // 82.5 kg × 2.20462 is about 181.88, shown as 181.9 lb. 180 cm is about 70.87 in, or 5 ft
        // 10.87 in, shown as 5' 11''.
        assertEquals("181.9lb", text(main, R.id.currentWeight));
        assertEquals("5' 11'', 181.9lb", text(main, R.id.currentWeightHeight));
        // The rows stay in kg and cm.
        assertEquals(82.5, new DBHandler(main).getAllRows().get(0).weight, 0.001);
    }

    @Test
    public void genderAndBirthdayOnANewInstall() {
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.radioMale).performClick();
        settings.findViewById(R.id.buttonBirthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 3 is April. That gives the label "4/12/85" and the stored
        // "1985-04-12".
        date.updateDate(1985, 3, 12);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Birthday: 4/12/85", text(settings, R.id.buttonBirthday));
        User user = new DBHandler(main).getUser();
        // The male radio button stores gender 1.
        assertEquals(1, user.gender);
        assertEquals("1985-04-12", user.birthday.toLocalDate().toString());
        // The gauge takes the adult male bounds.
        assertEquals(20, BMIFragment.Bounds[1], 0.001);
        assertEquals(26, BMIFragment.Bounds[2], 0.001);
    }

    @Test
    public void reminderPostsTheNotificationWhenTheAlarmFires() {
        MainActivity main = startMain();
        SwitchCompat reminder = openSettings(main).findViewById(R.id.switchReminder);
        assertFalse(reminder.isChecked());
        // Switching the reminder on is expected to schedule a repeating alarm with a one-day
        // interval.
        reminder.performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // fireAlarm sends the alarm's pending intent, and idling lets its receiver post the
        // notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Time to weigh in", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // A freshly opened settings screen reads the stored state, so the switch starts checked.
        // Turning it off must cancel the alarm.
        reminder = openSettings(main).findViewById(R.id.switchReminder);
        assertTrue(reminder.isChecked());
        reminder.performClick();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void exportDeleteAllAndImportBack() {
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.radioMale).performClick();
        // The same file URI serves as both the export target and the import source, which makes
        // the round trip.
        Intent picked = new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "aktiBMI-backup.db")));

        settings.findViewById(R.id.buttonExport).performClick();
        ShadowActivity.IntentForResult export = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.getAction());
        // The picker is answered by hand, with RESULT_OK and the chosen file.
        shadowOf(settings).receiveResult(export.intent, Activity.RESULT_OK, picked);

        settings.findViewById(R.id.buttonDeleteAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bmiTab = BMIFragment.getInstance().getView();
        assertEquals(View.VISIBLE, bmiTab.findViewById(R.id.layout_nothing_to_show).getVisibility());
        // Deleting all also clears the stored gender, so the male radio button is unchecked.
        assertFalse(((RadioButton) settings.findViewById(R.id.radioMale)).isChecked());

        // A file that is gone by now only gets a message.
        settings.findViewById(R.id.buttonImport).performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        // This file was never written, so importing it only shows a toast and the tab stays empty.
        shadowOf(settings).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "gone.db"))));
        assertEquals("The file could not be read or written", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bmiTab.findViewById(R.id.layout_nothing_to_show).getVisibility());

        settings.findViewById(R.id.buttonImport).performClick();
        open = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(open.intent, Activity.RESULT_OK, picked);

        // Importing the exported file brings back the entry, the 82.5 kg display and the male
        // gender.
        assertEquals(View.GONE, bmiTab.findViewById(R.id.layout_nothing_to_show).getVisibility());
        assertEquals("82.5kg", text(main, R.id.currentWeight));
        assertTrue(((RadioButton) settings.findViewById(R.id.radioMale)).isChecked());
    }

    @Test
    public void importRefusesAFileThatIsNoDatabase() throws Exception {
        AppHost.entry("2026-12-01", 70, 165, 60);
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.radioFemale).performClick();
        // A text file in the app's data path, shared through the app's FileProvider authority: the
        // package name plus ".de.fenbeza.aktibmi.provider".
        File notes = new File(Functions.DataPath(main), "notes.txt");
        Files.write(notes.toPath(), "just some notes".getBytes(StandardCharsets.UTF_8));

        settings.findViewById(R.id.buttonImport).performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        Uri picked = FileProvider.getUriForFile(main, main.getPackageName() + ".de.fenbeza.aktibmi.provider", notes);
        shadowOf(settings).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The import is refused, and the existing row, the female gender (2) and the 70 kg display
        // are all unchanged.
        assertEquals("The file could not be read or written", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBHandler(main).getAllRows().size());
        assertEquals(2, new DBHandler(main).getUser().gender);
        assertEquals("70kg", text(main, R.id.currentWeight));
    }

    @Test
    public void driveAndFitAreOfferedToProUsersOnly() {
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        // For a user without pro the Fit switch is hidden, and the pro button opens
        // UpgradeActivity.
        assertEquals(View.GONE, settings.findViewById(R.id.switchActivateGoogleFit).getVisibility());
        settings.findViewById(R.id.pro_version_button).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driveBackupSwitchAndLastBackupTime() {
        Functions.setProUser(RuntimeEnvironment.getApplication(), true);
        // A stored last-backup time makes the label start with "Last backup: ".
        Functions.setLastGoogleDriveBackup(RuntimeEnvironment.getApplication());
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        assertTrue(text(settings, R.id.textLastAutoBackup).startsWith("Last backup: "));

        SwitchCompat drive = settings.findViewById(R.id.switchActivateGoogleDriveBackup);
        // Each click flips the stored Drive backup setting: on, then off again.
        drive.performClick();
        assertTrue(Functions.getGoogleDriveBackup(settings));
        // The sign-in that follows needs Google Play services, which this host lacks.
        drive.performClick();
        assertFalse(Functions.getGoogleDriveBackup(settings));
    }

    @Test
    public void googleFitSwitchAsksForPermission() {
        Functions.setProUser(RuntimeEnvironment.getApplication(), true);
        MainActivity main = startMain();
        SettingsActivity settings = openSettings(main);
        SwitchCompat fit = settings.findViewById(R.id.switchActivateGoogleFit);

        // Refused: Fit goes off again.
        fit.performClick();
        // The click stores Fit as on right away and starts a permission request for a result.
        assertTrue(Functions.getGoogleFit(settings));
        ShadowActivity.IntentForResult permission = shadowOf(settings).getNextStartedActivityForResult();
        // A cancelled result switches Fit back off and unchecks the switch.
        shadowOf(settings).receiveResult(permission.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Functions.getGoogleFit(settings));
        assertFalse(fit.isChecked());

        // Granted: Fit stays on until switched off.
        fit.performClick();
        permission = shadowOf(settings).getNextStartedActivityForResult();
        // RESULT_OK keeps the switch checked; the next click turns Fit off.
        shadowOf(settings).receiveResult(permission.intent, Activity.RESULT_OK, null);
        assertTrue(fit.isChecked());
        fit.performClick();
        assertFalse(Functions.getGoogleFit(settings));
    }
}
