/*
 * Wraps the Google Mobile Ads AdLoader and its Builder so that callers work only with this
 * library's wrapper types. Each supported method throws on HMS. Otherwise it logs the routed call
 * under the "XMSRouter" tag, unwraps any wrapper arguments to their Google objects, and calls the
 * matching Google method. Google objects that come back are wrapped again in fresh XBox-backed
 * wrappers. The usual flow is: create a Builder from a context and ad unit id, chain listener and
 * option calls, call build, then call loadAd or loadAds on the resulting AdLoader. Some methods
 * throw "Not Supported" in every environment.
 */
package org.norvevik.g.ads;

import android.content.Context;

import org.norvevik.g.ads.doubleclick.PublisherAdRequest;
import org.norvevik.g.ads.formats.NativeAdOptions;
import org.norvevik.g.ads.formats.NativeAppInstallAd;
import org.norvevik.g.ads.formats.NativeContentAd;
import org.norvevik.g.ads.formats.NativeCustomTemplateAd;
import org.norvevik.g.ads.formats.OnPublisherAdViewLoadedListener;
import org.norvevik.g.ads.formats.PublisherAdViewOptions;
import org.norvevik.g.ads.formats.UnifiedNativeAd;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class AdLoader extends XObject {
    public AdLoader(XBox xbox) {
        super(xbox);
    }

    /**
     * Throws in every environment, before any environment check.
     */
    public String getMediationAdapterClassName() {
        throw new RuntimeException("Not Supported");
    }

    public boolean isLoading() {
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader) this.getGInstance()).isLoading()");
            // Returns the Google loader's own loading state; the wrapper keeps no state of its
            // own.
            return ((com.google.android.gms.ads.AdLoader) this.getGInstance()).isLoading();
        }
    }

    /**
     * The request is unwrapped to its Google PublisherAdRequest. A null request is passed to the
     * Google loader as null and is not rejected here.
     */
    public void loadAd(PublisherAdRequest request) {
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAd(((com.google.android.gms.ads.doubleclick.PublisherAdRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAd(request == null ? null : (com.google.android.gms.ads.doubleclick.PublisherAdRequest) request.getGInstance());
        }
    }

    /**
     * Same routing as the PublisherAdRequest overload, unwrapping to a Google AdRequest instead.
     */
    public void loadAd(AdRequest request) {
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAd(((com.google.android.gms.ads.AdRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAd(request == null ? null : (com.google.android.gms.ads.AdRequest) request.getGInstance());
        }
    }

    /**
     * maxNumberOfAds is passed through without any range check in this code.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAds(((com.google.android.gms.ads.AdRequest) ((param0) == null ? null : (param0.getGInstance()))), param1)");
            ((com.google.android.gms.ads.AdLoader) this.getGInstance()).loadAds(request == null ? null : (com.google.android.gms.ads.AdRequest) request.getGInstance(), maxNumberOfAds);
        }
    }

    /**
     * A plain cast: null returns null, and any object that is not an AdLoader throws
     * ClassCastException.
     */
    public static AdLoader dynamicCast(Object obj) {
        return (AdLoader) obj;
    }


    public static boolean isInstance(Object obj) {
        // Returns false for an object that is not XGettable before the HMS check, so that case
        // does not throw on HMS.
        if (!(obj instanceof XGettable)) return false;
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.AdLoader;
    }

    /**
     * Wraps a Google AdLoader.Builder. Each chained call returns a new Builder wrapper around
     * whatever the Google builder returned, so callers should continue with the returned object.
     */
    public static class Builder extends XObject {
        public Builder(XBox xbox) {
            super(xbox);
        }

        /**
         * Creates the underlying Google builder. On HMS this throws after the superclass
         * constructor runs, so the G instance is never set.
         */
        public Builder(Context context, String adUnitId) {
            super((XBox) null);
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else this.setGInstance(new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId));
        }

        /**
         * A null from the Google build yields null. Otherwise the loader is boxed with a null
         * second XBox argument, the same pattern used for every returned wrapper here.
         */
        public AdLoader build() {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).build()");
                // The Google loader produced here is the G instance that isLoading, loadAd and
                // loadAds later cast and call.
                com.google.android.gms.ads.AdLoader ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).build();
                return ret == null ? null : new AdLoader(new XBox(ret, null));
            }
        }

        /**
         * The listener is passed through its own accessor for the Google-side app-install
         * listener; a null listener goes through as null.
         */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forAppInstallAd(((param0) == null ? null : (param0.getGInstanceOnAppInstallAdLoadedListener())))");
                // The Google builder's return value, not this wrapper, becomes the G instance of
                // the returned Builder.
                com.google.android.gms.ads.AdLoader.Builder ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forAppInstallAd(listener == null ? null : listener.getGInstanceOnAppInstallAdLoadedListener());
                return ret == null ? null : new Builder(new XBox(ret, null));
            }
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forContentAd(((param0) == null ? null : (param0.getGInstanceOnContentAdLoadedListener())))");
                com.google.android.gms.ads.AdLoader.Builder ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forContentAd(listener == null ? null : listener.getGInstanceOnContentAdLoadedListener());
                return ret == null ? null : new Builder(new XBox(ret, null));
            }
        }

        /**
         * Throws in every environment and ignores all three arguments.
         */
        public Builder forCustomTemplateAd(String templateId, NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener, NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            throw new RuntimeException("Not Supported");
        }

        /**
         * Throws in every environment; the sizes varargs array is never read.
         */
        public Builder forPublisherAdView(OnPublisherAdViewLoadedListener listener, AdSize ...sizes) {
            throw new RuntimeException("Not Supported");
        }

        /**
         * Unwraps the listener through its unified-native accessor, the same pattern as
         * forAppInstallAd.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forUnifiedNativeAd(((param0) == null ? null : (param0.getGInstanceOnUnifiedNativeAdLoadedListener())))");
                com.google.android.gms.ads.AdLoader.Builder ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).forUnifiedNativeAd(listener == null ? null : listener.getGInstanceOnUnifiedNativeAdLoadedListener());
                return ret == null ? null : new Builder(new XBox(ret, null));
            }
        }

        /**
         * Passes listener.getGInstance() to Google. For an AdListener made with its no-argument
         * constructor, that object is its GImpl, so SDK events return to the subclass's overrides.
         * For a wrapped listener, it is the wrapped Google listener.
         */
        public Builder withAdListener(AdListener listener) {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).withAdListener(((com.google.android.gms.ads.AdListener) ((param0) == null ? null : (param0.getGInstance()))))");
                com.google.android.gms.ads.AdLoader.Builder ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).withAdListener(listener == null ? null : (com.google.android.gms.ads.AdListener) listener.getGInstance());
                return ret == null ? null : new Builder(new XBox(ret, null));
            }
        }

        /**
         * The options wrapper is unwrapped to its Google NativeAdOptions; null is passed as null.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).withNativeAdOptions(((com.google.android.gms.ads.formats.NativeAdOptions) ((param0) == null ? null : (param0.getGInstance()))))");
                com.google.android.gms.ads.AdLoader.Builder ret = ((com.google.android.gms.ads.AdLoader.Builder) this.getGInstance()).withNativeAdOptions(options == null ? null : (com.google.android.gms.ads.formats.NativeAdOptions) options.getGInstance());
                return ret == null ? null : new Builder(new XBox(ret, null));
            }
        }

        /**
         * Throws in every environment, like the other unsupported builder methods.
         */
        public Builder withPublisherAdViewOptions(PublisherAdViewOptions options) {
            throw new RuntimeException("Not Supported");
        }

        public static Builder dynamicCast(Object obj) {
            return (Builder) obj;
        }


        /**
         * Matches on the wrapped G instance being a Google AdLoader.Builder; an object that is not
         * XGettable returns false without reaching the HMS check.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) return false;
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            else return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.AdLoader.Builder;
        }
    }
}
