/*
 * Declares the destroy, pause and resume lifecycle calls for a custom event adapter, plus a nested
 * XImpl that is built from an XBox and implements them. Every method body here, including the
 * default Z, G and H instance getters and the static dynamicCast and isInstance, throws a
 * RuntimeException marked Not Supported.
 */
package org.norvevik.g.ads.mediation.customevent;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

/**
 * Base protocol to implement to support custom events.
 */
public interface CustomEvent extends XInterface {

    /**
     * Its constructor hands the XBox to XObject, so an instance can be created even though each
     * override throws.
     */
    public class XImpl extends XObject implements CustomEvent {

        public XImpl(XBox box) {
            super(box);
        }

        @Override
        public void onDestroy(){throw new RuntimeException("Not Supported");}

        @Override
        public void onPause(){throw new RuntimeException("Not Supported");}

        @Override
        public void onResume(){throw new RuntimeException("Not Supported");}

    }

    /******************************DEFAULT REFERENCE******************************/

    default Object getZInstanceCustomEvent() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Typed to the Google Mobile Ads CustomEvent interface, while the Z and H getters return plain
     * Object.
     */
    default com.google.android.gms.ads.mediation.customevent.CustomEvent getGInstanceCustomEvent() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceCustomEvent() {
        throw new RuntimeException("Not Supported");
    }

    static CustomEvent dynamicCast(Object object) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object object) {
        throw new RuntimeException("Not Supported");
    }

    /******************************INTERFACE MEMBERS******************************/

	/**
   * Called to clear resources when the adapter is being destroyed.
   */
    void onDestroy();


	/**
   * Pauses an ad.
   */
    void onPause();


	/**
   * Resumes an ad.
   */
    void onResume();

}
