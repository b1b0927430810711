/*
 * Declares a native adapter contract on top of MediationAdapter. Its one request operation,
 * requestNativeAd, takes a Context, a MediationNativeListener, server and extra Bundles and a
 * NativeMediationAdRequest. The default Z, G and H accessors and the static dynamicCast and
 * isInstance helpers throw a RuntimeException with "Not Supported". XImpl keeps only what XObject
 * holds from its XBox, and each of its methods throws that exception.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationNativeAdapter extends XInterface,MediationAdapter{
	default Object getZInstanceMediationNativeAdapter(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationNativeAdapter getGInstanceMediationNativeAdapter() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationNativeAdapter(){
        throw new RuntimeException("Not Supported");
    }


    static MediationNativeAdapter dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters, NativeMediationAdRequest request, Bundle extras);
    public static class XImpl extends XObject implements MediationNativeAdapter {
        public XImpl(XBox box) {
            super(box);
        }
        public void 
                requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters, NativeMediationAdRequest request, Bundle extras) {
                throw new RuntimeException("Not Supported");
                }
        /**
         * onDestroy, onPause and onResume are not declared in this interface; each one throws on
         * every call.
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
