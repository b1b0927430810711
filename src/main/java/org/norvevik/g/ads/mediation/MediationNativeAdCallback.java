/*
 * Declares a native ad callback that adds leaving the application and five video events to what it
 * inherits from MediationAdCallback. The video events are complete, mute, pause, play and unmute.
 * The default Z, G and H accessors and the static dynamicCast and isInstance helpers throw a
 * RuntimeException reading "Not Supported" whenever invoked. XImpl wraps an XBox through XObject
 * and implements all ten event methods, but each one throws that same exception. Any video or ad
 * event sent to an XImpl therefore ends in a RuntimeException instead of being handled.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationNativeAdCallback extends XInterface,MediationAdCallback {
    default Object getZInstanceMediationNativeAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationNativeAdCallback getGInstanceMediationNativeAdCallback() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationNativeAdCallback(){
        throw new RuntimeException("Not Supported");
    }


    static MediationNativeAdCallback dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }
    public abstract void onAdLeftApplication();
    public abstract void onVideoComplete();
    public abstract void onVideoMute();
    public abstract void onVideoPause();
    public abstract void onVideoPlay();
    public abstract void onVideoUnmute();
    public static class XImpl extends XObject implements MediationNativeAdCallback {
        public XImpl(XBox box) {
            super(box);
        }
        public void 
        		onAdLeftApplication() {
        		throw new RuntimeException("Not Supported");
        		}
        public void 
                onVideoComplete() {
                throw new RuntimeException("Not Supported");
                }
        public void 
                onVideoMute() {
                throw new RuntimeException("Not Supported");
                }
        public void 
                onVideoPause() {
                throw new RuntimeException("Not Supported");
                }
        public void 
        		onVideoPlay() {
        		throw new RuntimeException("Not Supported");
        		}
        public void 
                onVideoUnmute() {
                throw new RuntimeException("Not Supported");
                }
        /**
         * onAdClosed, onAdOpened, reportAdClicked and reportAdImpression are not declared in this
         * interface; they throw on every call like the video methods above.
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
