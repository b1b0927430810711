/*
 * Declares the two outcomes of signal collection, a failure message or a signals string, as an
 * interface over XInterface. Its static type helpers and all three default instance accessors
 * throw RuntimeException with "Not Supported", and so do both callbacks of the nested XImpl.
 * Results therefore reach a caller only through an implementation that the caller supplies.
 */
package org.norvevik.g.ads.mediation.rtb;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface SignalCallbacks extends XInterface {
    void onFailure(String errorMessage);

    void onSuccess(String signals);

    public static boolean isInstance(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static SignalCallbacks dynamicCast(Object o) {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceSignalCallbacks() {
        throw new RuntimeException("Not Supported");
    }

    default com.google.android.gms.ads.mediation.rtb.SignalCallbacks getGInstanceSignalCallbacks() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceSignalCallbacks() {
        throw new RuntimeException("Not Supported");
    }

    class XImpl extends XObject implements SignalCallbacks {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        public void onFailure(String errorMessage) {
            throw new RuntimeException("Not Supported");
        }

        public void onSuccess(String signals) {
            throw new RuntimeException("Not Supported");
        }
    }
}
