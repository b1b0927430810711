/*
 * Tests MainActivity's promo dialog. It covers when the dialog first appears, its prices and
 * savings text, that it appears only once, how the pro button reopens it, and the countdown
 * computed from the stored promo start. The countdown is checked against Joda's fixed clock. The
 * last test checks Functions.isPromoActive on its own: seen flag, stored start, a one-hour window
 * and pro status. tearDown puts Joda back on the system clock and clears the static prices, since
 * both outlive a test.
 */
package de.fenbeza.aktibmi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.Functions;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The promo dialog, its countdown and when the promo is active. */
@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newInstall();
    }

    @After
    public void tearDown() {
        AppHost.settle();
        // Without this, Joda time would stay frozen at the value a test fixed.
        DateTimeUtils.setCurrentMillisSystem();
        MainActivity.aboBasicPrice = "";
        MainActivity.aboBasicPromo = "";
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void promoShowsOnceForTwentyFiveEntriesAndThePriceButtonReopensIt() {
        // Twenty-five daily entries from 1 Oct, with weights from 71 down to 68.6 (71 - 24 × 0.1).
        AppHost.user("1990-06-03", 2);
        for (int i = 0; i < 25; i++)
            AppHost.entry(LocalDate.parse("2026-10-01").plusDays(i).toString(), 71 - i * 0.1, 168, 62);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A never-true condition: this only idles 500 ms so start-up work can run.
        AppHost.idleUntil(() -> false, 500);
        assertFalse(Functions.hasSeenPromo(main));   // billing is unavailable here: no promo price, no promo

        // the prices billing reports on a device; preparePromoDialog looks again every 2 s
        MainActivity.aboBasicPrice = "4,99€";
        MainActivity.aboBasicPromo = "2,99€";
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("4,99€", text(promo, R.id.startPrice));
        assertEquals("2,99€", text(promo, R.id.endPrice));
        // 2.99 against 4.99 is a cut of about 0.40, which shows as "Save 40%".
        assertEquals("Save 40%", text(promo, R.id.saveItem));
        // The countdown may already have ticked once, so "59:5x" is accepted too. The message
        // argument shows the actual text when this fails.
        assertTrue(text(promo, R.id.offer), text(promo, R.id.offer).matches("Offer ends in (60:00|59:5\\d)"));
        assertTrue(Functions.hasSeenPromo(main));
        promo.findViewById(R.id.close).performClick();
        assertFalse(promo.isShowing());

        // while the promo runs the pro button reopens it instead of the upgrade screen
        main.findViewById(R.id.proButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog object is expected, not the closed one shown again.
        assertNotSame(promo, again);
        assertTrue(again.isShowing());
        // No activity start means the upgrade screen was not opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        // its buy button asks billing for the promo subscription: unavailable here, nothing is granted
        again.findViewById(R.id.buttonBuy).performClick();
        // Idles 500 ms for billing's unavailable answer, after which the dialog is gone and pro is
        // still not granted.
        AppHost.idleUntil(() -> false, 500);
        assertFalse(again.isShowing());
        assertFalse(Functions.isProUser(main));

        // once only
        main.preparePromoDialog();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void countdownShowsWhatIsLeftOfTheHour() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long now = DateTime.parse("2026-12-15T12:00").getMillis();
        // The clock is fixed at 12:00, so each case's promo start is an exact number of seconds
        // back.
        DateTimeUtils.setCurrentMillisFixed(now);
        // Each pair is {seconds since the promo start, seconds left}. For example, 65 s in leaves
        // 3600 - 65 = 3535 s, which is 58:55, and 2 h in is expected to show 0:00 rather than a
        // negative time.
        long[][] cases = {{0, 60 * 60}, {65, 58 * 60 + 55}, {(59 * 60 + 30), 30}, {2 * 60 * 60, 0}};
        for (long[] c : cases) {
            Functions.setPromoStart(main, new DateTime(now - c[0] * 1000));
            main.showPromoDialog();
            ShadowLooper.idleMainLooper();
            // Formats as m:ss, so 3535 gives "58:55" and 30 gives "0:30".
            String left = c[1] / 60 + ":" + String.format("%02d", c[1] % 60);
            assertEquals("Offer ends in " + left, text(ShadowDialog.getLatestDialog(), R.id.offer));
        }
        // it counts down once a second while shown
        Functions.setPromoStart(main, new DateTime(now - (59 * 60 + 30) * 1000));
        main.showPromoDialog();
        ShadowLooper.idleMainLooper();
        // The clock moves 1 s and the looper advances 1 s, so the countdown's next tick reads 30 -
        // 1 = 29 s, shown as "0:29".
        DateTimeUtils.setCurrentMillisFixed(now + 1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Offer ends in 0:29", text(ShadowDialog.getLatestDialog(), R.id.offer));
    }

    @Test
    public void promoIsActiveForAnHourAfterItWasShownToUsersWithoutPro() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Functions.isPromoActive(context));   // never shown
        Functions.setHasSeenPromo(context);
        // Without a stored start the promo is not active, even after being seen.
        assertFalse(Functions.isPromoActive(context));   // shown, but no start stored
        Functions.setPromoStart(context, new DateTime().minusMinutes(59));
        // The window is one hour: 59 minutes ago counts as active and 61 does not.
        assertTrue(Functions.isPromoActive(context));
        Functions.setPromoStart(context, new DateTime().minusMinutes(61));
        assertFalse(Functions.isPromoActive(context));
        Functions.setPromoStart(context, new DateTime());
        // A pro user never gets the promo, even with a fresh start time.
        Functions.setProUser(context, true);
        assertFalse(Functions.isPromoActive(context));
    }
}
