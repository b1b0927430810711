package org.norvevik.g.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.ads.AdSize;
import org.norvevik.g.ads.mediation.MediationAdRequest;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Protocol for banner ad custom events.
 */
public interface CustomEventBanner extends XInterface, CustomEvent {

    /**
     * Wraps a boxed instance. Every method throws RuntimeException, including the lifecycle ones
     * from CustomEvent.
     */
    public class XImpl extends XObject implements CustomEventBanner {

        public XImpl(XBox box) {
            super(box);
        }

    /**
     * Throws before any argument is used, so the listener never receives onAdLoaded or
     * onAdFailedToLoad from this class.
     */
    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest request, Bundle customEventExtras){throw new RuntimeException("Not Supported");}

        @Override
        public void onDestroy(){throw new RuntimeException("Not Supported");}

        @Override
        public void onPause(){throw new RuntimeException("Not Supported");}

        @Override
        public void onResume(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventBanner() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Overriding only this getter leaves getGInstanceCustomEvent from the parent interface
     * throwing, so each needs its own override.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventBanner getGInstanceCustomEventBanner() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventBanner() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * This is separate from CustomEvent.dynamicCast, since static interface methods are not
     * inherited. Both throw.
     */
    static CustomEventBanner dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called to request a banner ad from the custom event.
   *
   *        <p>Once the ad is loaded and ready to be displayed, it should be passed into the {@link
   *        CustomEventBannerListener#onAdLoaded(android.view.View)} callback.
   * @param context The context used to request an ad.
   * @param listener A listener to notify about the state of the ad.
   * @param serverParameter A string containing server parameters to be
   *        used for the custom event.
   * @param size The ad size to request.
   * @param request Data used in the ad request.
   * @param customEventExtras A {@link android.os.Bundle} of additional data.
   */
    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest request, Bundle customEventExtras);

}
