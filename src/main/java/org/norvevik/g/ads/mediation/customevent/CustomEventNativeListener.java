package org.norvevik.g.ads.mediation.customevent;

import org.norvevik.g.ads.mediation.NativeAdMapper;
import org.norvevik.g.ads.mediation.UnifiedNativeAdMapper;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Listener for custom events supporting native ads. Custom events call these methods to report
 * the state of a third party native ad.
 */
public interface CustomEventNativeListener extends XInterface, CustomEventListener {

    /**
     * Adds onAdImpression and two onAdLoaded overloads to the five inherited callbacks. All eight
     * throw RuntimeException.
     */
    public class XImpl extends XObject implements CustomEventNativeListener {

        public XImpl(XBox box) {
            super(box);
        }

        /**
         * Throws on every impression report, as the click and open callbacks do.
         */
        @Override
        public void onAdImpression(){throw new RuntimeException("Not Supported");}

        /**
         * The overload is chosen at compile time from the declared argument type, not from the
         * runtime class of the mapper.
         */
        @Override
        public void onAdLoaded(NativeAdMapper mapper){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdLoaded(UnifiedNativeAdMapper mapper){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdClicked(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdClosed(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdFailedToLoad(int errorCode){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdLeftApplication(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdOpened(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventNativeListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Separate from getGInstanceCustomEventListener in the parent interface; overriding one leaves
     * the other throwing.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener getGInstanceCustomEventNativeListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventNativeListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Static and not inherited, so this is distinct from CustomEventListener.dynamicCast. It
     * throws for every argument.
     */
    static CustomEventNativeListener dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called on ad impression.
   */
    void onAdImpression();


	/**
   * Called when a {@link NativeAdMapper} is loaded.
   *
   * @param mapper {@link NativeAdMapper} created by custom event.
   */
    void onAdLoaded(NativeAdMapper mapper);


	/**
   * Called when an {@link UnifiedNativeAdMapper} is loaded.
   *
   * @param mapper {@link UnifiedNativeAdMapper} created by custom event.
   */
    void onAdLoaded(UnifiedNativeAdMapper mapper);

}
