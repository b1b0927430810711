/*
 * Checks MainActivity's billing with Robolectric, where billing reports itself unavailable. The
 * first test shows that stored pro flags survive start-up, that no prices are filled in, and that
 * a reported purchase is written to the user row. The second test reads the private price callback
 * out of main.inapp by reflection and feeds it store prices, to check the shortened strings kept
 * in MainActivity's static price fields. tearDown clears those statics, because they are static
 * and would otherwise carry into later tests.
 */
package de.fenbeza.aktibmi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.InAppHelper;
import de.fenbeza.aktibmi.util.InAppHelperTest;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What billing does when the main screen starts, and how its prices are shortened. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBillingTest {

    @Before
    public void setUp() throws Exception {
        AppHost.newInstall();
        // Creates a user row, whose purchased field the first test reads before and after the
        // purchase.
        AppHost.user("1985-04-12", 1);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        MainActivity.aboBasicPrice = "";
        MainActivity.aboBasicPriceYearly = "";
        MainActivity.aboBasicPriceLifetime = "";
        MainActivity.aboBasicPromo = "";
    }

    @Test
    public void billingStatusAtStart() {
        // a subscriber from an earlier start
        Functions.setProUser(RuntimeEnvironment.getApplication(), true);
        Functions.setProSubscription(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true, so this only runs queued work for 1000 ms and lets
        // billing's start-up callbacks finish.
        AppHost.idleUntil(() -> false, 1000);

        // billing answers BILLING_UNAVAILABLE: no prices, and pro is not taken away unchecked
        assertEquals("", MainActivity.aboBasicPrice + MainActivity.aboBasicPriceYearly
                + MainActivity.aboBasicPriceLifetime + MainActivity.aboBasicPromo);
        assertTrue(Functions.isProUser(main));
        assertTrue(Functions.hasProSubscription(main));
        // The pro button stays hidden while the stored pro flags hold.
        assertEquals(View.GONE, main.findViewById(R.id.proButton).getVisibility());

        // a purchase the Play Store reports to the start's billing client is recorded for the user
        assertEquals(0, DBHandler.getInstance().getUser().purchased);
        // A "premium" purchase is reported to the main activity; purchased should go from 0 to 1
        // without any activity being started.
        InAppHelperTest.reportPurchase(main, 0, "premium", 0);
        assertEquals(1, DBHandler.getInstance().getUser().purchased);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storePricesAreShortenedForTheBuyButtons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the callback that billing's price queries answer
        Field field = InAppHelper.class.getDeclaredField("priceCallback");
        field.setAccessible(true);
        InAppHelper.PriceCallback prices = (InAppHelper.PriceCallback) field.get(main.inapp);

        // Each call gives a product id, the store's formatted price and the amount in micros
        // (millionths of the currency unit), so 4000000 is 4.00.
        prices.itemPrice("abo_basic", "4,00 €", 4000000L);
        prices.itemPrice("abo_basic_year", "39,99 €", 39990000L);
        // An id with an offer after the comma must not replace the yearly price;
        // aboBasicPriceYearly stays "39,99€".
        prices.itemPrice("abo_basic_year,abo-promo-yearly-v2", "19,99 €", 19990000L);   // an offer's price
        prices.itemPrice("abo_promo", "1,00 €", 1000000L);
        prices.itemPrice("premium", "US$100.00", 100000000L);
        prices.itemPrice("remove_add", "2,00 €", 2000000L);

        // The expected results: "4,00 €" becomes "4€", "39,99 €" becomes "39,99€", "1,00 €"
        // becomes "1€", and "US$100.00" stays unchanged for the lifetime price.
        assertEquals("4€", MainActivity.aboBasicPrice);
        assertEquals("39,99€", MainActivity.aboBasicPriceYearly);
        assertEquals("1€", MainActivity.aboBasicPromo);
        assertEquals("US$100.00", MainActivity.aboBasicPriceLifetime);
    }
}
