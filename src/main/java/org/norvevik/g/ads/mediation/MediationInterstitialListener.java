/*
 * Declares the listener that reports interstitial ad events. Each event method receives the
 * MediationInterstitialAdapter that raised it: click, close, load failure with an int error code,
 * leaving the application, load, and open. The default Z, G and H accessors and the static
 * dynamicCast and isInstance helpers throw a RuntimeException carrying "Not Supported" on every
 * call. XImpl passes its XBox to XObject and implements all six events, but each implementation
 * throws that same exception. An XImpl given as the listener to requestInterstitialAd therefore
 * cannot receive any event without a RuntimeException.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationInterstitialListener extends XInterface {
    default Object getZInstanceMediationInterstitialListener(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationInterstitialListener getGInstanceMediationInterstitialListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationInterstitialListener(){
        throw new RuntimeException("Not Supported");
    }


    static MediationInterstitialListener dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract void onAdClicked(MediationInterstitialAdapter adapter);
    public abstract void onAdClosed(MediationInterstitialAdapter adapter);
    /**
     * errorCode arrives as a plain int; this code neither checks nor defines its range.
     */
    public abstract void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);
    public abstract void onAdLeftApplication(MediationInterstitialAdapter adapter);
    public abstract void onAdLoaded(MediationInterstitialAdapter adapter);
    public abstract void onAdOpened(MediationInterstitialAdapter adapter);

  public static class XImpl extends XObject implements MediationInterstitialListener {
         public XImpl(XBox box) {
            super(box);
        	}
        public void 
                onAdClicked(MediationInterstitialAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdClosed(MediationInterstitialAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdLeftApplication(MediationInterstitialAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        public void 
                onAdLoaded(MediationInterstitialAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}

        public void 
                onAdOpened(MediationInterstitialAdapter adapter) {
                throw new RuntimeException("Not Supported");
            	}
        
     }
    
}
