/*
 * Robolectric tests of the upgrade screen. The first test reaches it through three doors: the
 * Google Fit popup's pro button, the consent form's neutral button and the pro button. It then
 * checks the screen's slider, recommendations, price boxes and two ways to close. The second test
 * clicks the three buy buttons, then feeds a reported purchase and follows the restart of
 * MainActivity. Each test starts from AppHost.newInstall. tearDown empties the three static price
 * fields on MainActivity, which outlive any activity.
 */
package de.fenbeza.aktibmi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.InAppHelperTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The upgrade screen and buying from it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Before
    public void setUp() throws Exception {
        // The second test's first check, that the user is not pro, relies on starting from this
        // install with no purchase.
        AppHost.newInstall();
    }

    @After
    public void tearDown() {
        AppHost.settle();
        // These fields are static, so without this reset the first test's prices would still be
        // set in any test that runs after it.
        MainActivity.aboBasicPrice = "";
        MainActivity.aboBasicPriceYearly = "";
        MainActivity.aboBasicPriceLifetime = "";
    }

    static Intent opened(Activity from) {
        // getNextStartedActivity removes the oldest recorded start from the shadow, so each call
        // consumes one start. If a door started nothing, intent is null and the next line throws
        // rather than failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View parent, int id) {
        // The cast means id must name a TextView or a subclass such as Button, found inside
        // parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeScreenFromItsThreeDoors() {
        AppHost.entry("2026-12-01", 82.5, 180, 0);
        // the prices billing reports on a device (here it answers BILLING_UNAVAILABLE)
        MainActivity.aboBasicPrice = "4,99€";
        MainActivity.aboBasicPriceYearly = "35,99€";
        MainActivity.aboBasicPriceLifetime = "59€";
        // Idling the main looper after setup lets posted work run, so that the dialogs searched
        // for next are already shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // the Google Fit popup's pro button and the consent form's ad-free choice
        Dialog fit = AppHost.shownDialogWith(R.id.pro_version_button);
        // After each door, opened(main) consumes exactly the start that door caused, so a door
        // that started nothing or started twice shifts every later check.
        fit.findViewById(R.id.pro_version_button).performClick();
        opened(main);
        AlertDialog consent = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog).findFirst().get();
        // The neutral button is the ad-free choice; the looper is idled before its start is
        // checked.
        consent.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        opened(main);
        // the pro button
        main.findViewById(R.id.proButton).performClick();
        // The screen is built from the intent the pro button started.
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, opened(main)).setup().get();

        ViewPager slider = upgrade.findViewById(R.id.viewpager);
        assertEquals(5, slider.getAdapter().getCount());
        assertTrue(AppHost.shownTexts(slider).contains("[Headline] Extra motivation"));
        // The slider wraps both ways: left from page 0 goes to the last page (4), right from 4
        // returns to 0, and right again gives 1.
        upgrade.findViewById(R.id.left_nav).performClick();
        assertEquals(4, slider.getCurrentItem());
        upgrade.findViewById(R.id.right_nav).performClick();
        assertEquals(0, slider.getCurrentItem());
        upgrade.findViewById(R.id.right_nav).performClick();
        assertEquals(1, slider.getCurrentItem());

        ViewPager recommendations = upgrade.findViewById(R.id.viewpager_recommendations);
        // The five recommendations appear twice: as pages of a second pager and as five rows of a
        // list, the first headed Anna.
        assertEquals(5, recommendations.getAdapter().getCount());
        LinearLayout list = upgrade.findViewById(R.id.linearLayoutRecommendations);
        assertEquals(5, list.getChildCount());
        assertEquals("Anna", text(list.getChildAt(0), R.id.Headline));

        // Both boxes show the three static prices. The 40% figure agrees with 1 − 35.99 / (12 ×
        // 4.99 = 59.88) ≈ 0.40.
        for (int buttons : new int[] {R.id.buyButtons1, R.id.buyButtons2}) {
            View box = upgrade.findViewById(buttons);
            assertEquals("4,99€", text(box, R.id.priceMonth));
            assertEquals("35,99€", text(box, R.id.priceYearly));
            assertEquals("59€", text(box, R.id.priceLifetime));
            assertEquals("Save 40%", text(box, R.id.saveItem1));
        }

        upgrade.findViewById(R.id.buttonCancel).performClick();
        assertTrue(upgrade.isFinishing());
        // Cancel ends the screen with RESULT_OK, not RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        // The close button is checked on a second instance, built without an intent, because the
        // first is already finishing.
        UpgradeActivity again = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        again.findViewById(R.id.close).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void buyingAsksBillingAndAReportedPurchaseMakesTheUserPro() {
        AppHost.user("1985-04-12", 1);
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        View box = upgrade.findViewById(R.id.buyButtons1);
        // idleUntil with a condition that is never true simply idles for the whole 300 after each
        // click.
        for (int id : new int[] {R.id.buttonUpgradePerMonth, R.id.buttonUpgradePerYear, R.id.buttonUpgradePerLifetime}) {
            box.findViewById(id).performClick();
            AppHost.idleUntil(() -> false, 300);
        }
        // the library reports the billing service unavailable: nothing is granted
        assertFalse(Functions.isProUser(upgrade));
        // Nothing was bought, so no restart of MainActivity is queued.
        assertNull(shadowOf(upgrade).getNextStartedActivity());

        // the Play Store reports the monthly subscription bought
        InAppHelperTest.reportPurchase(upgrade, 0, "abo_basic", 0);
        assertTrue(Functions.isProUser(upgrade));
        assertTrue(Functions.hasProSubscription(upgrade));
        // The purchase is also stored on the database's user, as purchased = 1.
        assertEquals(1, DBHandler.getInstance().getUser().purchased);
        Intent restart = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flag is tested as a bit, so other flags on the intent don't matter.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        View proButton = main.findViewById(R.id.proButton);
        assertEquals(View.GONE, proButton.getVisibility());
        // After six seconds of looper time the hidden pro button still carries no animation.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);   // the wiggle timer ran
        assertNull(proButton.getAnimation());
    }
}
