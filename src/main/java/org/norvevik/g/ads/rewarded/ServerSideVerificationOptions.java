/*
 * Wraps the Google Mobile Ads rewarded ServerSideVerificationOptions and its Builder in XObject
 * holders. Builder() creates a GMS builder. Each setter calls the matching GMS setter and hands
 * back a new Builder around whatever that call returned. build() boxes the resulting GMS options
 * into a ServerSideVerificationOptions, whose getters read from it. Every GMS-facing call first
 * throws if GlobalEnvSetting.isHms() is true, then logs the call it is about to make under the
 * XMSRouter tag.
 */
package org.norvevik.g.ads.rewarded;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class ServerSideVerificationOptions extends XObject {
	
    public ServerSideVerificationOptions(XBox box) {
        super(box);
    }
	
	/**
	 * Reads straight from the boxed GMS object. A box holding another type throws
	 * ClassCastException here, and a null result from GMS is returned as is.
	 */
	public String getCustomData() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) this.getGInstance()).getCustomData()");
        return ((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) this.getGInstance()).getCustomData();
    }

    public String getUserId() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) this.getGInstance()).getUserId()");
        return ((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) this.getGInstance()).getUserId();
    }

    /**
     * This is a plain cast. Null passes through as null, any other type throws ClassCastException,
     * and the boxed instance is not checked.
     */
    public static org.norvevik.g.ads.rewarded.ServerSideVerificationOptions dynamicCast(Object obj) {
        return (org.norvevik.g.ads.rewarded.ServerSideVerificationOptions) obj;
    }

    /**
     * Returns false for null and non-XGettable inputs without consulting the HMS switch. Otherwise
     * it returns true only when the held instance is a GMS ServerSideVerificationOptions.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }
        return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
    }

    public static final class Builder extends XObject {
		
        /**
         * Used by build() and the setters to wrap an existing GMS builder. The other methods cast
         * whatever the box holds to the GMS builder type.
         */
        public Builder(XBox box) {
            super(box);
        }
		
		/**
		 * The null box leaves no instance until setGInstance supplies a fresh GMS builder, so the
		 * HMS check must stay ahead of that call.
		 */
		public Builder() {
            super((XBox) null);

            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }

            setGInstance(new com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder());
        }
		
		public final org.norvevik.g.ads.rewarded.ServerSideVerificationOptions build() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).build()");
            // Each build() asks the held GMS builder for new options. Later setter calls on a
            // returned Builder affect only what its own build() produces.
            com.google.android.gms.ads.rewarded.ServerSideVerificationOptions gTarget = ((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).build();
            // A null result from the GMS builder yields null rather than an empty wrapper.
            // Otherwise the new XBox holds the GMS object with a null second slot.
            return gTarget != null ? new org.norvevik.g.ads.rewarded.ServerSideVerificationOptions(new XBox(gTarget, null)) : null;
        }
		
		
		/**
		 * Returns a new Builder rather than this, so callers should keep chaining on the returned
		 * value. If the GMS setter returns null, this method returns null too.
		 */
		public final org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder setCustomData(String customData) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).setCustomData(param0)");
            com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder gTarget = ((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).setCustomData(customData);
            return gTarget != null ? new org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder(new XBox(gTarget, null)) : null;
        }
		
		
		/**
		 * Works like setCustomData: userId goes to GMS unchanged, null included, and the returned
		 * GMS builder is wrapped anew.
		 */
		public final org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder setUserId(String userId) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).setUserId(param0)");
            com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder gTarget = ((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder) this.getGInstance()).setUserId(userId);
            return gTarget != null ? new org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder(new XBox(gTarget, null)) : null;
        }
		
		
        public static org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder dynamicCast(Object obj) {
            return (org.norvevik.g.ads.rewarded.ServerSideVerificationOptions.Builder) obj;
        }

        /**
         * Mirrors the outer isInstance. False comes back before the HMS check, and a true result
         * needs the held object to be a GMS Builder, not the outer options type.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.rewarded.ServerSideVerificationOptions.Builder;
        }
    }
}
