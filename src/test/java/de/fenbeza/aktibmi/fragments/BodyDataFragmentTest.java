/*
 * Robolectric test of the body-data tab, page 2 of the main pager. Entries are made as a user
 * would: the tab's add button opens AddActivity, a date is picked, the measures are typed and
 * saved. The test then checks which texts the tab shows. addThroughTheTab drives one such entry
 * and pauses and resumes the main activity around it. Each test starts a VendorServer stub before
 * the fresh install, and tearDown stops it after settling.
 */
package de.fenbeza.aktibmi.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.AddActivity;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BodyDataFragmentTest {
    VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startVendorServer();
        AppHost.newInstall();
        AppHost.user("1985-04-12", 2);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        server.stop();
    }

    /**
     * Empty tab, then two entries made with the tab's add button, the later day first; the tab shows each
     * measure an entry holds with its first and last value by date, and no row for a measure none holds.
     */
    @Test
    public void bodyDataShowsFirstAndLastValueOfEachMeasure() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            // The false argument switches to the page without a smooth scroll.
            controller.get().mViewPager.setCurrentItem(2, false);
            View page = BodyDataFragment.getInstance().getView();
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_nothing_to_show).getVisibility());

            // Day 5 has fat 24 only, and day 1 has fat 25.5 with waist 90 and hip 101. By date,
            // fat runs from 25.5 to 24, while waist and hip come from day 1 alone, so their first
            // and last values match.
            addThroughTheTab(controller, page, 5, "24", "", "");
            addThroughTheTab(controller, page, 1, "25,5", "90", "101");   // a comma as the decimal mark

            List<String> shown = AppHost.shownTexts(page);
            // As these strings show, shownTexts entries take the form "[id] text", and the empty
            // text is looked up from its string resource.
            assertFalse(shown.toString(), shown.contains("[layout_nothing_to_show] " + RuntimeEnvironment.getApplication().getString(R.string.main_body_nothing_to_show)));
            assertTrue(shown.toString(), String.join("|", shown).contains(
                    "[bodyDataName] Body fat|[bodyDataFirst] 25.5%|[bodyDataLast] 24%|"
                    + "[bodyDataName] Waist|[bodyDataFirst] 90cm|[bodyDataLast] 90cm|"
                    + "[bodyDataName] Hip|[bodyDataFirst] 101cm|[bodyDataLast] 101cm"));
            // No entry holds muscle, so there is no Muscle row.
            assertFalse(shown.contains("[bodyDataName] Muscle"));
        }
    }

    /** The user taps the tab's add button, picks the day of December 2026 and types the measures, then saves. */
    static void addThroughTheTab(ActivityController<MainActivity> main, View page, int day, String fat, String waist, String hip) {
        ArrayList<View> buttons = new ArrayList<>();
        // The add button is found by its text, not its id, and the first match is clicked.
        page.findViewsWithText(buttons, RuntimeEnvironment.getApplication().getString(R.string.main_body_add), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Main is paused while AddActivity is in front and resumed only after that activity has
        // finished, which is the order Android uses.
        main.pause();

        try (ActivityController<AddActivity> add = Robolectric.buildActivity(AddActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup()) {
            AddActivity activity = add.get();
            activity.findViewById(R.id.buttonDate).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // updateDate counts months from 0, so 11 is December.
            dialog.updateDate(2026, 11, day);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the date callback before the fields are filled.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.editFat)).setText(fat);
            ((EditText) activity.findViewById(R.id.editWaist)).setText(waist);
            ((EditText) activity.findViewById(R.id.editHip)).setText(hip);
            activity.findViewById(R.id.buttonSave).performClick();
            // Save finishes AddActivity, and leaving the try block closes its controller before
            // main resumes.
            assertTrue(activity.isFinishing());
        }
        main.resume();
        // A condition that is never true makes idleUntil idle for the full 200.
        AppHost.idleUntil(() -> false, 200);
    }
}
