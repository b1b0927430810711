/*
 * Adapts the Google Mobile Ads content-ad type
 * (com.google.android.gms.ads.formats.NativeContentAd) to this library's own NativeContentAd by
 * keeping the Google object inside an XBox and forwarding each call to it. Each forwarding method
 * first checks GlobalEnvSetting.isHms() and throws a RuntimeException when it is true, so only the
 * Google path ever runs. Otherwise it logs the call under the "XMSRouter" tag, casts
 * getGInstance() to the Google type and calls it. Google values that come back (images, logo,
 * video controller, ad-choices info) are wrapped in new XBox-backed wrappers on every call, while
 * plain values and Bundles pass through unchanged. The nested listener interface converts between
 * library and Google listeners in both directions, so that load callbacks reach library code with
 * wrapped ads.
 */
package org.norvevik.g.ads.formats;

import android.os.Bundle;

import java.util.List;

import org.norvevik.g.ads.VideoController;
import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * The concrete behaviour lives in XImpl. The abstract getters declare the content-ad surface on
 * top of NativeAd, whose performClick, recordImpression and reportTouchEvent XImpl also overrides.
 */
public abstract class NativeContentAd extends NativeAd {

    /**
     * The box goes to NativeAd unchanged. Because XImpl casts getGInstance() to the Google
     * content-ad type, the box must hold one, or every forwarded call throws ClassCastException.
     */
    public NativeContentAd(XBox box) {
        super(box);
    }

    /**
     * An argument that already is a NativeContentAd comes back as is. For any other XGettable, the
     * Google instance is cast to the Google NativeContentAd (ClassCastException if it is another
     * type) and wrapped in a new XImpl with a null second box slot. Everything else goes through a
     * plain cast, so null returns null and other objects throw ClassCastException.
     */
    public static NativeContentAd dynamicCast(Object xobj) {
        if (xobj instanceof NativeContentAd) {
            return (NativeContentAd) xobj;
        } else if (xobj instanceof XGettable) {
            com.google.android.gms.ads.formats.NativeContentAd g = (com.google.android.gms.ads.formats.NativeContentAd) ((XGettable) xobj).getGInstance();
            return new NativeContentAd.XImpl(new XBox(g, null));
        } else {
            return (NativeContentAd) xobj;
        }
    }

    /**
     * The answer depends on the wrapped Google object, not on the wrapper's own class. It is false
     * for anything that is not XGettable, including null, and throws when isHms is set; otherwise
     * it tells whether getGInstance() is a Google NativeContentAd.
     */
    public static boolean isInstance(Object xobj) {
        if (!(xobj instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable) xobj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeContentAd;
        }
    }

    public abstract void destroy();

    public abstract NativeAd.AdChoicesInfo getAdChoicesInfo();

    public abstract CharSequence getAdvertiser();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract Bundle getExtras();

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract Image getLogo();

    public abstract CharSequence getMediationAdapterClassName();

    public abstract VideoController getVideoController();

    /**
     * Every getter reads the Google object again through getGInstance(), so nothing is cached
     * here. The wrappers it returns are new objects on each call, so callers should not compare
     * them by identity.
     */
    public static class XImpl extends NativeContentAd {
        public XImpl(XBox box) {
            super(box);
        }


        @Override
        public void destroy() {
            // The isHms check runs before any cast, so under that setting the call throws even
            // when the box holds a valid Google ad.
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The log text is a fixed description of the forwarded call and does not include
                // its result.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).destroy()");
                ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).destroy();
            }
        }

        @Override
        public CharSequence getAdvertiser() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getAdvertiser()");
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getAdvertiser();
            }
        }

        @Override
        public CharSequence getBody() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getBody()");
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getBody();
            }
        }

        @Override
        public CharSequence getCallToAction() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getCallToAction()");
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getCallToAction();
            }
        }

        @Override
        public Bundle getExtras() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getExtras()");
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getExtras();
            }
        }

        @Override
        public CharSequence getHeadline() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getHeadline()");
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getHeadline();
            }
        }

        @Override
        public List<NativeAd.Image> getImages() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getImages()");
                // Utils.mapCollection applies the anonymous Function to the Google image list, and
                // each Google NativeAd.Image becomes a fresh Image.XImpl. The raw List cast lets
                // the mapped result be returned as List<NativeAd.Image>.
                return (List) Utils.mapCollection(((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getImages(), new Function<com.google.android.gms.ads.formats.NativeAd.Image, NativeAd.Image>() {
                    @Override
                    public NativeAd.Image apply(com.google.android.gms.ads.formats.NativeAd.Image input) {
                        return new Image.XImpl(new XBox(input, null));
                    }
                });
            }
        }

        @Override
        public Image getLogo() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getLogo()");
                com.google.android.gms.ads.formats.NativeAd.Image g = ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getLogo();
                // The null check keeps a missing logo as null instead of a wrapper around null. A
                // present logo gets a new Image.XImpl on every call.
                return g != null ? new Image.XImpl(new XBox(g, null)) : null;
            }
        }

        @Override
        public CharSequence getMediationAdapterClassName() {
            // This always throws, whatever the isHms setting, and no Google call is made, so
            // callers cannot get the adapter class name through this wrapper.
            throw new RuntimeException("Not Supported");
        }

        @Override
        public VideoController getVideoController() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getVideoController()");
                com.google.android.gms.ads.VideoController g = ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getVideoController();
                // As with the logo, a null Google controller stays null, and a present one is
                // wrapped in a new VideoController each time.
                return g != null ? new VideoController(new XBox(g, null)) : null;
            }
        }

        @Override
        public void performClick(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The Bundle is handed to the Google ad unchanged. Only wrapped ad and view
                // arguments are unwrapped elsewhere in this code.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).performClick(param0)");
                ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).performClick(bundle);
            }
        }

        @Override
        public boolean recordImpression(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).recordImpression(param0)");
                // The Google ad's boolean result is returned unchanged.
                return ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).recordImpression(bundle);
            }
        }

        @Override
        public void reportTouchEvent(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).reportTouchEvent(param0)");
                ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).reportTouchEvent(bundle);
            }
        }

        @Override
        public AdChoicesInfo getAdChoicesInfo() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getAdChoicesInfo()");
                com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo g = ((com.google.android.gms.ads.formats.NativeContentAd) this.getGInstance()).getAdChoicesInfo();
                // AdChoicesInfo here is the nested type inherited from NativeAd. Its XImpl wraps
                // the Google info, and null is preserved.
                return g != null ? new AdChoicesInfo.XImpl(new XBox(g, null)) : null;
            }
        }
    }

    /**
     * Two conversions meet here. XImpl wraps a Google listener so library code can call it, and
     * getGInstanceOnContentAdLoadedListener turns a library listener into a Google one for handing
     * to the Google SDK.
     */
    public interface OnContentAdLoadedListener extends XInterface {
        /**
         * This follows the same three-way rule as the ad's dynamicCast: return the argument as is,
         * wrap an XGettable's Google listener in a new XImpl, or else do a plain cast.
         */
        static OnContentAdLoadedListener dynamicCast(Object xobj) {
            if (xobj instanceof OnContentAdLoadedListener) {
                return (OnContentAdLoadedListener) xobj;
            } else if (xobj instanceof XGettable) {
                com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener g = (com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener) ((XGettable) xobj).getGInstance();
                return new OnContentAdLoadedListener.XImpl(new XBox(g, null));
            } else {
                return (OnContentAdLoadedListener) xobj;
            }
        }

        /**
         * Unlike the ad's isInstance, a plain library implementation (an XInterface that is not
         * XGettable) answers true by its own type. Only wrappers are checked through their Google
         * instance.
         */
        static boolean isInstance(Object xobj) {
            if (!(xobj instanceof XInterface)) {
                return false;
            } else if (xobj instanceof XGettable) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    return ((XGettable) xobj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener;
                }
            } else {
                return xobj instanceof OnContentAdLoadedListener;
            }
        }

        void onContentAdLoaded(NativeContentAd ad);

        class XImpl extends XObject implements OnContentAdLoadedListener
        {
            public XImpl(XBox box) {
                super(box);
            }

            @Override 
            public void onContentAdLoaded(NativeContentAd ad) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    // The library ad is unwrapped back to its Google object before forwarding, and
                    // a null ad is passed on as null rather than dereferenced.
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener) this.getGInstance()).onContentAdLoaded(((com.google.android.gms.ads.formats.NativeContentAd) ((param0) == null ? null : (param0.getGInstance()))))");
                    ((com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener) this.getGInstance()).onContentAdLoaded((com.google.android.gms.ads.formats.NativeContentAd) (ad == null ? null : ad.getGInstance()));
                }
            }
        }

        /**
         * This delegates to the Google conversion below unless isHms is set, in which case it
         * throws.
         */
        default Object getZInstanceOnContentAdLoadedListener() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return this.getGInstanceOnContentAdLoadedListener();
            }
        }

        /**
         * A wrapper that already holds a Google listener is unwrapped and returned. Any other
         * implementation gets a new anonymous Google listener on each call, so two calls yield two
         * distinct objects.
         */
        default com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener getGInstanceOnContentAdLoadedListener() {
            final OnContentAdLoadedListener listener = this;
            return this instanceof XGettable ? (com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener) ((XGettable) this).getGInstance() : new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd returnValue) {
                    // Each Google ad delivered is wrapped before it reaches the library listener.
                    // For example, Google ad A arrives as new NativeContentAd.XImpl(new XBox(A,
                    // null)), while a null ad is forwarded as null.
                    listener.onContentAdLoaded(returnValue != null ? new NativeContentAd.XImpl(new XBox(returnValue, null)) : null);
                }
            };
        }


        default Object getHInstanceOnContentAdLoadedListener() {
            // For non-wrapper implementations this returns a new plain Object on every call.
            return this instanceof XGettable ? ((XGettable)this).getHInstance() : new Object();
        }
    }



    /**
     * The asset getters return the Google constant named in the log message. Under HMS they throw
     * before returning anything.
     */
    public static String getASSET_ADVERTISER() {
        // The check comes before the log line, so nothing is logged under that setting.
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_ADVERTISER");
            // The constant is read from the Google class on every call, and this class keeps no
            // copy of its own.
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_ADVERTISER;
        }
    }

    public static String getASSET_ATTRIBUTION_ICON_IMAGE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_ATTRIBUTION_ICON_IMAGE");
            // Each getter below follows the same pattern, differing only in which Google constant
            // it returns.
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_ATTRIBUTION_ICON_IMAGE;
        }
    }

    public static String getASSET_BODY() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_BODY");
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_BODY;
        }
    }

    public static String getASSET_CALL_TO_ACTION() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_CALL_TO_ACTION");
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_CALL_TO_ACTION;
        }
    }

    public static String getASSET_HEADLINE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_HEADLINE");
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_HEADLINE;
        }
    }

    public static String getASSET_IMAGE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_IMAGE");
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_IMAGE;
        }
    }

    public static String getASSET_LOGO() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_LOGO");
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_LOGO;
        }
    }

    public static String getASSET_MEDIA_VIDEO() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeContentAd.ASSET_MEDIA_VIDEO");
            // This is the last asset name. Like the others, it throws when isHms is set, before
            // any log line.
            return com.google.android.gms.ads.formats.NativeContentAd.ASSET_MEDIA_VIDEO;
        }
    }
}
