/*
 * Declares an interstitial adapter contract on top of MediationAdapter with two operations.
 * requestInterstitialAd takes a Context, a MediationInterstitialListener, server and extra Bundles
 * and a MediationAdRequest. showInterstitial takes no arguments. The default Z, G and H accessors
 * and the static dynamicCast and isInstance helpers throw a RuntimeException with "Not Supported".
 * XImpl keeps only what XObject holds from its XBox, and each of its methods throws that
 * exception, so neither a request nor a show can be carried out through it.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationInterstitialAdapter extends XInterface,MediationAdapter{
    default Object getZInstanceMediationInterstitialAdapter(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationInterstitialAdapter getGInstanceMediationInterstitialAdapter() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationInterstitialAdapter(){
        throw new RuntimeException("Not Supported");
    }


    static MediationInterstitialAdapter dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void requestInterstitialAd(Context context, MediationInterstitialListener listener, Bundle serverParameters, MediationAdRequest request, Bundle extras);
    public abstract void showInterstitial();

    public static class XImpl extends XObject implements MediationInterstitialAdapter{
        public XImpl(XBox box) {
            super(box);
            	}
            
        public void 
                requestInterstitialAd(Context context, MediationInterstitialListener listener, Bundle serverParameters, MediationAdRequest request, Bundle extras) {
                throw new RuntimeException("Not Supported");
                }
        public void 
                showInterstitial() {
                throw new RuntimeException("Not Supported");
            	}
        /**
         * The lifecycle methods onDestroy, onPause and onResume are not declared in this
         * interface; they throw on every call, like the rest of XImpl.
         */
        public void onDestroy() {
            throw new RuntimeException("Not Supported");
            	}
        public void onPause() {
            throw new RuntimeException("Not Supported");
            	}
        public void onResume() {
            throw new RuntimeException("Not Supported");
            	}
} 
}
