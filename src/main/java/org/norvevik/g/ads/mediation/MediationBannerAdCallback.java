/*
 * Declares a banner ad callback that adds onAdLeftApplication to the events it inherits from
 * MediationAdCallback. The default Z, G and H accessors and the static dynamicCast and isInstance
 * helpers throw a RuntimeException reading "Not Supported" whenever they are invoked. XImpl does
 * the same in every method, so an XImpl built from an XBox can be created and passed around, but
 * any event sent to it ends in that exception.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationBannerAdCallback extends XInterface,MediationAdCallback {
    default Object getZInstanceMediationBannerAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationBannerAdCallback getGInstanceMediationBannerAdCallback() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationBannerAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    static MediationBannerAdCallback dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void onAdLeftApplication();
    public static class XImpl extends XObject implements MediationBannerAdCallback {
		public XImpl(XBox box) {
			super(box);
		}
		public void 
        		onAdLeftApplication() {
        		throw new RuntimeException("Not Supported");
        	}
        /**
         * onAdClosed, onAdOpened, reportAdClicked and reportAdImpression are not declared in this
         * interface; like the rest of XImpl, each one throws on every call.
         */
        public void onAdClosed(){
        		throw new RuntimeException("Not Supported");
        	}
        public void onAdOpened() {
            		throw new RuntimeException("Not Supported");
            	}
        public void reportAdClicked() {
            		throw new RuntimeException("Not Supported");
            	}
        public void reportAdImpression() {
            		throw new RuntimeException("Not Supported");
            	}
	}
}
