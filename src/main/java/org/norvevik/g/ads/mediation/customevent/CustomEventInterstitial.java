package org.norvevik.g.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.ads.mediation.MediationAdRequest;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Protocol for interstitial ad custom events.
 */
public interface CustomEventInterstitial extends XInterface, CustomEvent {

    /**
     * Wraps a boxed instance. The request, show and the three lifecycle methods all throw
     * RuntimeException, whatever order they are called in.
     */
    public class XImpl extends XObject implements CustomEventInterstitial {

        public XImpl(XBox box) {
            super(box);
        }

    /**
     * Throws before the listener is used, so onAdLoaded is never reported and showInterstitial
     * never follows a successful load.
     */
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle customEventExtras){throw new RuntimeException("Not Supported");}

    /**
     * Throws even after a request, since this class holds no loaded state between the two calls.
     */
    @Override
    public void showInterstitial(){throw new RuntimeException("Not Supported");}

        @Override
        public void onDestroy(){throw new RuntimeException("Not Supported");}

        @Override
        public void onPause(){throw new RuntimeException("Not Supported");}

        @Override
        public void onResume(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventInterstitial() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Independent of getGInstanceCustomEvent in CustomEvent. An implementer needs to override both
     * to avoid a throw from either.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial getGInstanceCustomEventInterstitial() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventInterstitial() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Static interface methods are not inherited, so this is separate from
     * CustomEvent.dynamicCast. Both throw.
     */
    static CustomEventInterstitial dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called to request an interstitial ad from the custom event.
   *
   *        <p>Once the ad is loaded and ready to be displayed, the custom event should call {@link
   *        CustomEventInterstitialListener#onAdLoaded()}.
   * @param context The context used to request an interstitial ad.
   * @param listener A listener to notify about the state of the ad.
   * @param serverParameter A string containing server parameters to be
   *        used for the custom event.
   * @param request Data used in the ad request.
   * @param customEventExtras A {@link android.os.Bundle} of additional data.
   */
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle customEventExtras);


	/**
   * Called to display the interstitial ad after it has been loaded.
   */
    void showInterstitial();

}
