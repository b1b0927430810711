/*
 * Robolectric tests of the BMI tab and the figures behind it. One test fills the tab from three
 * entries and changes the target weight through the number dialog. One draws a single gauge label.
 * One checks the gauge bounds for several ages and genders, then the BMI, normal-weight and degree
 * helpers on Functions. Where age matters, the Joda clock is fixed, and tearDown gives back the
 * system clock so later tests see real time. needleAngle reads the angle from the needle's
 * animation rather than from the view.
 */
package de.fenbeza.aktibmi.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.NumberPicker;
import android.widget.TextView;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The BMI tab, and the BMI, normal-weight and gauge figures it rests on. */
@RunWith(RobolectricTestRunner.class)
public class BMIFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newInstall();
    }

    @After
    public void tearDown() {
        AppHost.settle();
        // Without this, the time fixed in the bounds test would stay in force for every test after
        // it.
        DateTimeUtils.setCurrentMillisSystem();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The angle the needle's animation ends at. */
    static double needleAngle(View needle) {
        Animation rotate = needle.getAnimation();
        // The parent size is 100 × 100. The first getTransformation at time 0 fixes the start
        // time, and a second one past the duration yields the end state.
        rotate.initialize(needle.getWidth(), needle.getHeight(), 100, 100);
        Transformation t = new Transformation();
        rotate.getTransformation(0, t);
        rotate.getTransformation(rotate.getDuration() + 1, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation by θ, the matrix holds cos θ in MSCALE_X and sin θ in MSKEW_Y, so atan2
        // returns θ. A pivot adds only translation, which is ignored here.
        return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void bmiTabShowsTheLastEntryAndStoresAPickedTarget() {
        AppHost.user("1985-04-12", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        View tab = BMIFragment.getInstance().getView();
        // With a user but no entry, only the empty layout is shown.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_nothing_to_show).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_top).getVisibility());

        AppHost.entry("2026-11-20", 84.0, 180, 75);
        AppHost.entry("2026-11-27", 83.1, 180, 75);
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        // The tab was built before these entries existed, so it has to reload to show them.
        BMIFragment.getInstance().reload();
        assertEquals(View.GONE, tab.findViewById(R.id.layout_nothing_to_show).getVisibility());
        assertEquals("82.5kg", text(tab, R.id.currentWeight));
        assertEquals("75kg", text(tab, R.id.currentDesiredWeight));
        // 82.5 − 75 = 7.5 kg left. 82.5 / 1.8² = 25.46 is shown as 25.5. The range is 20 × 3.24 =
        // 64.8 to 26 × 3.24 = 84.24, shown as 84.2.
        assertEquals("7.5kg left to your target weight", text(tab, R.id.currentDifferenz));
        assertEquals("25.5", text(tab, R.id.currentBMI));
        assertEquals("64.8kg - 84.2kg", text(tab, R.id.tvNormalWeightRange));
        assertEquals("Normal weight", text(tab, R.id.tvDifferenceText));
        assertEquals(Color.parseColor("#cad23b"), ((TextView) tab.findViewById(R.id.tvDifferenceText)).getCurrentTextColor());
        // The needle ends at Degrees(25.5), which is 25 in the table of the last test, within
        // 0.01.
        assertEquals(Functions.Degrees(25.5), needleAngle(tab.findViewById(R.id.currentNeedle)), 0.01);

        // tap the target: the number dialog, 72.5 kg, Set
        tab.findViewById(R.id.boxCurrentDesiredWeight).performClick();
        // The latest dialog is the number dialog. Its first picker holds the whole kilograms and
        // starts at the current target of 75; the second holds the decimal place.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker whole = dialog.findViewById(R.id.numberPicker1);
        assertEquals(75, whole.getValue());
        whole.setValue(72);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker2)).setValue(5);
        dialog.findViewById(R.id.buttonSet).performClick();

        // Only the last entry takes the new target of 72.5, while the first entry keeps 75.
        assertEquals(72.5, DBHandler.getInstance().getLastRow().get(0).desired_weight, 0.001);
        assertEquals(75, DBHandler.getInstance().getFirstRow().get(0).desired_weight, 0.001);
        // Setting the target queues a restart of MainActivity on the application, and the rebuilt
        // tab shows 72.5.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals("72.5kg", text(BMIFragment.getInstance().getView(), R.id.currentDesiredWeight));
    }

    @Test
    public void gaugeLabelEndingInTwoMarksIsDrawn() {
        // There is no assertion, so this test only checks that drawing the label onto a 600 × 307
        // bitmap does not throw.
        Robolectric.buildActivity(MainActivity.class).setup();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 307, android.graphics.Bitmap.Config.ARGB_8888));
        BMIFragment.getInstance().drawStringAtContext(canvas, "\u0e19\u0e49\u0e33", 4.712389f, 275, false);   // Thai "water"
    }

    @Test
    public void gaugeBoundsFollowAgeAndGenderAndPlaceTheNeedle() {
        // Fixing the clock makes the ages in the cases exact. For example, 1986-12-15 gives 40,
        // 2021-12-15 gives 5 and 2016-06-15 gives 10.5.
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-15T12:00").getMillis());
        AppHost.user("1986-12-15", 1);
        AppHost.entry("2026-12-01", 82.5, 180, 75);
        Robolectric.buildActivity(MainActivity.class).setup();
        BMIFragment tab = BMIFragment.getInstance();

        // Each case gives birthday, gender and the five values expected in the static
        // BMIFragment.Bounds. The last value is where the needle reaches 90 degrees, as 40 does in
        // the degree table below.
        Object[][] cases = {
                {"2021-12-15", 1, new double[] {9.5, 14.4, 17.4, 20.0, 30}},      // 5: below the first age
                {"2016-06-15", 2, new double[] {10.75, 15.05, 19.45, 23.0, 32}},  // 10.5: between 10 and 11
                {"1946-12-15", 1, new double[] {15.0, 20.0, 26.0, 34.0, 40}},     // 80: the last row
                {"1986-12-15", 2, new double[] {14.0, 19.0, 25.0, 31.6, 40}},     // 40: between 34 and 44
                {"1986-12-15", 1, new double[] {15.0, 20.0, 26.0, 30.6, 40}},
        };
        for (Object[] c : cases) {
            User u = new User();
            u.birthday = DateTime.parse((String) c[0]);
            u.gender = (Integer) c[1];
            DBHandler.getInstance().updateUser(u);
            // The case's user replaces the stored one, and the reload is what brings Bounds up to
            // date for the assertion.
            tab.reload();
            // The message names the birthday and gender, so a failure shows which case broke.
            assertArrayEquals(c[0] + " " + c[1], (double[]) c[2], BMIFragment.Bounds, 1e-9);
        }

        // with the last bounds, a 40 year old man
        Context context = RuntimeEnvironment.getApplication();
        // 82.5 / 1.8² = 82.5 / 3.24 = 25.463.
        assertEquals(25.463, Functions.CalculateBMI(82.5, 180), 0.001);
        // These are 20 × 3.24 and 26 × 3.24: the second and third bounds of the last case times
        // the height squared.
        assertEquals(64.8, Functions.getMinNormalWeight(context, 180), 1e-9);
        assertEquals(84.24, Functions.getMaxNormalWeight(context, 180), 1e-9);
        // Below 15 and above 40 the angle is clamped to −90 and 90. Inside, it is linear between
        // points. From 15 to 20 it runs −90 to −30, 12 degrees per unit, so 17.5 gives −60. From
        // 20 to 26 it runs −30 to 30, so 25.5 gives 25. From 26 to 40, 33 gives 30 + 7 × 60/14 =
        // 60.
        double[][] degrees = {{10, -90}, {15, -90}, {17.5, -60}, {20, -30}, {23, 0}, {25.5, 25}, {26, 30},
                {33, 60}, {40, 90}, {45, 90}};
        for (double[] d : degrees) {
            assertEquals("BMI " + d[0], d[1], Functions.Degrees(d[0]), 1e-9);
        }
    }
}
