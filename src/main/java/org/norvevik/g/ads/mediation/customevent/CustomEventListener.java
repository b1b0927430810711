package org.norvevik.g.ads.mediation.customevent;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Base protocol that allows custom events to report the state of their ads.
 */
public interface CustomEventListener extends XInterface {

    /**
     * Wraps a boxed instance. All five callbacks throw RuntimeException, so no ad state can be
     * reported through it.
     */
    public class XImpl extends XObject implements CustomEventListener {

        public XImpl(XBox box) {
            super(box);
        }

        @Override
        public void onAdClicked(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdClosed(){throw new RuntimeException("Not Supported");}

        /**
         * Throws for every error code, so a reported failure comes back as an exception in the
         * calling custom event.
         */
        @Override
        public void onAdFailedToLoad(int errorCode){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdLeftApplication(){throw new RuntimeException("Not Supported");}

        @Override
        public void onAdOpened(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEventListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Subinterfaces add their own getters with longer names. This one keeps throwing unless it is
     * overridden directly.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEventListener getGInstanceCustomEventListener() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEventListener() {
        throw new RuntimeException("Not Supported");
    }

    static CustomEventListener dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Throws for null and for every other object, never returning true or false.
     */
    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called when an ad is clicked.
   */
    void onAdClicked();


	/**
   * Called when an ad is closed.
   */
    void onAdClosed();


	/**
   * Called when an ad request failed.
   *
   * @param errorCode The error code of the failure.
   */
    void onAdFailedToLoad(int errorCode);


	/**
   * Called when the user has left the app.
   */
    void onAdLeftApplication();


	/**
   * Called when an ad is shown.
   */
    void onAdOpened();

}
