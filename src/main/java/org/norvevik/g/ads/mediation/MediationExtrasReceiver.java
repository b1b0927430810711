/*
 * Converts between this wrapper interface and the com.google.android.gms MediationExtrasReceiver
 * it wraps. getZInstanceMediationExtrasReceiver and the XGettable branch of isInstance first check
 * GlobalEnvSetting.isHms() and throw when it is true; otherwise they use the G instance.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationExtrasReceiver extends XInterface {
    default Object getZInstanceMediationExtrasReceiver() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }
        else {
            return getGInstanceMediationExtrasReceiver();
        }
    }


    default com.google.android.gms.ads.mediation.MediationExtrasReceiver getGInstanceMediationExtrasReceiver() {
        // An XGettable returns its own G instance, cast to the receiver type. Any other
        // implementer gets a new empty anonymous receiver, so each call returns a different
        // object.
        return (this instanceof XGettable) ? (com.google.android.gms.ads.mediation.MediationExtrasReceiver) ((XGettable)this).getGInstance() : new com.google.android.gms.ads.mediation.MediationExtrasReceiver() {};
    }

    default Object getHInstanceMediationExtrasReceiver() {
        // Uses the same split as the G accessor, but a non-XGettable gets a new bare Object on
        // each call.
        return (this instanceof XGettable) ? ((XGettable)this).getHInstance() : new Object();
    }


    /**
     * Existing wrappers pass through unchanged. Any other XGettable is rewrapped in a new XImpl.
     * Everything else falls back to a plain cast.
     */
    static MediationExtrasReceiver dynamicCast(Object obj) {
        if (obj instanceof MediationExtrasReceiver) {
            return (MediationExtrasReceiver)obj;
        }
        else if (obj instanceof XGettable) {
            com.google.android.gms.ads.mediation.MediationExtrasReceiver innerG = (com.google.android.gms.ads.mediation.MediationExtrasReceiver) ((XGettable)obj).getGInstance();
            // The new XImpl's box is built from innerG and null; a G instance of the wrong type
            // throws ClassCastException on the line above.
            return new XImpl(new XBox(innerG, null));
        }
        else
            return (MediationExtrasReceiver)obj;
    }

    static boolean isInstance(Object obj) {
        // null and any non-XInterface give false before the environment is checked.
        if (!(obj instanceof XInterface))
            return false;

        if (obj instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
            else {
                return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.mediation.MediationExtrasReceiver;
            }
        }
        else {
            return obj instanceof MediationExtrasReceiver;
        }
    }

    public static class XImpl extends XObject implements MediationExtrasReceiver {
		public XImpl(XBox box) {
			super(box);
		}
	}
}
