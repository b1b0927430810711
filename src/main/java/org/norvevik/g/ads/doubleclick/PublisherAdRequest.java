/*
 * Wraps the com.google.android.gms.ads.doubleclick PublisherAdRequest and its Builder so callers
 * work only with org.norvevik types. Each supported call first checks GlobalEnvSetting.isHms() and
 * throws a RuntimeException when it reports true. Otherwise it logs a debug line under the tag
 * "XMSRouter" and forwards to the GMS object returned by getGInstance(). A request is made by
 * creating a Builder with the no-argument constructor, chaining setters and calling build(), which
 * wraps the GMS result in a new PublisherAdRequest whose getters read it back. Static getters
 * expose GMS constants the same way, and many members throw "Not Supported" whatever the
 * environment.
 */
package org.norvevik.g.ads.doubleclick;

/**
 * Wrapper whose state lives in the XObject superclass; it holds no fields of its own and reads
 * everything through getGInstance() cast to the GMS request type.
 */
public final class PublisherAdRequest extends org.norvevik.g.utils.XObject {

    /**
     * Used by Builder.build() with a box around the GMS request. No environment check runs here,
     * so wrapping succeeds even when isHms() is true; failure comes only on the first forwarded
     * call.
     */
    public PublisherAdRequest(org.norvevik.g.utils.XBox box) {
        super(box);
    }


    /**
     * Casts getGInstance() to the GMS request on every call, so a wrapper built around an object
     * of another type fails here with ClassCastException rather than at construction.
     */
    public final java.lang.String getContentUrl() {
        // The environment check comes before logging, so nothing is logged when the call is
        // refused.
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            // The log text is a fixed string naming the forwarded call and contains no request
            // data.
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getContentUrl()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getContentUrl();
        }
    }
    /**
     * Throws for every caller, in both environments, so custom targeting can never be read back.
     * Builder's addCustomTargeting overloads also throw, so nothing can set it through this
     * wrapper either.
     */
    public final android.os.Bundle getCustomTargeting() {
        throw new java.lang.RuntimeException("Not Supported");
    }
    /**
     * Builder.setBirthday throws, so a request built through this wrapper's Builder cannot set a
     * birthday; the value returned is whatever the wrapped GMS request carries.
     */
    public final java.util.Date getBirthday() {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getBirthday()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getBirthday();
        }
    }
    /**
     * The int returned is meant to be compared with getGENDER_MALE(), getGENDER_FEMALE() or
     * getGENDER_UNKNOWN() rather than literal numbers, since those getters read the same GMS
     * constants that Builder.setGender accepts.
     */
    public final int getGender() {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getGender()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getGender();
        }
    }
    /**
     * Always throws, matching Builder.setManualImpressionsEnabled, which also throws.
     */
    public final boolean getManualImpressionsEnabled() {
        throw new java.lang.RuntimeException("Not Supported");
    }
    /**
     * Builder.setLocation throws, so this wrapper's Builder cannot supply a location; the result
     * is whatever the wrapped GMS request holds.
     */
    public final android.location.Location getLocation() {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getLocation()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getLocation();
        }
    }
    /**
     * Readable here, but Builder.setPublisherProvidedId throws, so the value comes only from how
     * the wrapped GMS request was built.
     */
    public final java.lang.String getPublisherProvidedId() {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getPublisherProvidedId()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getPublisherProvidedId();
        }
    }
    /**
     * Returns the set from the GMS request directly, with no copy made here; it reflects every
     * Builder.addKeyword call made before build().
     */
    public final java.util.Set<java.lang.String> getKeywords() {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getKeywords()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdRequest) this.getGInstance()).getKeywords();
        }
    }

    /**
     * The generic bound refers to the org.norvevik mediation type, which the GMS request does not
     * accept, and the method throws in both environments.
     */
    public final <XT extends org.norvevik.g.ads.mediation.MediationExtrasReceiver> android.os.Bundle getNetworkExtrasBundle(java.lang.Class<XT> adapterClass) {
        throw new java.lang.RuntimeException("Not Supported");
    }
    /**
     * Always throws, so test-device status cannot be queried; addTestDevice and
     * getDEVICE_ID_EMULATOR also throw.
     */
    public final boolean isTestDevice(android.content.Context context) {
        throw new java.lang.RuntimeException("Not Supported");
    }
    /**
     * Always throws regardless of the class passed, including null.
     */
    public final <XT extends org.norvevik.g.ads.mediation.NetworkExtras> XT getNetworkExtras(java.lang.Class<XT> networkExtrasClass) {
        throw new java.lang.RuntimeException("Not Supported");
    }
    /**
     * Always throws; Builder.addCustomEventExtrasBundle throws as well, so custom event extras are
     * unavailable in both directions.
     */
    public final <XT extends org.norvevik.g.ads.mediation.customevent.CustomEvent> android.os.Bundle getCustomEventExtrasBundle(java.lang.Class<XT> adapterClass) {
        throw new java.lang.RuntimeException("Not Supported");
    }



    /**
     * Unlike the other static getters, this one throws even when isHms() is false, so no emulator
     * id can be obtained for addTestDevice.
     */
    public static java.lang.String getDEVICE_ID_EMULATOR(){
        throw new java.lang.RuntimeException("Not Supported");

    }
    /**
     * Each static getter reads the GMS constant afresh on each call and logs one debug line per
     * call. The MAX_AD_CONTENT_RATING values are the strings to pass to
     * Builder.setMaxAdContentRating.
     */
    public static java.lang.String getMAX_AD_CONTENT_RATING_MA(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_MA");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_MA;
        }
    }
    /**
     * With isHms() false, a call logs the constant's name under "XMSRouter" and returns GMS
     * GENDER_FEMALE, which Builder.setGender accepts.
     */
    public static int getGENDER_FEMALE(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_FEMALE");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_FEMALE;
        }
    }
    /**
     * Same pattern as getMAX_AD_CONTENT_RATING_MA; the result is meant for
     * Builder.setMaxAdContentRating.
     */
    public static java.lang.String getMAX_AD_CONTENT_RATING_G(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_G");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_G;
        }
    }

    /**
     * Same pattern; logs, then returns the GMS MAX_AD_CONTENT_RATING_PG string.
     */
    public static java.lang.String getMAX_AD_CONTENT_RATING_PG(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_PG");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_PG;
        }
    }
    /**
     * The three TAG_FOR_UNDER_AGE_OF_CONSENT getters supply the only values
     * Builder.setTagForUnderAgeOfConsent is given through this wrapper's constants.
     */
    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_FALSE(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE;
        }
    }
    /**
     * The ERROR_CODE getters only expose GMS constants; nothing in this class compares against
     * them.
     */
    public static int getERROR_CODE_NETWORK_ERROR(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_NETWORK_ERROR");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_NETWORK_ERROR;
        }
    }
    /**
     * Same pattern as getTAG_FOR_UNDER_AGE_OF_CONSENT_FALSE.
     */
    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_TRUE(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE;
        }
    }
    /**
     * Pairs with getGender(): a request built after setGender(getGENDER_MALE()) should report this
     * value back.
     */
    public static int getGENDER_MALE(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_MALE");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_MALE;
        }
    }
    /**
     * Same pattern; the unspecified tag value for setTagForUnderAgeOfConsent.
     */
    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        }
    }
    /**
     * Same pattern; rating string for setMaxAdContentRating.
     */
    public static java.lang.String getMAX_AD_CONTENT_RATING_T(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_T");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.MAX_AD_CONTENT_RATING_T;
        }
    }
    /**
     * Same pattern; logs and returns the GMS ERROR_CODE_NO_FILL.
     */
    public static int getERROR_CODE_NO_FILL(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_NO_FILL");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_NO_FILL;
        }
    }
    /**
     * Same pattern; logs and returns the GMS ERROR_CODE_INVALID_REQUEST.
     */
    public static int getERROR_CODE_INVALID_REQUEST(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_INVALID_REQUEST");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_INVALID_REQUEST;
        }
    }
    /**
     * Same pattern; third of the gender values getGender() can be compared against.
     */
    public static int getGENDER_UNKNOWN(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_UNKNOWN");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.GENDER_UNKNOWN;
        }
    }
    /**
     * Same pattern; logs and returns the GMS ERROR_CODE_INTERNAL_ERROR.
     */
    public static int getERROR_CODE_INTERNAL_ERROR(){
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR");
            return com.google.android.gms.ads.doubleclick.PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR;
        }
    }





    /**
     * Builder wrapper; like the outer class it keeps its GMS builder in the XObject superclass and
     * reaches it through getGInstance().
     */
    public final static class Builder extends org.norvevik.g.utils.XObject {


        /**
         * Wraps an existing GMS builder without an environment check; each chaining setter uses it
         * to wrap the builder GMS returns.
         */
        public Builder(org.norvevik.g.utils.XBox box) {
            super(box);
        }


        public Builder() {
            // Java requires the superclass call first, so the wrapper starts with no instance and
            // installs the GMS builder afterwards.
            super(null);

            // When isHms() is true the constructor throws after super(null), so no half-made
            // Builder reaches the caller.
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                this.setGInstance(new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder());
            }
        }

        /**
         * Returns a new Builder wrapper around the GMS builder's return value rather than this, so
         * callers must keep chaining on the returned object; comparing it with the original
         * wrapper by identity yields false.
         */
        public final Builder tagForChildDirectedTreatment(boolean childDirected) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).tagForChildDirectedTreatment(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).tagForChildDirectedTreatment(childDirected);
                // A null return from GMS is passed through as null instead of being wrapped, so
                // chaining after it would throw NullPointerException.
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }

        /**
         * Same forwarding and rewrapping as tagForChildDirectedTreatment; the logged text says
         * param0 and never includes the URL.
         */
        public final Builder setContentUrl(java.lang.String contentUrl) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setContentUrl(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setContentUrl(contentUrl);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }
        /**
         * Expects one of the getGENDER_* values; any int is passed to GMS unchecked here.
         */
        public final Builder setGender(int gender) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setGender(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setGender(gender);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }
        /**
         * Always throws, so no test device can be registered through this wrapper.
         */
        public final Builder addTestDevice(java.lang.String deviceId) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Accepts the getTAG_FOR_UNDER_AGE_OF_CONSENT_* values; the int is forwarded without range
         * checks.
         */
        public final Builder setTagForUnderAgeOfConsent(int tag) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setTagForUnderAgeOfConsent(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setTagForUnderAgeOfConsent(tag);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }
        /**
         * This overload and the single-value one both throw, in both environments.
         */
        public final Builder addCustomTargeting(java.lang.String key, java.util.List<java.lang.String> values) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws, which is why getLocation() can only report what the GMS request already
         * holds.
         */
        public final Builder setLocation(android.location.Location location) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws.
         */
        public final Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Each call forwards one keyword; the accumulated set is read back through getKeywords()
         * after build().
         */
        public final Builder addKeyword(java.lang.String keyword) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).addKeyword(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).addKeyword(keyword);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }
        /**
         * Always throws; see getPublisherProvidedId().
         */
        public final Builder setPublisherProvidedId(java.lang.String publisherProvidedId) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Pass a string from a getMAX_AD_CONTENT_RATING_* getter; the value is not validated here.
         */
        public final Builder setMaxAdContentRating(java.lang.String maxAdContentRating) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setMaxAdContentRating(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setMaxAdContentRating(maxAdContentRating);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }
        /**
         * Single-value overload; throws like the list overload.
         */
        public final Builder addCustomTargeting(java.lang.String key, java.lang.String value) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws.
         */
        public final Builder addCategoryExclusion(java.lang.String category) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Forwards the agent string and rewraps the returned GMS builder like the other setters.
         */
        public final Builder setRequestAgent(java.lang.String requestAgent) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setRequestAgent(param0)");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).setRequestAgent(requestAgent);
                return ret == null ? null : new Builder(new org.norvevik.g.utils.XBox(ret, null));
            }
        }

        /**
         * Always throws; the mediation adapter class cannot be mapped to a GMS type here.
         */
        public final Builder addNetworkExtrasBundle(java.lang.Class<? extends org.norvevik.g.ads.mediation.MediationExtrasReceiver> adapterClass, android.os.Bundle networkExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws, so getBirthday() cannot report a birthday set through this Builder.
         */
        public final Builder setBirthday(java.util.Date birthday) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws.
         */
        public final Builder setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws.
         */
        public final Builder addNetworkExtras(org.norvevik.g.ads.mediation.NetworkExtras networkExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Always throws.
         */
        public final Builder addCustomEventExtrasBundle(java.lang.Class<? extends org.norvevik.g.ads.mediation.customevent.CustomEvent> adapterClass, android.os.Bundle customEventExtras) {
            throw new java.lang.RuntimeException("Not Supported");
        }
        /**
         * Each call builds from the current state of the underlying GMS builder and wraps the
         * result in a new PublisherAdRequest through its box constructor.
         */
        public final PublisherAdRequest build() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).build()");
                com.google.android.gms.ads.doubleclick.PublisherAdRequest ret = ((com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder) this.getGInstance()).build();
                // A null request from GMS yields null rather than a wrapper around null.
                return ret == null ? null : new PublisherAdRequest(new org.norvevik.g.utils.XBox(ret, null));
            }
        }

        /**
         * Unchecked cast of the wrapper itself: null returns null, and an object that is not a
         * Builder throws ClassCastException; the wrapped GMS instance is never examined.
         */
        public static Builder dynamicCast(Object obj) {
            return (Builder)obj;
        }

        public static boolean isInstance(Object obj) {
            // Null and non-XGettable objects fail the instanceof test and return false before the
            // environment check, so they never trigger the isHms() exception.
            if(!(obj instanceof org.norvevik.g.utils.XGettable)) {
                return false;
            }

            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            } else {
                // Tests the wrapped object, not the wrapper, so a PublisherAdRequest wrapper or
                // any XGettable holding another GMS type returns false.
                return ((org.norvevik.g.utils.XGettable<?>) obj).getGInstance() instanceof com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder;
            }
        }



    }


    /**
     * Plain cast like Builder.dynamicCast: null passes through and any other type throws
     * ClassCastException.
     */
    public static PublisherAdRequest dynamicCast(Object obj) {
        return (PublisherAdRequest)obj;
    }

    /**
     * Mirrors Builder.isInstance, but true only when the wrapped GMS object is a built request.
     */
    public static boolean isInstance(Object obj) {
        if(!(obj instanceof org.norvevik.g.utils.XGettable)) {
            return false;
        }

        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        } else {
            // A Builder wrapper returns false here, because its GMS object is the builder type,
            // not the request type.
            return ((org.norvevik.g.utils.XGettable<?>) obj).getGInstance() instanceof com.google.android.gms.ads.doubleclick.PublisherAdRequest;
        }
    }


}
