/*
 * Declares an interstitial ad wrapper whose single operation, showAd, takes the Context to show
 * the ad in. The Z, G and H instance accessors, the static dynamicCast and isInstance helpers, and
 * the XImpl showAd all throw a RuntimeException with "Not Supported". An XImpl can therefore be
 * created from an XBox, but it cannot be shown or converted.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationInterstitialAd extends XInterface {
    default Object getZInstanceMediationInterstitialAd(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationInterstitialAd getGInstanceMediationInterstitialAd() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationInterstitialAd(){
        throw new RuntimeException("Not Supported");
    }


    static MediationInterstitialAd dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void showAd(Context context);
    public static class XImpl extends XObject implements MediationInterstitialAd {
		public XImpl(XBox box) {
			super(box);
		}	
		public void 
                showAd(Context context) {
                throw new RuntimeException("Not Supported");
                }
}
}
