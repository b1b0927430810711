/*
 * Represents install-referrer details in two modes, chosen by the constructor and recorded in
 * wrapper. Built from an XBox, wrapper is true and each getter forwards to the library
 * ReferrerDetails held as G instance. Built from a Bundle, wrapper is false and the G instance is
 * a GImpl over that bundle; its overrides call back into this class, and the getters here reach
 * the library's own implementation through GImpl's CallSuper methods. Every getter throws
 * RuntimeException when GlobalEnvSetting.isHms() is true.
 */
package org.norvevik.installreferrer.api;

import android.os.Bundle;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

@SuppressWarnings("all")
public class ReferrerDetails extends XObject {
    /**
     * True when this object only forwards to a library object; false when it owns a GImpl built
     * from a Bundle.
     */
    private boolean wrapper = true;

    public ReferrerDetails(Bundle bundle) {
        super((XBox) null);

        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            // The bundle goes to the library superclass through GImpl, so the library's
            // implementation reads it while library callers holding the GImpl still reach this
            // object's getters.
            this.setGInstance(new GImpl(bundle));
            wrapper = false;
        }
    }

    /**
     * Wraps an existing library ReferrerDetails, as done for results returned by the client.
     */
    public ReferrerDetails(XBox xBox) {
        super(xBox);
        wrapper = true;
    }

    public long getInstallBeginTimestampSeconds() {
        // Wrapper mode forwards to the library object; the other branch must not call the GImpl
        // override, which would call back here and recurse without end.
        if (wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.ReferrerDetails) this.getGInstance()).getInstallBeginTimestampSeconds()");
                return ((com.android.installreferrer.api.ReferrerDetails)this.getGInstance()).getInstallBeginTimestampSeconds();
            }
        }else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.android.installreferrer.api.ReferrerDetails) this.getGInstance())).getInstallBeginTimestampSecondsCallSuper()");
                // The CallSuper method skips GImpl's override and runs the library superclass
                // implementation over the bundle.
                return ((GImpl) this.getGInstance()).getInstallBeginTimestampSecondsCallSuper();
            }
        }
    }

    public String getInstallReferrer() {
        if (wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.ReferrerDetails) this.getGInstance()).getInstallReferrer()");
                return ((com.android.installreferrer.api.ReferrerDetails)this.getGInstance()).getInstallReferrer();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.android.installreferrer.api.ReferrerDetails) this.getGInstance())).getInstallReferrerCallSuper()");
                // Same route as the timestamp getter above: CallSuper reaches the library's
                // implementation directly, avoiding the loop through GImpl's override.
                return ((GImpl) this.getGInstance()).getInstallReferrerCallSuper();
            }
        }
    }

    public long getReferrerClickTimestampSeconds() {
        if (wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.ReferrerDetails) this.getGInstance()).getReferrerClickTimestampSeconds()");
                return ((com.android.installreferrer.api.ReferrerDetails)this.getGInstance()).getReferrerClickTimestampSeconds();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.android.installreferrer.api.ReferrerDetails) this.getGInstance())).getReferrerClickTimestampSecondsCallSuper()");
                // Same route again, for the click timestamp.
                return ((GImpl) this.getGInstance()).getReferrerClickTimestampSecondsCallSuper();
            }
        }
    }

    public static ReferrerDetails dynamicCast(Object object){
    	 // Plain cast: an XGettable holding a library object is not rewrapped, so a non-matching
    	 // object throws ClassCastException.
    	 return (ReferrerDetails) object;
    }

    public static boolean isInstance(Object object) {
        // Non-XGettable objects give false before isHms() is consulted.
        if (!(object instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable) object).getGInstance() instanceof com.android.installreferrer.api.ReferrerDetails;
        }
    }

    /**
     * Subclass of the library details built from a Bundle; the overrides route library callers to
     * the enclosing object, which may itself be subclassed.
     */
    private class GImpl extends com.android.installreferrer.api.ReferrerDetails {
    	public GImpl(Bundle bundle) {
            super(bundle);
        }

        @Override
        public String getInstallReferrer() {
            return ReferrerDetails.this.getInstallReferrer();
        }

        @Override
        public long getReferrerClickTimestampSeconds() {
            return ReferrerDetails.this.getReferrerClickTimestampSeconds();
        }

        @Override
        public long getInstallBeginTimestampSeconds() {
            return ReferrerDetails.this.getInstallBeginTimestampSeconds();
        }

        /**
         * Entry points used only by the enclosing class in Bundle mode; they call the library
         * superclass directly, bypassing the overrides above.
         */
        public long getInstallBeginTimestampSecondsCallSuper() {
            return super.getInstallBeginTimestampSeconds();
        }
        
        public String getInstallReferrerCallSuper() {
            return super.getInstallReferrer();
        }
        
        public long getReferrerClickTimestampSecondsCallSuper() {
            return super.getReferrerClickTimestampSeconds();
        }
    }
}
