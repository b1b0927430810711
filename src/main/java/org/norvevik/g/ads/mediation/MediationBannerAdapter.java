/*
 * Declares a banner adapter contract on top of MediationAdapter with two operations.
 * requestBannerAd takes a Context, a MediationBannerListener, server and extra Bundles, an AdSize
 * and a MediationAdRequest. getBannerView returns a View. The default Z, G and H accessors and the
 * static dynamicCast and isInstance helpers throw a RuntimeException with "Not Supported". XImpl
 * holds only what XObject keeps from its XBox, and each of its methods throws the same exception,
 * so neither a request nor a view can be obtained through it.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.norvevik.g.ads.AdSize;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationBannerAdapter extends XInterface,MediationAdapter {
    default Object getZInstanceMediationBannerAdapter(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationBannerAdapter getGInstanceMediationBannerAdapter() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationBannerAdapter(){
        throw new RuntimeException("Not Supported");
    }


    static MediationBannerAdapter dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void requestBannerAd(Context context, MediationBannerListener listener, Bundle serverParameters, AdSize adSize, MediationAdRequest request, Bundle extras);

    public abstract View getBannerView();

    public static class XImpl extends XObject implements MediationBannerAdapter {
         public XImpl(XBox box) {
             super(box);
        	}
         public View 
                getBannerView() {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                requestBannerAd(Context context, MediationBannerListener listener, Bundle serverParameters, AdSize adSize, MediationAdRequest request, Bundle extras) {
                throw new RuntimeException("Not Supported");
            	}

        /**
         * onDestroy, onPause and onResume are not declared in this interface; they throw on every
         * call, like the other XImpl methods.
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
