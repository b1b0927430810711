/*
 * Wraps the GMS NativeAppInstallAd behind an abstract org.norvevik type. The abstract class
 * declares the ad accessors, and its static XImpl subclass implements them by casting
 * getGInstance() to the GMS ad and forwarding each call. Results that are GMS objects
 * (AdChoicesInfo, icon, images, VideoController) are wrapped again in new wrapper instances inside
 * a fresh XBox, and a null single result comes back as null. The nested
 * OnAppInstallAdLoadedListener bridges load callbacks both ways: GMS to org.norvevik through an
 * anonymous adapter, and org.norvevik to GMS through its XImpl. The forwarding methods check
 * GlobalEnvSetting.isHms() first and throw a RuntimeException on HMS.
 */
package org.norvevik.g.ads.formats;

import org.norvevik.g.utils.XGettable;

public abstract class NativeAppInstallAd extends org.norvevik.g.ads.formats.NativeAd {
    /**
     * This is the only constructor, and it passes the box straight to NativeAd. Concrete instances
     * come from XImpl, whether created directly, by dynamicCast wrapping a GMS ad, or by the
     * listener adapter.
     */
    public NativeAppInstallAd(org.norvevik.g.utils.XBox box) {

            super(box);

    }



















        /**
         * Each ASSET_ getter logs the GMS field name and returns that GMS constant. On HMS these
         * getters throw instead.
         */
        public static java.lang.String getASSET_ATTRIBUTION_ICON_IMAGE() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_ATTRIBUTION_ICON_IMAGE");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_ATTRIBUTION_ICON_IMAGE;
            }
        }
        public static java.lang.String getASSET_BODY() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_BODY");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_BODY;
            }
        }
        public static java.lang.String getASSET_CALL_TO_ACTION() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_CALL_TO_ACTION");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_CALL_TO_ACTION;
            }
        }
        public static java.lang.String getASSET_HEADLINE() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_HEADLINE");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_HEADLINE;
            }
        }
        public static java.lang.String getASSET_ICON() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_ICON");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_ICON;
            }
        }
        public static java.lang.String getASSET_IMAGE() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_IMAGE");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_IMAGE;
            }
        }
        public static java.lang.String getASSET_MEDIA_VIDEO() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_MEDIA_VIDEO");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_MEDIA_VIDEO;
            }
        }
        public static java.lang.String getASSET_PRICE() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_PRICE");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_PRICE;
            }
        }
        public static java.lang.String getASSET_STAR_RATING() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_STAR_RATING");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_STAR_RATING;
            }
        }
        public static java.lang.String getASSET_STORE() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_STORE");
                return com.google.android.gms.ads.formats.NativeAppInstallAd.ASSET_STORE;
            }
        }

    /**
     * The abstract accessors below are the contract that XImpl fulfils by forwarding to the
     * wrapped GMS ad. Any other concrete subclass must supply every one of them itself.
     */
    public abstract void destroy();

    public abstract org.norvevik.g.ads.formats.NativeAd.AdChoicesInfo getAdChoicesInfo();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract android.os.Bundle getExtras();

    public abstract CharSequence getHeadline();

    public abstract org.norvevik.g.ads.formats.NativeAd.Image getIcon();

    public abstract java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> getImages();

    public abstract CharSequence getMediationAdapterClassName();

    public abstract CharSequence getPrice();

    public abstract java.lang.Double getStarRating();

    public abstract CharSequence getStore();

    public abstract org.norvevik.g.ads.VideoController getVideoController();























































































































































































































































































    /**
     * This listener can sit on either side of the GMS boundary. An XGettable implementation
     * already holds a GMS listener, while a plain implementation is adapted into a GMS listener on
     * demand by getGInstanceOnAppInstallAdLoadedListener.
     */
    public interface OnAppInstallAdLoadedListener extends org.norvevik.g.utils.XInterface {
        /**
         * On HMS this throws. Otherwise it returns whatever
         * getGInstanceOnAppInstallAdLoadedListener gives, which is a new adapter per call for
         * non-XGettable listeners.
         */
        default Object getZInstanceOnAppInstallAdLoadedListener() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                return this.getGInstanceOnAppInstallAdLoadedListener();
            }
        }

        default com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener getGInstanceOnAppInstallAdLoadedListener() {
            // An XGettable listener, such as XImpl, already wraps a GMS listener, so that instance
            // is returned as is and no adapter is built.
            if (this instanceof XGettable) {
                return (com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener)((XGettable)this).getGInstance();
            }
            // For a plain implementation, a new anonymous GMS listener is created on every call,
            // so two calls give two distinct GMS objects. This adapter wraps each GMS ad it
            // receives in a new NativeAppInstallAd.XImpl inside a fresh XBox, passes a null ad
            // through as null, and then calls this listener's own onAppInstallAdLoaded.
            return new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {

                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
                    OnAppInstallAdLoadedListener.this.onAppInstallAdLoaded(ad != null ? new NativeAppInstallAd.XImpl(new org.norvevik.g.utils.XBox(ad, null)) : null);
                }
            };
        }

        /**
         * XGettable listeners report their HMS-side instance. Any other listener gets a fresh
         * Object per call, a placeholder with no behaviour, so two calls never return the same
         * object.
         */
        default Object getHInstanceOnAppInstallAdLoadedListener() {
            if (this instanceof org.norvevik.g.utils.XGettable) {
                return ((org.norvevik.g.utils.XGettable)this).getHInstance();
            }
            return new Object();
        }







































        /**
         * The decision is made in layers. A non-XInterface is rejected, an XGettable is judged by
         * the type of its GMS instance (throwing on HMS), and any other object must implement this
         * interface. For example, a plain class that implements this interface but not XGettable
         * returns true without isHms being consulted.
         */
        static boolean isInstance(Object o) {
            if (!(o instanceof org.norvevik.g.utils.XInterface)) {
                return false;
            }
            else if (o instanceof XGettable) {
                if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                    throw new java.lang.RuntimeException("HMS is not supported");
                }
                else {
                    return (((org.norvevik.g.utils.XGettable)o).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener);
                }
            }
            else return o instanceof OnAppInstallAdLoadedListener;
        }


        /**
         * An object that already implements this interface is returned unchanged. Another
         * XGettable has its GMS instance cast to the GMS listener type, which raises
         * ClassCastException if it is not one, and wrapped in a new XImpl. Anything else falls to
         * a plain cast, which lets null through and throws ClassCastException for other objects.
         */
        static OnAppInstallAdLoadedListener dynamicCast(Object o) {
            if (o instanceof OnAppInstallAdLoadedListener) return (OnAppInstallAdLoadedListener)o;
            else if (o instanceof XGettable) {
                    com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener gListener = (com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener) ((XGettable)o).getGInstance();
                    return new OnAppInstallAdLoadedListener.XImpl(new org.norvevik.g.utils.XBox(gListener, null));
                }
            else return (OnAppInstallAdLoadedListener) o;
        }



        /**
         * The adapter built above calls this with a wrapped ad, or with null when GMS delivered
         * null.
         */
        void onAppInstallAdLoaded(org.norvevik.g.ads.formats.NativeAppInstallAd ad);





















        /**
         * Wraps a GMS listener held in an XBox. Calling onAppInstallAdLoaded on it pushes the ad
         * back to that GMS listener, the opposite direction to the anonymous adapter.
         */
        class XImpl extends org.norvevik.g.utils.XObject implements org.norvevik.g.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener   {

            public XImpl(org.norvevik.g.utils.XBox box) {
                super(box);
            }

    /**
     * The ad is unwrapped to its GMS instance, with null staying null, and the wrapped GMS
     * listener is invoked. This throws on HMS before anything is logged.
     */
    public void onAppInstallAdLoaded(org.norvevik.g.ads.formats.NativeAppInstallAd ad) {
        if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
            throw new java.lang.RuntimeException("HMS is not supported");
        }
        else {
            org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener) this.getGInstance()).onAppInstallAdLoaded(((com.google.android.gms.ads.formats.NativeAppInstallAd) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener)this.getGInstance()).onAppInstallAdLoaded((com.google.android.gms.ads.formats.NativeAppInstallAd) (ad == null ? null : ad.getGInstance()));
        }
    }

        }
    }

    /**
     * A concrete ad backed by the GMS object its box holds. Each forwarding override casts
     * getGInstance() to the GMS NativeAppInstallAd, so if that instance is of another type, the
     * first forwarded call fails with ClassCastException.
     */
    public static class XImpl extends org.norvevik.g.ads.formats.NativeAppInstallAd {
        public XImpl(org.norvevik.g.utils.XBox box) {
            super(box);
        }

        @Override
        public void destroy() {
            // The HMS check comes before the log line, so on HMS the call throws without logging,
            // as in every forwarding override here.
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).destroy()");
                ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).destroy();
            }
        }

        @Override
        public org.norvevik.g.ads.formats.NativeAd.AdChoicesInfo getAdChoicesInfo() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getAdChoicesInfo()");
                com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo adChoicesInfo = ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getAdChoicesInfo();
                // A null AdChoicesInfo stays null. Otherwise a new wrapper and XBox are made on
                // each call, so repeated calls return different wrapper objects even when GMS
                // returns the same one.
                return adChoicesInfo == null ? null : new org.norvevik.g.ads.formats.NativeAd.AdChoicesInfo.XImpl(new org.norvevik.g.utils.XBox(adChoicesInfo, null));
            }
        }

        @Override
        public CharSequence getBody() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getBody()");
                // The text accessors return the GMS CharSequence unchanged, because it is already
                // a platform type and needs no wrapper.
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getBody();
            }
        }

        @Override
        public CharSequence getCallToAction() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getCallToAction()");
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getCallToAction();
            }
        }

        @Override
        public android.os.Bundle getExtras() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getExtras()");
                // The GMS Bundle is returned directly, with no wrapping or copying done here.
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getExtras();
            }
        }

        @Override
        public CharSequence getHeadline() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getHeadline()");
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getHeadline();
            }
        }

        @Override
        public org.norvevik.g.ads.formats.NativeAd.Image getIcon() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getIcon()");
                com.google.android.gms.ads.formats.NativeAd.Image icon = ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getIcon();
                // The icon follows the same pattern as AdChoicesInfo: null stays null, and a
                // non-null GMS image gets a fresh NativeAd.Image.XImpl per call.
                return icon == null ? null : new org.norvevik.g.ads.formats.NativeAd.Image.XImpl(new org.norvevik.g.utils.XBox(icon, null));
            }
        }

        @Override
        public java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> getImages() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getImages()");
                // mapCollection applies the anonymous Function to the GMS image list, so each GMS
                // image becomes a new NativeAd.Image.XImpl in its own XBox. The outer cast to
                // List<NativeAd.Image> is unchecked and relies on mapCollection returning a List.
                return ((java.util.List<org.norvevik.g.ads.formats.NativeAd.Image>)(org.norvevik.g.utils.Utils.mapCollection((((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getImages()), new org.norvevik.g.utils.Function<com.google.android.gms.ads.formats.NativeAd.Image,org.norvevik.g.ads.formats.NativeAd.Image>() {
    public org.norvevik.g.ads.formats.NativeAd.Image apply(com.google.android.gms.ads.formats.NativeAd.Image image) {
        return new NativeAd.Image.XImpl(new org.norvevik.g.utils.XBox(image, null));
    }
})));
            }
        }

        @Override
        public CharSequence getMediationAdapterClassName() {
            // This throws without the HMS check or a log line, so it fails on both platforms.
            throw new java.lang.RuntimeException("Not Supported");
        }

        @Override
        public CharSequence getPrice() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getPrice()");
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getPrice();
            }
        }

        @Override
        public java.lang.Double getStarRating() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getStarRating()");
                // The boxed Double from GMS is passed through unchanged, so whatever GMS returns,
                // null included, reaches the caller.
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getStarRating();
            }
        }

        @Override
        public CharSequence getStore() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getStore()");
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getStore();
            }
        }

        @Override
        public org.norvevik.g.ads.VideoController getVideoController() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getVideoController()");
                com.google.android.gms.ads.VideoController videoController = ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).getVideoController();
                // The VideoController is wrapped through its XBox constructor rather than through
                // an XImpl subclass, and a null controller stays null.
                return videoController == null ? null : new org.norvevik.g.ads.VideoController(new org.norvevik.g.utils.XBox(videoController, null));
            }
        }

        @Override
        public void performClick(android.os.Bundle bundle) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                // The Bundle is forwarded unchanged to the GMS ad, and no result is returned.
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).performClick(param0)");
                ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).performClick(bundle);
            }
        }

        @Override
        public boolean recordImpression(android.os.Bundle bundle) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).recordImpression(param0)");
                // The boolean result of the GMS call is returned unchanged.
                return ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).recordImpression(bundle);
            }
        }

        @Override
        public void reportTouchEvent(android.os.Bundle bundle) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                // The Bundle is forwarded unchanged to the GMS ad, as in performClick.
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).reportTouchEvent(param0)");
                ((com.google.android.gms.ads.formats.NativeAppInstallAd) this.getGInstance()).reportTouchEvent(bundle);
            }
        }

    }





























            /**
             * An existing wrapper is returned as is. Another XGettable has its GMS instance cast
             * to the GMS NativeAppInstallAd, which throws ClassCastException if it is not one, and
             * wrapped in a new XImpl. Anything else gets a plain cast: for example, null reaches
             * the final cast and returns null.
             */
            public static NativeAppInstallAd dynamicCast(java.lang.Object o) {if (o instanceof org.norvevik.g.ads.formats.NativeAppInstallAd) return (org.norvevik.g.ads.formats.NativeAppInstallAd)o;
            else if (o instanceof XGettable) {
                    com.google.android.gms.ads.formats.NativeAppInstallAd gAd = (com.google.android.gms.ads.formats.NativeAppInstallAd) ((XGettable)o).getGInstance();
                    return new NativeAppInstallAd.XImpl(new org.norvevik.g.utils.XBox(gAd, null));
                }
            else return (org.norvevik.g.ads.formats.NativeAppInstallAd)o;}

            /**
             * Only XGettable objects can return true or reach the HMS throw. The answer depends on
             * the type of the GMS instance, not on the wrapper's own class.
             */
            public static boolean isInstance(java.lang.Object o) {
                if (!(o instanceof org.norvevik.g.utils.XGettable)) {
                    return false;
                }
                else {
                    if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                        throw new java.lang.RuntimeException("HMS is not supported");
                    }
                    else {
                        return (((org.norvevik.g.utils.XGettable)o).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAppInstallAd);
                    }
                }
            }






}
