/*
 * Settings screen built by one init method per section, called from onCreate. initSync assigns the
 * switches that onActivityResult later resets. Export and import use the system document picker,
 * and the request code given to startActivityForResult selects the branch in onActivityResult.
 * onActivityResult first forwards every result to the Drive and Fit helpers. Changes to units,
 * profile or data call reloadPages so the main screen's pages show them.
 */
package de.fenbeza.aktibmi.activities;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DBHelper;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.FileUtils;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.GoogleFitHelper;
import de.fenbeza.aktibmi.util.Reminder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Units, profile (gender, birthday), daily reminder, Drive auto backup, Google Fit, export and
 * import of the database file, and deleting all entries.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Request codes for the two document pickers, told apart in onActivityResult.
     */
    static final int REQUEST_EXPORT = 2;
    static final int REQUEST_IMPORT = 3;

    DBHandler dbHandler;
    DriveServiceHelper mDriveHelper;
    GoogleFitHelper googleFitHelper;
    SwitchCompat switchDrive, switchFit;
    TextView textLastAutoBackup;
    Button buttonBirthday;
    RadioGroup radioGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.entries_settings_title);

        dbHandler = new DBHandler(this, null, null, 1);
        mDriveHelper = DriveServiceHelper.get(this);
        googleFitHelper = new GoogleFitHelper(this, getApplicationContext());

        initUnits();
        initProfile();
        initReminder();
        initSync();

        findViewById(R.id.buttonExport).setOnClickListener((View v) -> {
            // The user picks where to save; the suggested name aktiBMI.db passes the name check on
            // import.
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_TITLE, "aktiBMI.db");
            startActivityForResult(intent, REQUEST_EXPORT);
        });

        findViewById(R.id.buttonImport).setOnClickListener((View v) -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any type is offered; the name check in onActivityResult decides what is accepted.
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_IMPORT);
        });

        findViewById(R.id.buttonDeleteAll).setOnClickListener((View v) -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.entries_delete_all_question)
                    .setPositiveButton(R.string.entries_delete_all, (DialogInterface dialog, int which) -> {
                        // Entries are deleted from the database, and Fit data only when Fit is
                        // switched on.
                        dbHandler.deleteAllEntries();
                        if (Functions.getGoogleFit(this))
                            googleFitHelper.DeleteAllEntries();
                        // showUser redraws gender and birthday from the database after the delete.
                        showUser();
                        reloadPages();
                        Toast.makeText(this, R.string.entries_deleted_all, Toast.LENGTH_SHORT).show();
                    })
                    .setNegativeButton(R.string.entries_cancel, null)
                    .show();
        });
    }

    /**
     * Entries are kept in kg and cm and shown in the chosen unit, so only the setting changes.
     */
    private void initUnits() {
        Spinner spinnerWeightUnit = findViewById(R.id.spinnerWeightUnit);
        spinnerWeightUnit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Functions.unitWeightName));
        // The stored unit is an index into unitWeightName, so the spinner position and the setting
        // are the same number. Reordering that list changes what a stored value means.
        spinnerWeightUnit.setSelection(Functions.unitForWeight(this));
        spinnerWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner fires onItemSelected once after setup with its current selection;
                // comparing with the stored unit makes that call do nothing.
                if (position != Functions.unitForWeight(SettingsActivity.this)) {
                    Functions.setWeightUnit(SettingsActivity.this, position);
                    reloadPages();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spinnerLengthUnit = findViewById(R.id.spinnerLengthUnit);
        spinnerLengthUnit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Functions.unitLengthName));
        spinnerLengthUnit.setSelection(Functions.unitForLength(this));
        spinnerLengthUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as for the weight unit.
                if (position != Functions.unitForLength(SettingsActivity.this)) {
                    Functions.setLengthUnit(SettingsActivity.this, position);
                    reloadPages();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Gender 1 is male and 2 female, as the BMI tab reads it.
     */
    private void initProfile() {
        radioGender = findViewById(R.id.radioGender);
        buttonBirthday = findViewById(R.id.buttonBirthday);
        showUser();

        // Clicks, not check changes: showUser checks the buttons too.
        findViewById(R.id.radioMale).setOnClickListener((View v) -> saveGender(1));
        findViewById(R.id.radioFemale).setOnClickListener((View v) -> saveGender(2));

        buttonBirthday.setOnClickListener((View v) -> {
            User user = getOrNewUser();
            // Without a stored birthday the picker opens on today.
            DateTime birthday = user.birthday != null ? user.birthday : new DateTime();
            new DatePickerDialog(this, (DatePicker view, int year, int month, int day) -> {
                // Picker months are 0-based: choosing June gives 5, which is stored as month 6, at
                // midnight.
                user.birthday = new DateTime(year, month + 1, day, 0, 0);
                saveUser(user);
                showUser();
            }, birthday.getYear(), birthday.getMonthOfYear() - 1, birthday.getDayOfMonth()).show();
        });
    }

    private void saveGender(int gender) {
        // Creates the profile on first use, through getOrNewUser and saveUser.
        User user = getOrNewUser();
        user.gender = gender;
        saveUser(user);
    }

    private void showUser() {
        User user = dbHandler.getUser();
        // A missing profile, or any gender other than 1 or 2, clears both radio buttons.
        if (user != null && user.gender == 1)
            radioGender.check(R.id.radioMale);
        else if (user != null && user.gender == 2)
            radioGender.check(R.id.radioFemale);
        else
            radioGender.clearCheck();
        if (user != null && user.birthday != null)
            buttonBirthday.setText(getString(R.string.entries_birthday) + ": " + DateFormat.getDateFormat(this).format(user.birthday.toDate()));
        else
            buttonBirthday.setText(R.string.entries_birthday_set);
    }

    private User getOrNewUser() {
        User user = dbHandler.getUser();
        // saveUser tells a new profile from a stored one by id 0.
        return user != null ? user : new User();
    }

    private void saveUser(User user) {
        if (user.id == 0)
            dbHandler.addMain(user);
        else
            dbHandler.updateUser(user);
        reloadPages();
    }

    /**
     * The reminder is on while the alarm that Functions.setAlarm schedules exists.
     */
    private void initReminder() {
        SwitchCompat switchReminder = findViewById(R.id.switchReminder);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the switch shows
        // whether an alarm is pending. Setting it before the listener is attached keeps this from
        // scheduling anything.
        switchReminder.setChecked(reminderIntent(PendingIntent.FLAG_NO_CREATE) != null);
        switchReminder.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                Functions.setAlarm(this);
            } else {
                // FLAG_UPDATE_CURRENT returns the existing PendingIntent or makes one, so cancel
                // always has a target. Cancelling the PendingIntent itself makes the
                // FLAG_NO_CREATE check return null next time.
                PendingIntent pendingIntent = reminderIntent(PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
                pendingIntent.cancel();
            }
        });
    }

    private PendingIntent reminderIntent(int flag) {
        // PendingIntents match by request code and an equal Intent, so this finds the alarm only
        // if Functions.setAlarm also uses code 0 and the Reminder receiver. FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and above.
        return PendingIntent.getBroadcast(this, 0, new Intent(this, Reminder.class), flag | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * As on the main screen's popups, Drive backup and Google Fit are for pro users; others get
     * the upgrade button.
     */
    private void initSync() {
        switchDrive = findViewById(R.id.switchActivateGoogleDriveBackup);
        switchFit = findViewById(R.id.switchActivateGoogleFit);
        textLastAutoBackup = findViewById(R.id.textLastAutoBackup);

        // The early return leaves the switches hidden and without listeners; onActivityResult
        // still sets their checked state.
        if (!Functions.isProUser(this)) {
            switchDrive.setVisibility(View.GONE);
            textLastAutoBackup.setVisibility(View.GONE);
            switchFit.setVisibility(View.GONE);
            Button pro = findViewById(R.id.pro_version_button);
            pro.setVisibility(View.VISIBLE);
            pro.setOnClickListener((View v) -> startActivity(new Intent(this, UpgradeActivity.class)));
            return;
        }

        long time = Functions.getLastGoogleDriveBackup(this);
        // 0 means no backup yet, and the text then keeps its layout value.
        if (time > 0) {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // Stored in seconds.
            cal.setTimeInMillis(time * 1000);
            String date = DateFormat.getDateFormat(this).format(cal.getTime());
            String timestr = DateFormat.getTimeFormat(this).format(cal.getTime());
            textLastAutoBackup.setText(getString(R.string.auto_data_backup_last) + ": " + date + " " + timestr);
        }

        // The listeners act only on a change against the stored setting, so showing the stored
        // state again after a sign-in or permission result does nothing more.
        switchDrive.setChecked(Functions.getGoogleDriveBackup(this));
        switchDrive.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked != Functions.getGoogleDriveBackup(this))
                mDriveHelper.activateBackup(isChecked, textLastAutoBackup);
        });

        switchFit.setChecked(Functions.getGoogleFit(this));
        switchFit.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked == Functions.getGoogleFit(this))
                return;
            // The new setting is stored before Connect, so the guard above already sees it if the
            // switch is set again.
            Functions.setGoogleFit(this, isChecked);
            if (isChecked)
                googleFitHelper.Connect();
            else
                googleFitHelper.Disconnect();
        });
    }

    /**
     * The main screen's BMI and protocol pages show the changed data when it comes back.
     */
    private void reloadPages() {
        // Each page is refreshed only if its instance exists.
        BMIFragment bmiFragment = BMIFragment.getInstance();
        if (bmiFragment != null)
            bmiFragment.reload();
        ProtocolFragment protocolFragment = ProtocolFragment.getInstance();
        if (protocolFragment != null)
            protocolFragment.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Drive sign-in and Fit permission results.
        mDriveHelper.onActivityResult(requestCode, resultCode, data);
        googleFitHelper.onActivityResult(requestCode, resultCode, data);
        // The switches are set back to the stored settings, whatever the helpers stored after a
        // sign-in or permission result.
        switchDrive.setChecked(Functions.getGoogleDriveBackup(this));
        switchFit.setChecked(Functions.getGoogleFit(this));

        // Results without RESULT_OK or without a Uri, such as a cancelled picker, stop here.
        if (resultCode != RESULT_OK || data == null || data.getData() == null)
            return;

        try {
            if (requestCode == REQUEST_EXPORT) {
                OutputStream out = getContentResolver().openOutputStream(data.getData());
                DBHandler.exportDatabase(out);
                Toast.makeText(this, R.string.entries_exported, Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_IMPORT) {
                // The plugin's rule: only a file named like the exported one (e.g. aktiBMI.db) replaces the data.
                String path = FileUtils.getPath(this, data.getData());
                // Both substrings may sit anywhere in the path: ".../aktiBMI.db" passes,
                // ".../backup.sqlite" fails, and ".../akti/x.db" passes too.
                if (!path.contains("akti") || !path.contains(".db")) {
                    Toast.makeText(this, R.string.entries_file_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                InputStream in = getContentResolver().openInputStream(data.getData());
                dbHandler.importDatabase(this, in);
                in.close();
                // Converts an old imperial file and adds missing columns, as at start.
                DBHelper.Init(getApplicationContext(), BMI.class);
                showUser();
                reloadPages();
                Toast.makeText(this, R.string.entries_imported, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.entries_file_error, Toast.LENGTH_SHORT).show();
        }
    }
}
