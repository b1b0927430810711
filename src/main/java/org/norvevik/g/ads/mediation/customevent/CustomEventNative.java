package org.norvevik.g.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.ads.mediation.NativeMediationAdRequest;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Protocol for native ad custom events.
 */
public interface CustomEventNative extends XInterface, CustomEvent {

    /**
     * Wraps a boxed instance. requestNativeAd and the three CustomEvent lifecycle methods all
     * throw RuntimeException.
     */
    public class XImpl extends XObject implements CustomEventNative {

        public XImpl(XBox box) {
            super(box);
        }

    /**
     * Throws before the listener is used, so neither onAdLoaded overload of
     * CustomEventNativeListener is ever called from here.
     */
    @Override
    public void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter, NativeMediationAdRequest request, Bundle customEventExtras){throw new RuntimeException("Not Supported");}

        @Override
        public void onDestroy(){throw new RuntimeException("Not Supported");}

        @Override
        public void onPause(){throw new RuntimeException("Not Supported");}

        @Override
        public void onResume(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventNative() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Separate from getGInstanceCustomEvent in CustomEvent, so each must be overridden on its own
     * to avoid throwing.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventNative getGInstanceCustomEventNative() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventNative() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Not inherited from CustomEvent, because static interface methods never are. This copy throws
     * too.
     */
    static CustomEventNative dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called to request a native ad from the custom event.
   *
   *        <p>Once the ad is loaded, it should be passed to one of the {@code onAdLoaded}
   *        callbacks of {@link CustomEventNativeListener}.
   * @param context The context used to load the ad.
   * @param listener A listener to notify when the custom event has loaded an ad.
   * @param serverParameter A string containing server parameters to be
   *        used for the custom event.
   * @param request Data used in the ad request.
   * @param customEventExtras A {@link Bundle} of additional data.
   */
    void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter, NativeMediationAdRequest request, Bundle customEventExtras);

}
