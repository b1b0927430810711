/*
 * Checks pricing, promo state, fake pro mode and purchase handling through BridgePage while the
 * billing service is unavailable. setUp tells the plugin the page can receive events, so they
 * arrive at once instead of being queued. Prices and pro state live in static fields of
 * MainActivity, Functions and InAppHelper, which tearDown clears. The purchase test delivers the
 * store's answer as a broadcast; the price test calls, through reflection, the price callback
 * InAppHelper kept.
 */
package com.fenbeza.aktibmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.fenbeza.aktibmi.util.Functions;
import de.fenbeza.aktibmi.util.InAppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin's purchases, through Capacitor's bridge; billing here answers unavailable. */
@RunWith(RobolectricTestRunner.class)
public class PluginPurchasesTest {
    BridgePage page;

    @Before
    public void setUp() throws Exception {
        page = new BridgePage();
        // Without this, EVENT_PURCHASED and PRICE_UPDATED would wait for the page to say it can
        // receive them.
        page.ask("receivingOkay", "");
    }

    @After
    public void tearDown() {
        Functions.fakePro = false;
        // These statics outlive the activity, so prices set in pricesOnceKnown would otherwise
        // show up in the next test.
        MainActivity.aboBasicPrice = MainActivity.aboBasicPriceYearly = MainActivity.aboBasicPriceLifetime = "";
        MainActivity.aboBasicPromo = MainActivity.aboBasicPromoYear = "";
        MainActivity.aboBasicPriceMicros = MainActivity.aboBasicPriceYearlyMicros = MainActivity.aboBasicPromoYearMicros = 0;
        InAppHelper.currency = null;
    }

    boolean pro() throws Exception {
        return page.ask("isPro", "").getBoolean("value");
    }

    @Test
    public void purchasesThroughTheBridge() throws Exception {
        String purchased = page.listen("EVENT_PURCHASED");
        page.ask("updateUser", "\"object\":{\"id\":0,\"uid\":1,\"birthday\":\"1985-04-12T00:00:00.000Z\",\"gender\":1,\"name\":\"Ben\"}");
        // call leaves the first price request open, while ask returns an empty value at once
        // because no price is known yet.
        String first = page.call("price", "\"value\":\"1M\"");   // starts the price query; PRICE_UPDATED would follow
        assertEquals("", page.ask("price", "\"value\":\"1M\"").getString("value"));
        assertNull("the first price call waits for the prices", page.sent(first));
        assertFalse(pro());
        assertFalse(page.ask("adsRemoved", "").getBoolean("value"));

        assertFalse(page.ask("promoActive", "").getBoolean("value"));
        assertFalse(page.ask("hasSeenPromo", "").getBoolean("value"));
        // startPromo begins the promo and sawPromo records that it was seen; afterwards promoStart
        // has a value.
        page.ask("startPromo", "");
        page.ask("sawPromo", "");
        assertTrue(page.ask("hasSeenPromo", "").getBoolean("value"));
        assertTrue(page.ask("promoActive", "").getBoolean("value"));
        assertNotNull(page.ask("promoStart", "").getString("value"));

        // fakePro answers with the state it set, turning pro on and then off again.
        assertTrue(page.ask("fakePro", "\"val\":true").getBoolean("value"));
        assertTrue(pro());
        assertFalse(page.ask("fakePro", "\"val\":false").getBoolean("value"));

        // buy only starts the purchase flow; pro changes only when the store reports the purchase.
        page.ask("buy", "\"value\":\"6M\"");
        assertFalse("nothing bought yet", pro());
        // the store reports the yearly subscription bought
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.putExtra("RESPONSE_CODE", 0);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of("{\"orderId\":\"GPA.1\","
                + "\"packageName\":\"de.fenbeza.aktibmi\",\"productId\":\"abo_basic_year\",\"purchaseTime\":1796110200000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"quantity\":1,\"acknowledged\":true}")));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("signature-1")));
        page.activity.sendBroadcast(update);
        // The listener registered at the start receives the purchase event.
        assertNotNull(page.answer(purchased));
        assertTrue(pro());
        assertFalse("the promo ends for pro users", page.ask("promoActive", "").getBoolean("value"));
        // The purchase is also stored in the profile row inserted at the start of the test.
        assertEquals(1, page.ask("get", "\"query\":\"SELECT purchased FROM tbl_main_values\"").getJSONArray("list")
                .getJSONObject(0).getInt("purchased"));
    }

    /** Once the store has told the prices: each value's price and the yearly plan's discount figures. */
    @Test
    public void pricesOnceKnown() throws Exception {
        String updated = page.listen("PRICE_UPDATED");
        // The call starts the price query; pump gives it time to leave its callback in InAppHelper
        // before the field is read.
        page.call("price", "\"value\":\"6M\"");
        page.pump(300);
        // the store's answer, as InAppHelper hands it on to the callback the first price call left
        java.lang.reflect.Field field = InAppHelper.class.getDeclaredField("priceCallback");
        field.setAccessible(true);
        InAppHelper.PriceCallback store = (InAppHelper.PriceCallback) field.get(page.activity.inapp);
        InAppHelper.currency = "EUR";
        // Each price comes as display text plus micros; 3_990_000 micros is 3.99.
        store.itemPrice("abo_basic", "3,99 €", 3_990_000L);
        store.itemPrice("abo_basic_year", "29,99 €", 29_990_000L);
        // The yearly promo offer is keyed by product id and offer id joined with a comma; the page
        // asks for it as abo_offer_yearly below.
        store.itemPrice("abo_basic_year,abo-promo-yearly-v2", "14,99 €", 14_990_000L);
        store.itemPrice("abo_promo", "1,99 €", 1_990_000L);
        store.itemPrice("premium", "49,00 €", 49_000_000L);
        page.pump(300);
        // Each of the five item prices sends one PRICE_UPDATED event to the listener.
        assertEquals(5, page.received.stream().filter(m -> m.optString("callbackId").equals(updated)).count());

        JSONObject yearly = page.ask("price", "\"value\":\"6M\"");
        // The answer drops the space before the currency sign; for 49,00 € it also drops the zero
        // cents.
        assertEquals("29,99€", yearly.getString("value"));
        // Twelve monthly prices: 12 × 3.99 = 47.88.
        assertEquals("€47.88", yearly.getString("originalPrice"));   // twelve months
        // The yearly price per month: 29.99 / 12 = 2.499, shown as 2.50.
        assertEquals("€2.50", yearly.getString("reducedPricePerMonth"));
        // (29.99 − 14.99) / 29.99 = 0.5002, a 50.02 percent discount.
        assertEquals(50.02, yearly.getDouble("discount"), 0.01);   // the promo against the yearly price
        assertEquals("3,99€", page.ask("price", "\"value\":\"1M\"").getString("value"));
        assertEquals("1,99€", page.ask("price", "\"value\":\"P\"").getString("value"));
        assertEquals("49€", page.ask("price", "\"value\":\"L\"").getString("value"));
        assertEquals("14,99€", page.ask("price", "\"value\":\"abo_offer_yearly\"").getString("value"));
    }
}
