/*
 * Robolectric tests of the protocol tab, page 1 of the main pager. They cover its list paging at
 * 20 rows per load, a reload that must add only one page at the end of the page, and the empty
 * state with the signed change from first to last entry. Each test waits with idleUntil for the
 * adapter or a text before it asserts. Reaching the end is done by scrolling the ScrollView, then
 * calling dispatchOnScrollChanged on its tree observer by reflection. Like the other suites, each
 * test runs against a VendorServer stub.
 */
package de.fenbeza.aktibmi.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProtocolFragmentTest {
    VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startVendorServer();
        AppHost.newInstall();
        AppHost.user("1985-04-12", 1);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        server.stop();
    }

    static void addEntry(int day, double weight) {
        // %02d pads the day, so day 5 becomes 2026-11-05. Height is 180 and the target is 0.
        AppHost.entry(String.format("2026-11-%02d", day), weight, 180, 0);
    }

    /** 25 entries on 25 days; the list shows 20, the rest come when the page is scrolled to its end. */
    @Test
    public void protocolShowsTwentyRowsAndLoadsMoreAtTheEnd() {
        for (int day = 1; day <= 25; day++) {
            // Weight falls 0.5 per day: day 1 weighs 90 and day 25 weighs 90 − 24 × 0.5 = 78.
            addEntry(day, 90 - (day - 1) * 0.5);
        }
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            controller.get().mViewPager.setCurrentItem(1, false);
            View page = ProtocolFragment.getInstance().getView();
            ListView list = page.findViewById(R.id.listProtocol);
            AppHost.idleUntil(() -> list.getAdapter() != null, 10000);

            assertEquals(20, list.getCount());
            // The list is newest first, so row 0 is day 25 at 78, and the change is 78 − 90 = −12.
            assertEquals(78, ((BMI) list.getItemAtPosition(0)).weight, 0);
            assertEquals("-12kg", ((TextView) page.findViewById(R.id.tvDifferenceKilogram)).getText().toString());
            // the figures the chart data and performance views draw: start, current, lowest, highest, average; total
            assertEquals("[90kg, 78kg, 78kg, 90kg, 84kg]",
                    Arrays.toString((String[]) ReflectionHelpers.getField(page.findViewById(R.id.chartdata), "values")));
            // Index 3 of the performance view's values is the total change.
            assertEquals("-12kg", ((String[]) ReflectionHelpers.getField(page.findViewById(R.id.performancedata), "values"))[3]);

            ScrollView scrollView = page.findViewById(R.id.scrollView);
            // The content height minus the viewport height is the largest scroll offset, which is
            // the end of the page.
            scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
            // the next frame tells the scroll to the listeners; Robolectric draws no frames
            ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");

            // The second load adds the remaining 5, so the last row is day 1 at 90.
            assertEquals(25, list.getCount());
            assertEquals(90, ((BMI) list.getItemAtPosition(24)).weight, 0);
        }
    }

    /** After a reload the end of the page brings one more page, not one for each load. */
    @Test
    public void reloadPagesOnePageAtATime() {
        for (int day = 0; day < 45; day++) {
            // 45 daily entries start at 2026-10-01, with weight falling 0.2 per day.
            AppHost.entry(org.joda.time.LocalDate.parse("2026-10-01").plusDays(day).toString(), 90 - day * 0.2, 180, 0);
        }
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            controller.get().mViewPager.setCurrentItem(1, false);
            View page = ProtocolFragment.getInstance().getView();
            ListView list = page.findViewById(R.id.listProtocol);
            AppHost.idleUntil(() -> list.getAdapter() != null, 10000);
            // The first adapter is kept so the wait below ends only once the reload has set a new
            // one.
            Object first = list.getAdapter();
            ProtocolFragment.getInstance().reload();
            AppHost.idleUntil(() -> list.getAdapter() != first, 10000);

            ScrollView scrollView = page.findViewById(R.id.scrollView);
            scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
            ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
            // One scroll to the end after the reload gives 40, two pages of 20.
            assertEquals(40, list.getCount());
        }
    }

    /** Without entries the empty layout; with entries the change from the first to the last entry, "+" only for a gain. */
    @Test
    public void emptyStateAndSignOfTheChange() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            controller.get().mViewPager.setCurrentItem(1, false);
            ProtocolFragment fragment = ProtocolFragment.getInstance();
            View page = fragment.getView();
            // With no entries yet, the test waits for the empty layout; the chart layout is
            // hidden.
            AppHost.idleUntil(() -> page.findViewById(R.id.layout_nothing_to_show).getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.GONE, page.findViewById(R.id.layout_chart).getVisibility());

            TextView change = page.findViewById(R.id.tvDifferenceKilogram);
            // Each step compares the last entry with the first, which weighs 80. So 80 shows 0kg,
            // 82 shows +2kg and 78.5 shows −1.5kg, and a change of zero gets no plus sign.
            int[] days = { 1, 5, 9, 12 };
            double[] weights = { 80, 82, 78.5, 80 };
            String[] shown = { "0kg", "+2kg", "-1.5kg", "0kg" };
            for (int i = 0; i < days.length; i++) {
                addEntry(days[i], weights[i]);
                // Clearing the text lets the wait notice a new value even when it equals the old
                // one, as 0kg does twice.
                change.setText("");
                fragment.reload();
                AppHost.idleUntil(() -> change.getText().length() > 0, 10000);
                assertEquals(shown[i], change.getText().toString());
            }
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_chart).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.layout_nothing_to_show).getVisibility());
        }
    }
}
