/*
 * Adds the interstitial load callback to the click, close, failure, leave and open callbacks
 * inherited from CustomEventListener. The nested XImpl overrides all six, so it can be built from
 * an XBox. Each of those bodies, like the default getters and the static helpers, throws a
 * RuntimeException marked Not Supported.
 */
package org.norvevik.g.ads.mediation.customevent;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Listener for custom events supporting interstitial ads. Custom events call these methods to
 * report the state of a third party interstitial ad.
 */
public interface CustomEventInterstitialListener extends XInterface, CustomEventListener {

    public class XImpl extends XObject implements CustomEventInterstitialListener {

        public XImpl(XBox box) {
            super(box);
        }

    @Override
    public void onAdLoaded(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdClicked(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdClosed(){throw new RuntimeException("Not Supported");}

        /**
         * The int error code comes from CustomEventListener and is never read before the throw.
         */
        @Override
        public void onAdFailedToLoad(int errorCode){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdLeftApplication(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdOpened(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventInterstitialListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * The only getter with a concrete return type, the matching Google Mobile Ads listener; the Z
     * and H variants return Object.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener getGInstanceCustomEventInterstitialListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventInterstitialListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Neither static helper looks at its argument, so a null object throws the same way as any
     * other.
     */
    static CustomEventInterstitialListener dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called when an interstitial ad has successfully loaded.
   */
    void onAdLoaded();

}
