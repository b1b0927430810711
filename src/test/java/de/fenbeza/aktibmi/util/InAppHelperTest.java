package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenbeza.aktibmi.aktiBMIPlugin;

import de.fenbeza.aktibmi.AppHost;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Which product grants what, in InAppHelper's listener and query paths. */
@RunWith(RobolectricTestRunner.class)
public class InAppHelperTest {

    @Before
    public void setUp() throws Exception {
        AppHost.forgetSingletons();
        aktiBMIPlugin.instance = null;   // the native app runs without the plugin
    }

    /**
     * What the Play Store sends when a purchase flow ends (responseCode 0: bought, 1: cancelled); the
     * billing client hands it to its PurchasesUpdatedListener. purchaseState 4 is a pending purchase.
     */
    public static void reportPurchase(Context context, int responseCode, String productId, int purchaseState) {
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"de.fenbeza.aktibmi\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":1790000000000,\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token-" + productId + "\",\"acknowledged\":false}";
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.putExtra("RESPONSE_CODE", responseCode);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(json)));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("signature")));
        context.sendBroadcast(update);
        ShadowLooper.idleMainLooper();
    }

    static String rights(Context context) {
        return "pro=" + Functions.isProUser(context) + " sub=" + Functions.hasProSubscription(context)
                + " ads removed=" + Functions.isRemovedAds(context);
    }

    static void reset(Context context, List<String> calls) {
        Functions.setProUser(context, false);
        Functions.setProSubscription(context, false);
        Functions.setRemovedAds(context, false);
        calls.clear();
    }

    @Test
    public void eachProductGrantsItsRights() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        InAppHelper inapp = new InAppHelper(activity);
        // both connect the client (here it answers BILLING_UNAVAILABLE) and leave their callbacks
        inapp.checkInApp(pro -> calls.add("status " + pro), null);
        inapp.purchase(inapp.ITEM_SKU_PREMIUM, "", premium -> calls.add("bought " + premium));
        AppHost.idleUntil(() -> false, 500);

        // listener path: the purchases the Play Store reports
        String[][] cases = {
                {"remove_add", "0", "pro=false sub=false ads removed=true", "[status false, bought false]"},
                {"premium", "0", "pro=true sub=false ads removed=false", "[status true, bought true]"},
                {"abo_basic", "0", "pro=true sub=true ads removed=false", "[status true, bought false]"},
                {"abo_basic_year", "0", "pro=true sub=true ads removed=false", "[status true, bought false]"},
                {"abo_promo", "0", "pro=true sub=true ads removed=false", "[status true, bought false]"},
                {"abo_promo_year", "0", "pro=true sub=true ads removed=false", "[status true, bought false]"},
                {"premium", "4", "pro=false sub=false ads removed=false", "[]"},   // pending: nothing yet
        };
        for (String[] c : cases) {
            reset(activity, calls);
            reportPurchase(activity, 0, c[0], Integer.parseInt(c[1]));
            assertEquals(c[0], c[2], rights(activity));
            assertEquals(c[0], c[3], calls.toString());
        }
        // the user cancels the purchase flow: nothing is granted
        reset(activity, calls);
        reportPurchase(activity, 1, "premium", 0);
        assertEquals("pro=false sub=false ads removed=false", rights(activity));
        assertEquals("[]", calls.toString());

        // query path, run by checkInApp once connected. This client never connects, so the query answers with
        // no purchases: what a subscriber whose subscription has lapsed gets.
        Method query = InAppHelper.class.getDeclaredMethod("call", String.class);
        query.setAccessible(true);
        InAppHelper atStart = new InAppHelper(activity);
        reset(activity, calls);
        Functions.setProUser(activity, true);
        Functions.setProSubscription(activity, true);
        query.invoke(atStart, "inapp");
        assertEquals("pro=true sub=true ads removed=false", rights(activity));
        query.invoke(atStart, "sub");
        assertEquals("pro=false sub=false ads removed=false", rights(activity));
        assertFalse(Functions.getProUserPopup(activity));
        // a lifetime purchase is no subscription: it stays
        Functions.setProUser(activity, true);
        query.invoke(atStart, "sub");
        assertTrue(Functions.isProUser(activity));
    }
}
