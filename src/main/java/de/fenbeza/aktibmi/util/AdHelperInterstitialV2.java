package de.fenbeza.aktibmi.util;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

import de.fenbeza.aktibmi.R;

/**
 * Interstitials for the plugin's page: Google's and Facebook's, loaded by init for non-premium
 * users and shown on request once loaded.
 */
public class AdHelperInterstitialV2 {

    static com.google.android.gms.ads.InterstitialAd adsenseInterstitial;
    static InterstitialAd facebookInterstitial;

    public static void init(Activity activity) {
        if (AdHelper.isPremium(activity))
            return;

        adsenseInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        adsenseInterstitial.setAdUnitId(activity.getString(R.string.ad_unit_interstitial));
        // A shown interstitial is used up, so the next one is loaded when it closes.
        adsenseInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adsenseInterstitial.loadAd(AdHelper.adRequest(activity));
            }
        });
        adsenseInterstitial.loadAd(AdHelper.adRequest(activity));

        facebookInterstitial = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_placement));
        facebookInterstitial.loadAd();
    }

    public static void showAdsense(Activity activity) {
        if (adsenseInterstitial != null && adsenseInterstitial.isLoaded() && !AdHelper.isPremium(activity))
            adsenseInterstitial.show();
    }

    public static void showFacebook(Activity activity) {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !AdHelper.isPremium(activity))
            facebookInterstitial.show();
    }
}
