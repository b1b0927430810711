/*
 * Exposes the Google Mobile Ads AdRequest and its Builder through proxy objects whose calls
 * forward to a wrapped com.google.android.gms.ads object, which is reached through the inherited
 * getGInstance and setGInstance. Almost every forwarding member first calls
 * GlobalEnvSetting.isHms() and throws a RuntimeException when it returns true, then logs the
 * forwarded call under the tag "XMSRouter", and only then delegates. A Builder starts with a fresh
 * GMS builder, and each supported setter wraps the returned GMS builder in a new Builder. build()
 * wraps the resulting GMS request in a new AdRequest. Members that have no forwarding path throw
 * "Not Supported" no matter what the setting is.
 */
package org.norvevik.g.ads;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Each instance carries a GMS AdRequest, read back through getGInstance(). Builder.build() creates
 * instances by boxing a built GMS request in an XBox.
 */
public final class AdRequest extends XObject {
    /**
     * Each static getter returns the GMS constant at call time. The isHms check comes before the
     * log call, so a call that throws leaves no log line.
     */
    static public int getGENDER_MALE() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.GENDER_MALE");
        return com.google.android.gms.ads.AdRequest.GENDER_MALE;
    }

    static public int getGENDER_FEMALE() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.GENDER_FEMALE");
        return com.google.android.gms.ads.AdRequest.GENDER_FEMALE;
    }

    static public int getGENDER_UNKNOWN() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.GENDER_UNKNOWN");
        return com.google.android.gms.ads.AdRequest.GENDER_UNKNOWN;
    }

    /**
     * These consent tags are the int values for Builder.setTagForUnderAgeOfConsent, which passes
     * its argument to GMS unchanged.
     */
    static public int getTAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED");
        return com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
    }

    static public int getTAG_FOR_UNDER_AGE_OF_CONSENT_TRUE() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE");
        return com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE;
    }

    static public int getTAG_FOR_UNDER_AGE_OF_CONSENT_FALSE() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE");
        return com.google.android.gms.ads.AdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE;
    }

    /**
     * These rating strings are for Builder.setMaxAdContentRating, which forwards the string as
     * given with no checking here.
     */
    static public String getMAX_AD_CONTENT_RATING_G() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_G");
        return com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_G;
    }

    static public String getMAX_AD_CONTENT_RATING_PG() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_PG");
        return com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_PG;
    }

    static public String getMAX_AD_CONTENT_RATING_T() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_T");
        return com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_T;
    }

    static public String getMAX_AD_CONTENT_RATING_MA() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_MA");
        return com.google.android.gms.ads.AdRequest.MAX_AD_CONTENT_RATING_MA;
    }

    /**
     * GMS error codes are returned as plain ints with no mapping, so callers compare them directly
     * with what GMS reports.
     */
    static public int getERROR_CODE_INTERNAL_ERROR() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR");
        return com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR;
    }

    static public int getERROR_CODE_INVALID_REQUEST() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST");
        return com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST;
    }

    static public int getERROR_CODE_NETWORK_ERROR() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR");
        return com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR;
    }

    static public int getERROR_CODE_NO_FILL() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL");
        return com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL;
    }

    /**
     * Throws unconditionally, even when isHms() is false, so this value cannot be read through
     * this class.
     */
    static public java.lang.String getDEVICE_ID_EMULATOR() {
        throw new java.lang.RuntimeException("Not Supported");
    }

    /**
     * Throws unconditionally, like getDEVICE_ID_EMULATOR.
     */
    public static int getMAX_CONTENT_URL_LENGTH() {
        throw new java.lang.RuntimeException("Not Supported");
    }


    /**
     * Casts the wrapped object to the GMS AdRequest. If the box holds any other type, the cast
     * throws ClassCastException. The Date comes back as GMS gives it, with no wrapping.
     */
    public final java.util.Date getBirthday() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest) this.getGInstance()).getBirthday()");
        return ((com.google.android.gms.ads.AdRequest) this.getGInstance()).getBirthday();
    }

    public final java.lang.String getContentUrl() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest) this.getGInstance()).getContentUrl()");
        return ((com.google.android.gms.ads.AdRequest) this.getGInstance()).getContentUrl();
    }

    /**
     * The result is meant to be compared with getGENDER_MALE, getGENDER_FEMALE or
     * getGENDER_UNKNOWN, which read the same GMS constants.
     */
    public final int getGender() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest) this.getGInstance()).getGender()");
        return ((com.google.android.gms.ads.AdRequest) this.getGInstance()).getGender();
    }

    /**
     * Returns the keyword set that GMS holds, which includes any words added through
     * Builder.addKeyword before build().
     */
    public final java.util.Set<java.lang.String> getKeywords() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest) this.getGInstance()).getKeywords()");
        return ((com.google.android.gms.ads.AdRequest) this.getGInstance()).getKeywords();
    }

    public final android.location.Location getLocation() {
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest) this.getGInstance()).getLocation()");
        return ((com.google.android.gms.ads.AdRequest) this.getGInstance()).getLocation();
    }


    /**
     * Throws before the context is used. Because the isHms check is not reached, the result is the
     * same whatever the setting.
     */
    public final boolean isTestDevice(android.content.Context context) {
        throw new java.lang.RuntimeException("Not Supported");
    }


    /**
     * Throws before adapterClass is read, so the generic bound on XT_ is the only check callers
     * get.
     */
    public final <XT_ extends org.norvevik.g.ads.mediation.MediationExtrasReceiver> android.os.Bundle getNetworkExtrasBundle(java.lang.Class<XT_> adapterClass) {
        throw new java.lang.RuntimeException("Not Supported");
    }


    public final <XT_ extends org.norvevik.g.ads.mediation.customevent.CustomEvent> android.os.Bundle getCustomEventExtrasBundle(java.lang.Class<XT_> adapterClass) {
        throw new java.lang.RuntimeException("Not Supported");
    }


    /**
     * Stores the given box without the isHms check. Unlike Builder(), it creates no GMS object, so
     * the box must already hold a GMS AdRequest for the getters' casts to work.
     */
    public AdRequest(org.norvevik.g.utils.XBox box) {
        super(box);
    }


    /**
     * A plain Java cast that never looks at the wrapped object. A null argument passes through as
     * null, and any other type throws ClassCastException.
     */
    static public AdRequest dynamicCast(Object from) {
        return ((AdRequest) from);
    }

    /**
     * The instanceof test fails for null and for non-XGettable objects, so those return false
     * before the setting is checked. Only XGettable inputs can reach the exception. A Builder
     * proxy returns false here, because it wraps a GMS Builder and not a GMS AdRequest.
     */
    static public boolean isInstance(Object from) {
        if (!(from instanceof org.norvevik.g.utils.XGettable))
            return false;
        if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
        return ((XGettable) from).getGInstance() instanceof com.google.android.gms.ads.AdRequest;
    }

    /**
     * Holds a GMS AdRequest.Builder as its wrapped instance. Each setter hands back a new proxy
     * around GMS's return value rather than this.
     */
    final static public class Builder extends org.norvevik.g.utils.XObject {

        public Builder() {
            // Java requires the superclass constructor to run first, so a null box is passed and
            // the GMS builder is installed afterwards. If isHms() is true, the throw leaves the
            // caller with no object.
            super((org.norvevik.g.utils.XBox) null);
            if (GlobalEnvSetting.isHms()) throw new java.lang.RuntimeException("HMS is not supported");
            this.setGInstance(new com.google.android.gms.ads.AdRequest.Builder());
        }

        public final AdRequest build() {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).build()");
            // Casts the wrapped object to the GMS builder and asks it for the finished request.
            com.google.android.gms.ads.AdRequest ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).build();
            // A null result from GMS maps to null. Any other result is boxed with a null second
            // slot, which is the same form the setters use for builders.
            return (ret == null) ? null : (new AdRequest(new org.norvevik.g.utils.XBox(ret, null)));
        }

        public final Builder setBirthday(java.util.Date birthday) {
            throw new java.lang.RuntimeException("Not Supported");
        }

        public final Builder setContentUrl(java.lang.String contentUrl) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setContentUrl(param0)");
            // The result is a new Builder around whatever GMS returned, so comparing the receiver
            // with the result by reference gives false even though both may reach the same GMS
            // builder.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setContentUrl(contentUrl);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }

        public final Builder setGender(int gender) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setGender(param0)");
            // The int is forwarded unchecked. Expected values come from the getGENDER_* getters of
            // the outer class.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setGender(gender);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }


        public final Builder setLocation(android.location.Location location) {
            throw new java.lang.RuntimeException("Not Supported");
        }


        public final Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            throw new java.lang.RuntimeException("Not Supported");
        }

        public final Builder setTagForUnderAgeOfConsent(int tag) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setTagForUnderAgeOfConsent(param0)");
            // Accepts the ints from the getTAG_FOR_UNDER_AGE_OF_CONSENT_* getters and forwards
            // them without validation.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setTagForUnderAgeOfConsent(tag);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }


        public final Builder tagForChildDirectedTreatment(boolean childDirected) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).tagForChildDirectedTreatment(param0)");
            // The boolean goes straight to GMS. Nothing here links it to the consent tag set by
            // setTagForUnderAgeOfConsent.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).tagForChildDirectedTreatment(childDirected);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }


        public final Builder setRequestAgent(java.lang.String requestAgent) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setRequestAgent(param0)");
            // The agent string is forwarded as given, and a null value is left for GMS to handle.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setRequestAgent(requestAgent);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }


        public final Builder addKeyword(java.lang.String keyword) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).addKeyword(param0)");
            // Each call forwards one keyword. Adding the same word twice makes two GMS calls, and
            // getKeywords on the built request shows what GMS kept.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).addKeyword(keyword);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }

        public final Builder setMaxAdContentRating(java.lang.String maxAdContentRating) {
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setMaxAdContentRating(param0)");
            // Accepts one of the getMAX_AD_CONTENT_RATING_* strings, which are forwarded
            // unchanged.
            com.google.android.gms.ads.AdRequest.Builder ret = ((com.google.android.gms.ads.AdRequest.Builder) this.getGInstance()).setMaxAdContentRating(maxAdContentRating);
            return (ret == null) ? null : (new Builder(new org.norvevik.g.utils.XBox(ret, null)));
        }


        /**
         * Used by every setter to wrap the GMS builder it got back. Like the outer class's box
         * constructor, it skips the isHms check.
         */
        public Builder(XBox box) {
            super(box);
        }


        /**
         * Throws before networkExtras is read.
         */
        public final Builder addNetworkExtras(org.norvevik.g.ads.mediation.NetworkExtras networkExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }


        /**
         * Throws without reading either argument.
         */
        public final Builder addNetworkExtrasBundle(java.lang.Class<? extends org.norvevik.g.ads.mediation.MediationExtrasReceiver> adapterClass, android.os.Bundle networkExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }


        /**
         * Throws without reading either argument.
         */
        public final Builder addCustomEventExtrasBundle(java.lang.Class<? extends org.norvevik.g.ads.mediation.customevent.CustomEvent> adapterClass, android.os.Bundle customEventExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }


        /**
         * Throws unconditionally, so test devices cannot be registered through this class.
         */
        public final Builder addTestDevice(String deviceId) {
            throw new java.lang.RuntimeException("Not Supported");
        }

        /**
         * Works like the outer dynamicCast: a null argument passes through, and a non-Builder
         * throws ClassCastException.
         */
        static public Builder dynamicCast(Object from) {
            return ((Builder) from);
        }

        /**
         * Gives false for null and for non-XGettable objects before the setting is checked. It
         * gives true only when the wrapped object is a GMS AdRequest.Builder, so an AdRequest
         * proxy returns false.
         */
        static public boolean isInstance(Object from) {
            if (!(from instanceof org.norvevik.g.utils.XGettable))
                return false;
            if (GlobalEnvSetting.isHms())
                throw new java.lang.RuntimeException("HMS is not supported");
            return ((XGettable) from).getGInstance() instanceof com.google.android.gms.ads.AdRequest.Builder;
        }
    }


}
