/*
 * Checks that weights and lengths, held in kg and cm, survive being displayed in each unit and
 * read back, and that NumberDialog opens in each unit at the right picker values and labels. For
 * each display unit the test sets the unit preference, formats a value, pulls its first two
 * numbers and converts them back, then checks that the text comes out the same and the value lands
 * close to the start. The dialog test opens a dialog per case, reads both pickers and labels,
 * presses Set, and checks the value passed to the callback and the button's new text.
 */
package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import de.fenbeza.aktibmi.R;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Weights and lengths kept in kg and cm, shown and picked in the chosen unit. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, ahead of any display or dialog call.
        Functions.LoadNames(app);
    }

    /**
     * The first two runs of digits, with missing ones left at 0; a decimal point splits a number,
     * so "82.5kg" gives 82 and 5, "181lb 14oz" gives 181 and 14, and "13st" gives 13 and 0.
     */
    static int[] numbers(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int[] out = {0, 0};
        for (int i = 0; i < 2 && m.find(); i++)
            out[i] = Integer.parseInt(m.group());
        return out;
    }

    /** What is shown, read back as the pickers read it, shows the same again and is near the start. */
    @Test
    public void shownValuesReadBackToTheSameWeightAndLength() {
        // Allowed error in kg for each weight unit; unit 3 allows 0.46, just over one pound
        // (0.4536 kg).
        double[] tolerance = {0.05, 0.03, 0.03, 0.46};
        for (int unit = 0; unit < 4; unit++) {
            Functions.setWeightUnit(app, unit);
            for (double kg : new double[]{45.3, 82.5, 120.9}) {
                String shown = Functions.displayWeight(unit, kg, false);
                int[] pair = numbers(shown);
                double back = Functions.convertWeightUnitToKG(app, pair[0], pair[1]);
                // The value read back must display exactly as before.
                assertEquals(shown, Functions.displayWeight(unit, back, false));
                assertEquals(shown, kg, back, tolerance[unit]);
            }
        }
        for (int unit = 0; unit < 2; unit++) {
            Functions.setLengthUnit(app, unit);
            for (double cm : new double[]{152.4, 180, 195.6}) {
                String shown = Functions.displayHeight(unit, cm);
                int[] pair = numbers(shown);
                // Unit 0 passes 0 as the second number, so any second run of digits is ignored for
                // cm.
                double back = Functions.convertLengthUnitToCM(app, pair[0], unit == 0 ? 0 : pair[1]);
                assertEquals(shown, Functions.displayHeight(unit, back));
                assertEquals(shown, cm, back, 1.0);
            }
        }
    }

    /** Each unit's dialog starts at the value, with its labels, and Set gives that value back. */
    @Test
    public void numberDialogPerUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        AtomicReference<Double> picked = new AtomicReference<>();
        // weight?, unit, start, first picker, second picker, labels, value back, button text
        Object[][] cases = {
                {true, 0, 82.5, 82, 5, "kg", "", 82.5, "82.5kg"},
                {true, 1, 82.5, 181, 9, "lb", "", 82.508, "181.9lb"},
                {true, 2, 82.5, 181, 14, "lb", "oz", 82.497, "181lb 14oz"},
                {true, 3, 82.5, 13, 0, "st", "lb", 82.554, "13st"},
                {false, 0, 180.7, 180, 7, "cm", "", 180.7, "180cm"},
                {false, 1, 180.7, 5, 11, "ft", "inch", 180.3, "5' 11''"},
        };
        // Each case sets the unit preference first, then opens the dialog in that unit.
        for (Object[] c : cases) {
            boolean weight = (Boolean) c[0];
            int unit = (Integer) c[1];
            if (weight)
                Functions.setWeightUnit(app, unit);
            else
                Functions.setLengthUnit(app, unit);
            Functions.NumberDialog(activity, activity, "", weight, unit, (Double) c[2], button, picked::set, false);
            // The dialog just opened by NumberDialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            String name = weight + " " + unit;
            assertEquals(name, c[3], ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).getValue());
            assertEquals(name, c[4], ((NumberPicker) dialog.findViewById(R.id.numberPicker2)).getValue());
            assertEquals(name, c[5], ((TextView) dialog.findViewById(R.id.lblUnit1)).getText().toString());
            // A single-picker unit has no second label, which is compared as the empty string.
            TextView second = dialog.findViewById(R.id.lblUnit2);
            assertEquals(name, c[6], second == null ? "" : second.getText().toString());
            dialog.findViewById(R.id.buttonSet).performClick();
            // The value returned can differ from the start where the pickers round: 82.5 kg in
            // unit 3 opens at 13 and 0 and gives back 82.554.
            assertEquals(name, (Double) c[7], picked.get(), 0.001);
            // The button's text follows the unit's display rounding, so 180.7 cm reads "180cm".
            assertEquals(name, c[8], button.getText().toString());
        }
    }
}
