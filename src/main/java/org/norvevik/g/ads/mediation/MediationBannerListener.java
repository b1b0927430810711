/*
 * Declares the listener that reports banner ad events. Each event method receives the
 * MediationBannerAdapter that raised it: click, close, load failure with an int error code,
 * leaving the application, load, and open. The default Z, G and H accessors and the static
 * dynamicCast and isInstance helpers throw a RuntimeException carrying "Not Supported" on every
 * call. XImpl wraps an XBox through XObject and implements all six events, but each implementation
 * throws that same exception. Any event delivered to an XImpl therefore ends in a RuntimeException
 * rather than being recorded or forwarded.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationBannerListener extends XInterface {
    default Object getZInstanceMediationBannerListener(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationBannerListener getGInstanceMediationBannerListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationBannerListener(){
        throw new RuntimeException("Not Supported");
    }


    static MediationBannerListener dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void onAdClicked(MediationBannerAdapter adapter);
    public abstract void onAdClosed(MediationBannerAdapter adapter);
    /**
     * errorCode is passed as a plain int; no range is checked or defined anywhere in this code.
     */
    public abstract void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);
    public abstract void onAdLeftApplication(MediationBannerAdapter adapter);
    public abstract void onAdLoaded(MediationBannerAdapter adapter);
    public abstract void onAdOpened(MediationBannerAdapter adapter);

	public static class XImpl extends XObject implements MediationBannerListener {
		public XImpl(XBox box) {
			super(box);
		}
        public void 
                onAdClicked(MediationBannerAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdClosed(MediationBannerAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdLeftApplication(MediationBannerAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
	    public void 
                onAdLoaded(MediationBannerAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
	    public void 
                onAdOpened(MediationBannerAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
	}
}
