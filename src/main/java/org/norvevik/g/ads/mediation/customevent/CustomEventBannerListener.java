package org.norvevik.g.ads.mediation.customevent;

import android.view.View;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Listener for custom events supporting banner ads. Custom events call these methods to report
 * the state of a third party banner ad.
 */
public interface CustomEventBannerListener extends XInterface, CustomEventListener {

    /**
     * Must implement onAdLoaded(View) plus the five callbacks inherited from CustomEventListener.
     * All six throw RuntimeException here.
     */
    public class XImpl extends XObject implements CustomEventBannerListener {

        public XImpl(XBox box) {
            super(box);
        }

    /**
     * Throws whatever the view is, including null, so reporting a loaded banner through this
     * wrapper raises an exception in the caller.
     */
    @Override
    public void onAdLoaded(View view){throw new RuntimeException("Not Supported");}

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

    default Object getZInstanceCustomEventBannerListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Separate from getGInstanceCustomEventListener in the parent interface; overriding one leaves
     * the other throwing.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener getGInstanceCustomEventBannerListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventBannerListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Reached only by this interface's name, since static interface methods are not inherited. It
     * throws.
     */
    static CustomEventBannerListener dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called when an ad has successfully been loaded.
   *
   * @param view The {@link View} representing the ad retrieved by the custom
   *        event.
   */
    void onAdLoaded(View view);

}
