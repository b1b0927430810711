/*
 * Declares an interstitial ad callback that adds onAdLeftApplication to the events inherited from
 * MediationAdCallback. The default Z, G and H accessors and the static dynamicCast and isInstance
 * helpers throw a RuntimeException reading "Not Supported" when invoked. XImpl wraps an XBox
 * through XObject, and each of its five event methods throws the same exception, so no event
 * reaches any handler through it.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationInterstitialAdCallback extends XInterface,MediationAdCallback{
    default Object getZInstanceMediationInterstitialAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationInterstitialAdCallback getGInstanceMediationInterstitialAdCallback() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationInterstitialAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    static MediationInterstitialAdCallback dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }
    
    public abstract void onAdLeftApplication();
    public static class XImpl extends XObject implements MediationInterstitialAdCallback{
		public XImpl(XBox box) {
			super(box);
		}
		public void 
                onAdLeftApplication() {
                throw new RuntimeException("Not Supported");
                }
        /**
         * onAdClosed, onAdOpened, reportAdClicked and reportAdImpression are not declared in this
         * interface; each one throws on every call.
         */
        public void 
                onAdClosed() {
                throw new RuntimeException("Not Supported");
                }
        public void 
                onAdOpened() {
                throw new RuntimeException("Not Supported");
                }
        public void 
        		reportAdClicked() {
        		throw new RuntimeException("Not Supported");
        		}
        public void 
                reportAdImpression() {
                throw new RuntimeException("Not Supported");
                }
      }
    
}
