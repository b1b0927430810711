/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd. The real SDK loads its
 * code as a DEX at run time, which cannot run here. This one is plain: loadAd gets no ad, so the
 * ad is never loaded and show shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Returns whether an ad was shown, as the real method does: never here.
     */
    public boolean show() {
        return false;
    }
}
