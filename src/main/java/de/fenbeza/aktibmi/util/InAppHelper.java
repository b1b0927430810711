/*
 * Wraps the Play Billing client for one activity: checkInApp connects, restores owned
 * subscriptions and one-time purchases, and reports prices; purchase connects, looks up one
 * product and opens the billing screen. Purchases completed on that screen arrive at the listener
 * built in the constructor. That listener acknowledges each purchase, sets the flags in Functions
 * and notifies the callbacks. The callback, pcallback and priceCallback fields are set by the
 * public methods and read later by the asynchronous listeners, so a later call replaces who gets
 * notified. The static currency field is overwritten by each subscription price lookup.
 */
package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.content.Intent;

import com.fenbeza.aktibmi.aktiBMIPlugin;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class InAppHelper {

    /**
     * Product ids compared with the first product id of each purchase and used in the detail
     * queries. They are public and not final, so changing one changes both the queries and the
     * matching.
     */
    public String ITEM_SKU = "remove_add";
    public String ITEM_SKU_PREMIUM = "premium";
    public String ITEM_SKU_ABO_BASIC = "abo_basic";
    public String ITEM_SKU_ABO_BASIC_YEARLY = "abo_basic_year";
    public String ITEM_SKU_ABO_PROMO = "abo_promo";
    public String ITEM_SKU_ABO_PROMO_YEAR = "abo_promo_year";
    /**
     * Set once per subscription offer in checkInApp, so it holds the last pricing phase's currency
     * code of whichever offer was processed last.
     */
    public static String currency;

    /**
     * Evaluates to "abo_basic_year,abo-promo-yearly-v2", the same "productId,offerId" shape of key
     * that checkInApp passes to PriceCallback for an offer's older-phase price.
     */
    public String ITEM_SKU_ABO_BASIC_YEARLY_PROMO = ITEM_SKU_ABO_BASIC_YEARLY+",abo-promo-yearly-v2";

    Activity activity;
    private BillingClient billingClient;
    Callback callback;
    PurchaseCallback pcallback;
    PriceCallback priceCallback;


    /**
     * The sku key is either a plain product id or "productId,offerId". Amounts are in micros, so
     * 4990000 means 4.99 in the price's currency.
     */
    public interface PriceCallback {
        void itemPrice(String sku, String price, long priceAmountMicros);
    }

    /**
     * premium is true only when the first product id equals ITEM_SKU_PREMIUM, so subscription
     * purchases report false here.
     */
    public interface PurchaseCallback {
        void purchased(boolean premium);
    }

    public interface SCallback {
        void callback();
    }

    /**
     * pro is false for ITEM_SKU and true for the premium product and the four subscription ids.
     */
    public interface Callback {
        void purchased(boolean pro);
    }

    public InAppHelper(Activity activity) {
        this.activity = activity;
        // Runs for every purchase update the client reports, which here come from the flow opened
        // by purchase.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
            // Any other error code arrives with a null or empty list and ends with no action and
            // no callback.
            if (billingResult.getResponseCode() == 1) {
                // The user cancelled the purchase; only the plugin's page listens (the native app has no plugin)
                if (aktiBMIPlugin.instance != null)
                    aktiBMIPlugin.instance.SendEvent("EVENT_CANCELED");
            } else if (purchases != null) {
                for (int i=0;i<purchases.size();i++) {
                    Purchase purchase = purchases.get(i);
                    // Pending purchases, possible because of enablePendingPurchases, are skipped
                    // and granted nothing until a later update or restore reports them as
                    // PURCHASED.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    // Play refunds purchases left unacknowledged. The acknowledgement result is
                    // ignored, so a failure here is only retried when call restores the purchase
                    // later.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener -> {
                            });
                    }

                    // Only the first product id of a purchase is checked. An ITEM_SKU purchase
                    // notifies callback with false and matches neither branch below.
                    if (purchase.getSkus().get(0).equals(ITEM_SKU)) {
                        Functions.setRemovedAds(activity.getApplicationContext(), true);
                        if (callback != null) {
                            callback.purchased(false);
                        }

                    }

                    // The premium and subscription branches differ only in setProSubscription, the
                    // flag call("sub") later checks when it revokes pro status.
                    if (purchase.getSkus().get(0).equals(ITEM_SKU_PREMIUM)) {
                        Application.Event("Bought " + purchase.getSkus().get(0));
                        Functions.setProUser(activity.getApplicationContext(), true);
                        Functions.setProUserPopup(activity.getApplicationContext(), true);

                        if (callback != null) {
                            callback.purchased(true);
                        }
                    } else if (purchase.getSkus().get(0).equals(ITEM_SKU_ABO_BASIC)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_PROMO)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_PROMO_YEAR)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_BASIC_YEARLY)) {
                        Application.Event("Bought " + purchase.getSkus().get(0));
                        Functions.setProUser(activity.getApplicationContext(), true);
                        Functions.setProUserPopup(activity.getApplicationContext(), true);
                        Functions.setProSubscription(activity.getApplicationContext(), true);

                        if (callback != null) {
                            callback.purchased(true);
                        }
                    }
                    // Called for every purchased item, including ITEM_SKU purchases, which report
                    // false.
                    if (pcallback!=null){
                        pcallback.purchased(purchase.getSkus().get(0).equals(ITEM_SKU_PREMIUM));
                    }
                }
            }
        };


        // The billing library requires enablePendingPurchases before build. The client is built
        // once here and reconnected by each startConnection call.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

    }
    /**
     * Restores owned purchases of one type. "inapp" queries one-time products and any other value
     * queries subscriptions. Grants are the same as in the constructor's listener, but events are
     * labelled "Status Bought".
     */
    private void call(String pC) {
        PurchasesResponseListener prl = (billingResult, list) -> {
            // Set only by the four subscription ids, never by the premium or ITEM_SKU products.
            boolean isAlreadyProUser = false;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }

                // Acknowledge purchase and grant the item to the user
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener -> {
                    });
                }
                if (purchase.getSkus().get(0).equals(ITEM_SKU)) {
                    Functions.setRemovedAds(activity.getApplicationContext(), true);
                    if (callback != null) {
                        callback.purchased(false);
                    }
                }
                if (purchase.getSkus().get(0).equals(ITEM_SKU_PREMIUM)) {
                    Application.Event("Status Bought " + purchase.getSkus().get(0));
                    Functions.setProUser(activity.getApplicationContext(), true);
                    Functions.setProUserPopup(activity.getApplicationContext(), true);

                    if (callback != null) {
                        callback.purchased(true);
                    }
                } else if (purchase.getSkus().get(0).equals(ITEM_SKU_ABO_BASIC)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_PROMO)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_PROMO_YEAR)||purchase.getSkus().get(0).equals(ITEM_SKU_ABO_BASIC_YEARLY)) {
                    Application.Event("Status Bought " + purchase.getSkus().get(0));
                    Functions.setProUser(activity.getApplicationContext(), true);
                    Functions.setProUserPopup(activity.getApplicationContext(), true);
                    Functions.setProSubscription(activity.getApplicationContext(), true);

                    if (callback != null) {
                        callback.purchased(true);
                    }
                    isAlreadyProUser = true;
                }
            }
            // Revokes pro status when a subscription lapses. Example: stored subscription flag
            // true, the subscription query returns an empty list, isAlreadyProUser stays false,
            // and all three flags are cleared. A premium-only user never had setProSubscription
            // set by this class, so this check leaves them alone.
            if (pC=="sub" && isAlreadyProUser == false && Functions.hasProSubscription(activity.getApplicationContext())) {
                Functions.setProUser(activity.getApplicationContext(), false);
                Functions.setProUserPopup(activity.getApplicationContext(), false);
                Functions.setProSubscription(activity.getApplicationContext(), false);
            }
        };


        if (pC=="inapp") {
            billingClient.queryPurchasesAsync(QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),prl);

        } else {
            billingClient.queryPurchasesAsync(QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),prl);

        }


    }

    public void checkInApp(Callback callback, PriceCallback priceCallback) {
        this.callback=callback;
        this.priceCallback=priceCallback;
        // Disconnection is ignored, so the client is not reconnected until checkInApp or purchase
        // calls startConnection again.
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (null == billingClient) {
                    return;
                }
                // On a failed setup nothing is restored and no prices are reported.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // Both queries are asynchronous, so their responses can arrive in either order.
                call("sub");
                call("inapp");


                // Only these four subscription ids get prices. The composite
                // ITEM_SKU_ABO_BASIC_YEARLY_PROMO value is not a product id and is not queried.
                List<String> productIdList = new ArrayList<>();
                productIdList.add(ITEM_SKU_ABO_BASIC);
                productIdList.add(ITEM_SKU_ABO_BASIC_YEARLY);
                productIdList.add(ITEM_SKU_ABO_PROMO);
                productIdList.add(ITEM_SKU_ABO_PROMO_YEAR);

                List<QueryProductDetailsParams.Product> lstSkuProducts = new ArrayList<>();
                for (String productId : productIdList) {
                    QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    lstSkuProducts.add(product);
                }
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(lstSkuProducts)
                        .build();
                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        (billingResultProductDetails, productDetailsList) -> {
                        if (productDetailsList != null) {
                            for (int i = 0; i < productDetailsList.size(); i++) {
                                ProductDetails productDetails = productDetailsList.get(i);
                                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                                String title = productDetails.getProductId();
                                for (int f=0;f<offerDetails.size();f++) {
                                    ProductDetails.SubscriptionOfferDetails sub = offerDetails.get(f);
                                    // Pricing phases are in chronological order, so the last phase
                                    // is the recurring price that follows any trial or intro
                                    // phases.
                                    currency = sub.getPricingPhases().getPricingPhaseList().get(sub.getPricingPhases().getPricingPhaseList().size() - 1).getPriceCurrencyCode();
                                    // Reported under the plain product id once per offer, so a
                                    // product with several offers sends several prices under the
                                    // same key.
                                    String price = sub.getPricingPhases().getPricingPhaseList().get(sub.getPricingPhases().getPricingPhaseList().size() - 1).getFormattedPrice();
                                    long priceAmountMicros = sub.getPricingPhases().getPricingPhaseList().get(sub.getPricingPhases().getPricingPhaseList().size() - 1).getPriceAmountMicros();
                                    if (priceCallback != null) {
                                        priceCallback.itemPrice(title,price,priceAmountMicros);
                                    }
                                    // Runs only when there are three or more phases. Example:
                                    // phases free, 1.99, 4.99 send 4.99 under "abo_promo" above
                                    // and 1.99 under "abo_promo,offerId" here. With two phases,
                                    // free and 4.99, no second call is made.
                                    if (sub.getPricingPhases().getPricingPhaseList().size() > 2) {
                                        String priceOld = sub.getPricingPhases().getPricingPhaseList().get(sub.getPricingPhases().getPricingPhaseList().size() - 2).getFormattedPrice();
                                        long priceAmountMicrosOld = sub.getPricingPhases().getPricingPhaseList().get(sub.getPricingPhases().getPricingPhaseList().size() - 2).getPriceAmountMicros();
                                        String offerIdAdd = "";
                                        // With a null offer id, the key stays the plain product
                                        // id, and the older price reuses the same key as the
                                        // recurring price.
                                        if (sub.getOfferId() != null) {
                                            offerIdAdd = "," + sub.getOfferId();
                                        }
                                        if (priceCallback != null) {
                                            priceCallback.itemPrice(title+offerIdAdd, priceOld, priceAmountMicrosOld);
                                        }
                                    }
                                }
                    }
                }
                });

                // One-time products use the older SkuDetails query and report prices keyed by
                // their sku id.
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<String>() {{
                    add(ITEM_SKU_PREMIUM);
                    add(ITEM_SKU);
                }})
                        .setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(), (billingResult1, list) -> {
                    if (list != null) {
                        for (int i=0;i<list.size();i++) {
                            SkuDetails skuDetails = list.get(i);
                            if (priceCallback != null) {
                                priceCallback.itemPrice(skuDetails.getSku(), skuDetails.getPrice(), skuDetails.getPriceAmountMicros());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Starts a purchase of product item. offer is a subscription offer id, matched against the
     * product's offers to pick the offer token. The result is delivered to the constructor's
     * listener, which calls callback.
     */
    public void purchase(final String item, final String offer, final PurchaseCallback callback) {
        this.pcallback = callback;
        // Opens a new connection on every purchase instead of relying on one left open by
        // checkInApp.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a failed setup, no billing screen opens and no callback fires.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId(item)
                                                            .setProductType(item.contains("abo") ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                                                            .build()))
                                    .build();

                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    // Offer token passed to the billing flow. It stays empty for
                                    // one-time products, whose offer details are null, and when no
                                    // offer id matches.
                                    String appd = "";
                                // Uses only the first returned product, which is the single
                                // product requested above.
                                if (productDetailsList.get(0).getSubscriptionOfferDetails() != null) {
                                    for (int i = 0; i < productDetailsList.get(0).getSubscriptionOfferDetails().size(); i++) {
                                        // Stops at the first offer whose id equals offer, so if
                                        // ids repeat, the earliest token is used.
                                        if (offer != "" && offer.equals(productDetailsList.get(0).getSubscriptionOfferDetails().get(i).getOfferId())) {
                                            appd = productDetailsList.get(0).getSubscriptionOfferDetails().get(i).getOfferToken();
                                            break;
                                        }
                                    }
                                }
                                    ImmutableList productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams
                                                            .newBuilder()
                                                            .setProductDetails(productDetailsList.get(0))
                                                            .setOfferToken(appd)
                                                            .build()
                                            );

                                    BillingFlowParams billingFlowParams =
                                            BillingFlowParams
                                                    .newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                    // Opens the billing screen over activity. Its outcome reaches
                                    // the PurchasesUpdatedListener, not this return value.
                                    int responseCode = billingClient
                                            .launchBillingFlow(activity, billingFlowParams)
                                            .getResponseCode();
                            }
                    });



                }
            }
        });
    }

    /**
     * Always returns false, because billing results arrive through the purchase listener and not
     * through onActivityResult.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
