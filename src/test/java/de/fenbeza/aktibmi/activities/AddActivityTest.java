/*
 * Robolectric tests that add, edit and delete weight entries by clicking through MainActivity and
 * AddActivity. The helper open() clicks a view, checks that the started intent targets the
 * expected class, and builds that activity from the same intent. The helpers pick() and text() set
 * the number pickers and read back labels. addEntriesOnTwoDays saves a dated entry and then
 * today's entry with Google Fit on, and checks the main screen, the database rows and a Fit
 * history read. editAndDeleteFromTheProtocol works through the protocol list, where each result
 * must be handed back to MainActivity by hand.
 */
package de.fenbeza.aktibmi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.GoogleFitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Adding, editing and deleting entries from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newInstall();
    }

    @After
    public void tearDown() {
        AppHost.settle();
    }

    static MainActivity startMain() {
        // setup() takes the activity through its start-up lifecycle, so its views and fragments
        // exist before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a main-screen view and starts the activity it asked for, with its intent. */
    static <T extends Activity> T open(Activity main, View button, Class<T> type) {
        // The click should record a start request on the main activity's shadow.
        button.performClick();
        // This pops the next recorded intent. If the click started nothing it is null, and the
        // next line fails with an exception instead of an assertion.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the very intent the main screen sent, so any extras it
        // added reach the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the number dialog behind the button, turns its pickers and presses Set. */
    static void pick(Activity activity, int buttonId, int whole, int part) {
        activity.findViewById(buttonId).performClick();
        // getLatestDialog returns the most recently shown dialog, so the button click must come
        // first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(whole);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker2)).setValue(part);
        dialog.findViewById(R.id.buttonSet).performClick();
    }

    /**
     * Reads a label as a String, for comparing with formatted values such as "180cm".
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addEntriesOnTwoDays() {
        MainActivity main = startMain();
        // The flag is cleared first, so the check at the end of this block proves that saving set
        // it.
        DriveServiceHelper.redoBackup = false;

        // The empty BMI tab's button.
        ViewGroup empty = BMIFragment.getInstance().getView().findViewById(R.id.layout_nothing_to_show);
        // The empty tab's layout is expected to hold its add button as child 1.
        AddActivity add = open(main, empty.getChildAt(1), AddActivity.class);
        pick(add, R.id.buttonWeight, 82, 5);
        pick(add, R.id.buttonHeight, 180, 0);
        add.findViewById(R.id.buttonDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 is November, which gives the "2026-11-20"
        // checked below.
        date.updateDate(2026, 10, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's date callback reach the activity before
        // saving.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.editFat)).setText("21,5");
        add.findViewById(R.id.buttonSave).performClick();
        // The activity is expected to finish with result code 2 and to be finishing.
        assertEquals(2, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        assertTrue(DriveServiceHelper.redoBackup);

        // Today, with Google Fit on: height and target carry over, the weight goes to Fit too.
        Functions.setGoogleFit(main, true);
        add = open(main, main.findViewById(R.id.addButton), AddActivity.class);
        // The height from the first entry is prefilled in the new one.
        assertEquals("180cm", text(add, R.id.buttonHeight));
        pick(add, R.id.buttonWeight, 81, 0);
        add.findViewById(R.id.buttonSave).performClick();

        assertEquals("81kg", text(main, R.id.currentWeight));
        assertEquals("82.5kg", text(main, R.id.currentDesiredWeight));
        // Rows come back newest first: index 0 is today's 81 kg entry and index 1 is the November
        // entry with its 21.5 fat.
        ArrayList<BMI> rows = new DBHandler(main).getAllRows();
        assertEquals(2, rows.size());
        assertEquals("2026-11-20", rows.get(1).created.toLocalDate().toString());
        assertEquals(21.5, rows.get(1).fat, 0.001);
        // This asks Fit's history for weight samples within 1000 ms on either side of today's row
        // time, in one-day buckets.
        Task<DataReadResponse> read = Fitness.getHistoryClient(main, new GoogleFitHelper(main).Account())
                .readData(new DataReadRequest.Builder().read(DataType.TYPE_WEIGHT).bucketByTime(1, TimeUnit.DAYS)
                        .setTimeRange(rows.get(0).created.getMillis() - 1000, rows.get(0).created.getMillis() + 1000, TimeUnit.MILLISECONDS).build());
        // readData is asynchronous, so the test waits up to 5000 ms for the task to complete.
        AppHost.idleUntil(read::isComplete, 5000);
        List<Float> fit = new ArrayList<>();
        // Buckets, data sets and points are flattened into one list. Exactly one 81 kg value means
        // the November entry was not sent.
        for (Bucket bucket : read.getResult().getBuckets())
            for (DataSet set : bucket.getDataSets())
                for (DataPoint point : set.getDataPoints())
                    fit.add(point.getValue(Field.FIELD_WEIGHT).asFloat());
        assertEquals(List.of(81f), fit);

        // The current weight opens it too.
        open(main, main.findViewById(R.id.boxCurrentWeight), AddActivity.class);
    }

    @Test
    public void editAndDeleteFromTheProtocol() {
        // Two entries, 84 kg on 20 Nov and 82.5 kg on 1 Dec, both at 180 cm.
        AppHost.entry("2026-11-20", 84, 180, 75);
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        MainActivity main = startMain();
        // Pager page 1 holds the protocol list; false switches without animation.
        main.mViewPager.setCurrentItem(1, false);
        ListView list = main.findViewById(R.id.listProtocol);
        // The list's adapter is set later, so the test waits for it before clicking items.
        AppHost.idleUntil(() -> list.getAdapter() != null, 5000);

        // The older entry (the list runs newest first) gets 83 kg.
        list.performItemClick(null, 1, 0);
        // Here the activity is started for a result, so its request must be taken from the
        // for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AddActivity edit = Robolectric.buildActivity(AddActivity.class, started.intent).setup().get();
        assertEquals("84kg", text(edit, R.id.buttonWeight));
        pick(edit, R.id.buttonWeight, 83, 0);
        edit.findViewById(R.id.buttonSave).performClick();
        // Robolectric does not deliver results between activities itself. This passes the edit
        // screen's result code to the main activity's result handling.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).getResultCode(), null);
        // The list reloads after a delay, so the test waits until position 1 shows 83.
        AppHost.idleUntil(() -> ((BMI) list.getItemAtPosition(1)).weight == 83, 5000);
        assertEquals(83, ((BMI) list.getItemAtPosition(1)).weight, 0.001);

        // Position 0 is the newest entry (82.5 kg). Deleting it leaves only the edited 83 kg
        // entry.
        list.performItemClick(null, 0, 0);
        started = shadowOf(main).getNextStartedActivityForResult();
        edit = Robolectric.buildActivity(AddActivity.class, started.intent).setup().get();
        edit.findViewById(R.id.buttonDelete).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).getResultCode(), null);
        AppHost.idleUntil(() -> list.getCount() == 1, 5000);
        assertEquals(1, list.getCount());
        assertEquals(83, ((BMI) list.getItemAtPosition(0)).weight, 0.001);
    }
}
