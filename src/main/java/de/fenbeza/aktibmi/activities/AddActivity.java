/*
 * Screen for one body-measurement entry. onCreate loads the entry, or builds a new one preset from
 * the latest entry. It then fills the views and wires pickers whose callbacks write straight into
 * the shared bmi field. save() copies the text fields into bmi, writes the row and, when Fit is
 * on, mirrors weight and fat to Google Fit. delete() removes the row and the Fit points. Both then
 * call done(), which refreshes the open tabs and finishes.
 */
package de.fenbeza.aktibmi.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.GoogleFitHelper;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Adds an entry, or with the extra "id" edits or deletes that entry. Weight and height are picked
 * with Functions.NumberDialog and kept in kg and cm. Saving or deleting ends with result code 2.
 */
public class AddActivity extends AppCompatActivity {

    DBHandler dbHandler;
    BMI bmi;
    /**
     * The entry's date as loaded, kept because the date picker changes bmi.created; it is set only
     * when editing.
     */
    DateTime oldCreated;
    Button buttonWeight, buttonHeight, buttonDate;
    EditText editFat, editMuscle, editWater, editWaist, editChest, editBelly, editHip, editDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        dbHandler = new DBHandler(this, null, null, 1);
        // A missing extra yields 0, which means a new entry.
        int id = getIntent().getIntExtra("id", 0);

        if (id != 0) {
            setTitle(R.string.entries_title_edit);
            bmi = dbHandler.getBMI(id);
            oldCreated = bmi.created;
        } else {
            setTitle(R.string.entries_title_add);
            bmi = new BMI();
            bmi.uid = dbHandler.getFirstUser().id;
            bmi.created = new DateTime();
            // These fallbacks of 70 kg and 170 cm apply only when no entry exists yet.
            bmi.weight = 70;
            bmi.height = 170;
            // Height and target weight carry over from the latest entry.
            ArrayList<BMI> last = dbHandler.getLastRow();
            // Only the first item of the list is read; an empty list keeps the fallbacks.
            if (last.size() > 0) {
                bmi.weight = last.get(0).weight;
                bmi.height = last.get(0).height;
                bmi.desired_weight = last.get(0).desired_weight;
            }
        }

        buttonWeight = findViewById(R.id.buttonWeight);
        buttonHeight = findViewById(R.id.buttonHeight);
        buttonDate = findViewById(R.id.buttonDate);
        editFat = findViewById(R.id.editFat);
        editMuscle = findViewById(R.id.editMuscle);
        editWater = findViewById(R.id.editWater);
        editWaist = findViewById(R.id.editWaist);
        editChest = findViewById(R.id.editChest);
        editBelly = findViewById(R.id.editBelly);
        editHip = findViewById(R.id.editHip);
        editDescription = findViewById(R.id.editDescription);

        buttonWeight.setText(Functions.displayWeight(Functions.unitForWeight(this), bmi.weight, true));
        buttonHeight.setText(Functions.displayHeight(Functions.unitForLength(this), bmi.height));
        showDate();
        showValue(editFat, bmi.fat);
        showValue(editMuscle, bmi.muscle);
        showValue(editWater, bmi.water);
        showValue(editWaist, bmi.waist);
        showValue(editChest, bmi.chest);
        showValue(editBelly, bmi.belly);
        showValue(editHip, bmi.hip);
        editDescription.setText(bmi.description);

        // The lambda writes the picked value into bmi.weight; nothing reaches the database until
        // save().
        buttonWeight.setOnClickListener((View v) -> {
            Functions.NumberDialog(this, this, getString(R.string.entries_choose_weight), true,
                    Functions.unitForWeight(this), bmi.weight, buttonWeight, (double value) -> bmi.weight = value, false);
        });

        buttonHeight.setOnClickListener((View v) -> {
            Functions.NumberDialog(this, this, getString(R.string.entries_choose_height), false,
                    Functions.unitForLength(this), bmi.height, buttonHeight, (double value) -> bmi.height = value, false);
        });

        buttonDate.setOnClickListener((View v) -> {
            new DatePickerDialog(this, (DatePicker view, int year, int month, int day) -> {
                // DatePicker months run 0–11 and Joda months 1–12, so picking March gives month 2,
                // which is stored as 3. withDate keeps the entry's time of day.
                bmi.created = bmi.created.withDate(year, month + 1, day);
                showDate();
            }, bmi.created.getYear(), bmi.created.getMonthOfYear() - 1, bmi.created.getDayOfMonth()).show();
        });

        findViewById(R.id.buttonSave).setOnClickListener((View v) -> save());

        Button buttonDelete = findViewById(R.id.buttonDelete);
        // Only an existing entry can be deleted.
        if (id != 0) {
            buttonDelete.setVisibility(View.VISIBLE);
            buttonDelete.setOnClickListener((View v) -> delete());
        }
    }

    private void showDate() {
        buttonDate.setText(DateFormat.getDateFormat(this).format(bmi.created.toDate()));
    }

    /**
     * Values of 0 or less leave the field untouched, so values that were not measured show blank
     * instead of 0.
     */
    private void showValue(EditText editText, double value) {
        if (value > 0)
            editText.setText(Functions.ConvertNumber(value));
    }

    private double readValue(EditText editText) {
        // An empty or unreadable field counts as not measured.
        try {
            // A decimal comma is accepted: " 72,5 " is trimmed and becomes "72.5", which parses to
            // 72.5.
            return Double.parseDouble(editText.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stores the entry as the plugin's updateBMI does: the database row, the Google Fit points
     * when Fit is on, and a backup redo.
     */
    private void save() {
        // The text fields are read only here, so typed values are lost if the screen is left
        // without saving.
        bmi.fat = readValue(editFat);
        bmi.muscle = readValue(editMuscle);
        bmi.water = readValue(editWater);
        bmi.waist = readValue(editWaist);
        bmi.chest = readValue(editChest);
        bmi.belly = readValue(editBelly);
        bmi.hip = readValue(editHip);
        bmi.description = editDescription.getText().toString();
        // The first entry starts with its own weight as the target.
        if (bmi.desired_weight == 0)
            bmi.desired_weight = bmi.weight;

        boolean fit = Functions.getGoogleFit(this);
        GoogleFitHelper googleFitHelper = new GoogleFitHelper(this, getApplicationContext());

        // A new entry still has id 0 here; an edited one keeps the id it was loaded with.
        if (bmi.id == 0) {
            dbHandler.addBMI(bmi);

            if (fit) {
                // Weight is always written, but body fat only when a value above 0 was entered.
                googleFitHelper.WriteToGoogleFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, bmi.created.getMillis(), (float) bmi.weight);
                if (bmi.fat > 0)
                    googleFitHelper.WriteToGoogleFit(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, bmi.created.getMillis(), (float) bmi.fat);
            }
        } else {
            dbHandler.updateBMI(bmi);

            // Fit points are found by the time the entry had before this edit.
            if (fit) {
                googleFitHelper.UpdateGoogleFitEntry(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, oldCreated.getMillis(), bmi.created.getMillis(), (float) bmi.weight);
                // If the fat value was cleared to 0, no fat update is sent to Fit for this entry.
                if (bmi.fat > 0)
                    googleFitHelper.UpdateGoogleFitEntry(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, oldCreated.getMillis(), bmi.created.getMillis(), (float) bmi.fat);
            }
        }

        DriveServiceHelper.redoBackup = true;
        done();
    }

    private void delete() {
        dbHandler.deleteBMI(bmi.id);

        if (Functions.getGoogleFit(this)) {
            GoogleFitHelper googleFitHelper = new GoogleFitHelper(this, getApplicationContext());
            // delete() reads no fields, so the fat check uses the value stored with the entry.
            // Both deletes use the date as loaded, even if the picker was changed.
            googleFitHelper.Delete(DataType.TYPE_WEIGHT, oldCreated.getMillis(), null);
            if (bmi.fat > 0)
                googleFitHelper.Delete(DataType.TYPE_BODY_FAT_PERCENTAGE, oldCreated.getMillis(), null);
        }

        DriveServiceHelper.redoBackup = true;
        done();
    }

    /**
     * The BMI tab shows the change at once; the protocol reloads itself on result code 2 when it
     * opened this screen, and otherwise here.
     */
    private void done() {
        // getInstance returns null when the tab is not alive, so each refresh is guarded.
        BMIFragment bmiFragment = BMIFragment.getInstance();
        if (bmiFragment != null)
            bmiFragment.reload();
        ProtocolFragment protocolFragment = ProtocolFragment.getInstance();
        if (protocolFragment != null && bmi.id == 0)
            protocolFragment.reload();

        // The same result code is set for both save and delete.
        setResult(2);
        finish();
    }
}
