/*
 * Exposes the library's RequestConfiguration and its Builder through objects of this package, each
 * reaching its library instance via getGInstance. The static getters read the library's rating and
 * tag constants on every call, and the instance getters read the wrapped configuration. toBuilder
 * and Builder.build move between the two wrapper types by boxing the library object the other side
 * returns. Calls that reach the library first check GlobalEnvSetting.isHms() and throw a
 * RuntimeException in HMS mode; otherwise they log a debug line tagged "XMSRouter" before
 * forwarding. The two test-device-id methods throw "Not Supported" in both modes.
 */
package org.norvevik.g.ads;

import java.util.List;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Declares no fields of its own. The library configuration is reached through the inherited
 * getGInstance, and the wrappers created here pass it in through the XBox constructor.
 */
public class RequestConfiguration extends XObject {
    /**
     * Reads the library constant on each call instead of caching it, so the returned string is the
     * library's own and can go straight to Builder.setMaxAdContentRating. The other four rating
     * getters follow the same pattern with their own constant.
     */
    public static String getMAX_AD_CONTENT_RATING_G() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_G");
            return com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_G;
        }
    }

    public static String getMAX_AD_CONTENT_RATING_MA() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_MA");
            return com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_MA;
        }
    }

    public static String getMAX_AD_CONTENT_RATING_PG() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_PG");
            return com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_PG;
        }
    }

    public static String getMAX_AD_CONTENT_RATING_T() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_T");
            return com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_T;
        }
    }

    public static String getMAX_AD_CONTENT_RATING_UNSPECIFIED() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_UNSPECIFIED");
            return com.google.android.gms.ads.RequestConfiguration.MAX_AD_CONTENT_RATING_UNSPECIFIED;
        }
    }

    /**
     * These are the int counterparts of the rating getters. The three child-directed and three
     * under-age getters return the library's tag constants for the matching Builder setters.
     */
    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE;
        }
    }

    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;
        }
    }

    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        }
    }

    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_FALSE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE;
        }
    }

    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_TRUE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE;
        }
    }

    public static int getTAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED");
            return com.google.android.gms.ads.RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        }
    }

    /**
     * Reads from the wrapped library configuration, so the result reflects what was set on the
     * builder before build.
     */
    public String getMaxAdContentRating() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration) this.getGInstance()).getMaxAdContentRating()");
            return ((com.google.android.gms.ads.RequestConfiguration)this.getGInstance()).getMaxAdContentRating();
        }
    }

    public int getTagForChildDirectedTreatment() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration) this.getGInstance()).getTagForChildDirectedTreatment()");
            return ((com.google.android.gms.ads.RequestConfiguration)this.getGInstance()).getTagForChildDirectedTreatment();
        }
    }

    public int getTagForUnderAgeOfConsent() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration) this.getGInstance()).getTagForUnderAgeOfConsent()");
            return ((com.google.android.gms.ads.RequestConfiguration)this.getGInstance()).getTagForUnderAgeOfConsent();
        }
    }

    /**
     * Always throws, in both modes, before any HMS check is made.
     */
    public List<String> getTestDeviceIds() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Returns a fresh Builder wrapper around the builder the library derives from this
     * configuration. A null from the library gives null.
     */
    public Builder toBuilder() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration) this.getGInstance()).toBuilder()");
            com.google.android.gms.ads.RequestConfiguration.Builder builder = ((com.google.android.gms.ads.RequestConfiguration)this.getGInstance()).toBuilder();
            return builder != null ? new Builder(new XBox(builder, null)) : null;
        }
    }

    /**
     * Used by build to wrap a freshly built configuration. No mode check happens here; only later
     * calls check the mode.
     */
    public RequestConfiguration(XBox box) {
        super(box);
    }

    /**
     * Performs a plain cast: null passes through, and other types throw ClassCastException.
     */
    public static RequestConfiguration dynamicCast(Object o) {
        return (RequestConfiguration) o;
    }

    /**
     * Non-XGettable input gives false in either mode, and an XGettable throws in HMS mode.
     * Otherwise the result is true only when its gInstance is a library RequestConfiguration. A
     * Builder wrapper, whose gInstance is a library builder, therefore gives false.
     */
    public static boolean isInstance(Object o) {
        boolean result;
        if (!(o instanceof XGettable)) {
            result = false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }

            result = ((XGettable) o).getGInstance() instanceof com.google.android.gms.ads.RequestConfiguration;
        }

        return result;
    }

    /**
     * Each setter returns a new Builder wrapper around whatever the library's setter returns, not
     * this object. Each step of a chain such as new
     * Builder().setTagForUnderAgeOfConsent(tag).build() therefore runs on a new wrapper.
     */
    public static class Builder extends XObject {
        /**
         * Boxes the configuration the library builds into a new RequestConfiguration, whose
         * getters then read it. A null result stays null.
         */
        public RequestConfiguration build() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration.Builder) this.getGInstance()).build()");
                com.google.android.gms.ads.RequestConfiguration configuration = ((com.google.android.gms.ads.RequestConfiguration.Builder)this.getGInstance()).build();
                return configuration != null ? new RequestConfiguration(new XBox(configuration, null)) : null;
            }
        }

        /**
         * Forwards the rating string unchecked; suitable values come from the
         * getMAX_AD_CONTENT_RATING_ getters above.
         */
        public Builder setMaxAdContentRating(String rating) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration.Builder) this.getGInstance()).setMaxAdContentRating(param0)");
                com.google.android.gms.ads.RequestConfiguration.Builder builder = ((com.google.android.gms.ads.RequestConfiguration.Builder)this.getGInstance()).setMaxAdContentRating(rating);
                return builder != null ? new Builder(new XBox(builder, null)) : null;
            }
        }

        /**
         * Forwards the int unchecked; suitable values come from the
         * getTAG_FOR_CHILD_DIRECTED_TREATMENT_ getters.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration.Builder) this.getGInstance()).setTagForChildDirectedTreatment(param0)");
                com.google.android.gms.ads.RequestConfiguration.Builder builder = ((com.google.android.gms.ads.RequestConfiguration.Builder)this.getGInstance()).setTagForChildDirectedTreatment(tag);
                return builder != null ? new Builder(new XBox(builder, null)) : null;
            }
        }

        /**
         * Forwards the int unchecked; suitable values come from the
         * getTAG_FOR_UNDER_AGE_OF_CONSENT_ getters.
         */
        public Builder setTagForUnderAgeOfConsent(int tag) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.RequestConfiguration.Builder) this.getGInstance()).setTagForUnderAgeOfConsent(param0)");
                com.google.android.gms.ads.RequestConfiguration.Builder builder = ((com.google.android.gms.ads.RequestConfiguration.Builder)this.getGInstance()).setTagForUnderAgeOfConsent(tag);
                return builder != null ? new Builder(new XBox(builder, null)) : null;
            }
        }

        /**
         * Always throws "Not Supported", so test device ids cannot be set through this builder.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            throw new RuntimeException("Not Supported");
        }

        /**
         * Wraps an existing library builder, as toBuilder and the setters do. No mode check is
         * made here.
         */
        public Builder(XBox box) {
            super(box);
        }

        /**
         * The cast of null selects the superclass constructor that takes an XBox. The new library
         * builder is then installed with setGInstance. In HMS mode the exception comes only after
         * the superclass part is constructed.
         */
        public Builder() {
            super((XBox)null);
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                this.setGInstance(new com.google.android.gms.ads.RequestConfiguration.Builder());
            }
        }

        public static Builder dynamicCast(Object o) {
            return (Builder) o;
        }

        /**
         * Applies the same rule as RequestConfiguration.isInstance but tests for the library
         * builder type, so a RequestConfiguration wrapper gives false here.
         */
        public static boolean isInstance(Object o) {
            boolean result;
            if (!(o instanceof XGettable)) {
                result = false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }

                result = ((XGettable)o).getGInstance() instanceof com.google.android.gms.ads.RequestConfiguration.Builder;
            }

            return result;
        }
    }
}
