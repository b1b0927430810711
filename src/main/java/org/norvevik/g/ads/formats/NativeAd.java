/*
 * Bridges the Google Mobile Ads NativeAd, its AdChoicesInfo and its Image to types of the same
 * names here. Each XImpl wraps a Google object held in an XBox and forwards calls to it, logging
 * each routed call under the XMSRouter tag and throwing when HMS is selected. The no-argument
 * constructors of AdChoicesInfo and Image go the other way: they create a private GImpl Google
 * subclass whose methods call the app's own overrides, so an app-written subclass can be handed to
 * Google code through getGInstance. dynamicCast returns bridge objects as they are and wraps the
 * Google object of any other XGettable in a new XImpl.
 */
package org.norvevik.g.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import org.norvevik.g.utils.Function;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 NativeAd is a parent class containing the actual mediated Native Ad data.
 */
public abstract class NativeAd extends XObject {
    /**
     * Only the XBox route exists here; unlike the nested classes, NativeAd has no GImpl, so its
     * Google object always comes from the box.
     */
    public NativeAd(XBox box) {
        super(box);
    }


    /**
     Returns the asset key used to reference the AdChoices container view.
     */
    public static String getASSET_ADCHOICES_CONTAINER_VIEW() {
        // The HMS check runs first; otherwise Google's constant is returned unchanged.
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAd.ASSET_ADCHOICES_CONTAINER_VIEW");
            return com.google.android.gms.ads.formats.NativeAd.ASSET_ADCHOICES_CONTAINER_VIEW;
        }
    }

    /**
     Records the impression for the NativeAd.

     @param bundle a Bundle object with the impression signals.
     @return whether the impression was recorded.
     */
    public abstract boolean recordImpression(Bundle bundle);


    /**
     Performs a click for the NativeAd.

     @param bundle a Bundle object with the click signals.
     */
    public abstract void performClick(Bundle bundle);


    /**
     Reports a touch event for the NativeAd.

     @param bundle a Bundle object with the touch event signals.
     */
    public abstract void reportTouchEvent(Bundle bundle);


    /**
     Class encapsulating the AdChoices info: its images and text.
     */
    public static abstract class AdChoicesInfo extends XObject {
        /**
         * False when the no-argument constructor built a GImpl, true when an existing Google
         * object came in through an XBox.
         */
        private boolean wrapper = true;

        public AdChoicesInfo() {
            // The cast picks the XBox-typed XObject constructor; the Google object is supplied
            // right after through setGInstance, and only once the HMS check has passed.
            super((XBox)null);
            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");

            this.setGInstance(new GImpl());
            this.wrapper = false;
        }


        /**
         * Used by XImpl to wrap an existing Google AdChoicesInfo.
         */
        public AdChoicesInfo(XBox xBox) {
            super(xBox);
            this.wrapper = true;
        }


        /**
         Returns a List of Image instances for the AdChoices asset.
         */
        public abstract List<Image> getImages();


        /**
         Returns the text mapped to the AdChoices asset.
         */
        public abstract CharSequence getText();


        /**
         * Order matters: bridge objects return as is; any other XGettable has its Google object
         * cast to AdChoicesInfo, throwing ClassCastException if it is not one, and wrapped in a
         * new XImpl with no H object, so each call yields a new wrapper. null falls to the final
         * cast and returns null.
         */
        public static AdChoicesInfo dynamicCast(Object obj) {
            if (obj instanceof NativeAd.AdChoicesInfo)
                return (NativeAd.AdChoicesInfo) obj;
            else if (obj instanceof XGettable) {
                com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo instance = (com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo) ((XGettable) obj).getGInstance();

                return new NativeAd.AdChoicesInfo.XImpl(new XBox(instance, null));
            }
            else return (AdChoicesInfo) obj;
        }


        /**
         * Non-XGettable input, null included, returns false before the HMS check, so only
         * XGettable input can throw.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable))
                return false;

            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");
            else {
                return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo;
            }
        }

        /**
         * Read-only view over a Google AdChoicesInfo held in the XBox; each method goes to that
         * object.
         */
        public static class XImpl extends NativeAd.AdChoicesInfo {
            public XImpl(XBox xBox) {
                super(xBox);
            }

            @Override
            public List<NativeAd.Image> getImages() {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo) this.getGInstance()).getImages()");
                    // Each Google Image is wrapped in a new Image.XImpl; the raw List cast lets
                    // the mapped result be returned as List<NativeAd.Image>.
                    return (List) Utils.mapCollection(((com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo) this.getGInstance()).getImages(), new Function<com.google.android.gms.ads.formats.NativeAd.Image, NativeAd.Image>() {
                        @Override
                        public NativeAd.Image apply(com.google.android.gms.ads.formats.NativeAd.Image arg) {
                            return new NativeAd.Image.XImpl(new XBox(arg, null));
                        }
                    });
                }
            }

            @Override
            public CharSequence getText() {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo) this.getGInstance()).getText()");
                    return ((com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo) this.getGInstance()).getText();
                }
            }
        }

        /**
         * Inner, non-static class: its methods call the enclosing subclass's getImages and
         * getText, so Google code reading this object sees the app's data.
         */
        private class GImpl extends com.google.android.gms.ads.formats.NativeAd.AdChoicesInfo {
            @Override
            public List<com.google.android.gms.ads.formats.NativeAd.Image> getImages() {
                // Google's getImages must return Google Image objects, so the subclass's bridge
                // list is converted through Utils.mapList2GH.
                return Utils.mapList2GH(NativeAd.AdChoicesInfo.this.getImages(), false);
            }

            @Override
            public CharSequence getText() {
                return NativeAd.AdChoicesInfo.this.getText();
            }
        }
    }

    /**
     Encapsulates an image asset: its Drawable, scale and Uri.
     */
    public static abstract class Image extends XObject {
        private boolean wrapper = true;

        public Image() {
            super((XBox)null);
            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");

            // The HMS check comes before the GImpl exists, so on HMS no Google object is ever
            // created.
            this.setGInstance(new GImpl());
            this.wrapper = false;
        }


        /**
         * Used by XImpl to wrap an existing Google Image.
         */
        public Image(XBox xBox) {
            super(xBox);
            this.wrapper = true;
        }

        /**
         Returns the Drawable version of the image.
         */
        public abstract Drawable getDrawable();


        /**
         Returns the scale of the image.
         */
        public abstract double getScale();


        /**
         Returns the Uri of the image.
         */
        public abstract Uri getUri();


        /**
         * Bridge Images return as is; any other XGettable must carry a Google Image, else
         * ClassCastException, and gets a new XImpl each call. null falls to the final cast and
         * returns null.
         */
        public static Image dynamicCast(Object obj) {
            if (obj instanceof NativeAd.Image)
                return (NativeAd.Image) obj;
            else if (obj instanceof XGettable) {
                com.google.android.gms.ads.formats.NativeAd.Image instance = (com.google.android.gms.ads.formats.NativeAd.Image) ((XGettable) obj).getGInstance();

                return new NativeAd.Image.XImpl(new XBox(instance, null));
            }
            else return (Image) obj;
        }


        /**
         * Non-XGettable input, null included, returns false before the HMS check, so only
         * XGettable input can throw.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable))
                return false;

            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");
            else {
                return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAd.Image;
            }
        }

        /**
         * Each getter calls the enclosing Image's override, so Google code reading this object
         * gets the app subclass's Drawable, scale and Uri.
         */
        private class GImpl extends com.google.android.gms.ads.formats.NativeAd.Image {
            @Override
            public Drawable getDrawable() {
                return Image.this.getDrawable();
            }


            @Override
            public double getScale() {
                return Image.this.getScale();
            }


            @Override
            public Uri getUri() {
                return Image.this.getUri();
            }
        }

        /**
         * Forwards each getter to the Google Image held in the XBox.
         */
        public static class XImpl extends NativeAd.Image {
            public XImpl(XBox xBox) {
                super(xBox);
            }

            @Override
            public Drawable getDrawable() {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getDrawable()");
                    return ((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getDrawable();
                }
            }

            @Override
            public double getScale() {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getScale()");
                    // The Google value is returned unchanged, with no rounding or default.
                    return ((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getScale();
                }
            }

            @Override
            public Uri getUri() {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getUri()");
                    return ((com.google.android.gms.ads.formats.NativeAd.Image) this.getGInstance()).getUri();
                }
            }
        }
    }

    /**
     * Bridge NativeAds return as is; any other XGettable must carry a Google NativeAd, else
     * ClassCastException, and is wrapped in a new XImpl each call. null reaches the final cast and
     * returns null.
     */
    public static NativeAd dynamicCast(Object obj) {
        if (obj instanceof NativeAd)
            return (NativeAd) obj;
        else if (obj instanceof XGettable) {
            com.google.android.gms.ads.formats.NativeAd instance = (com.google.android.gms.ads.formats.NativeAd) ((XGettable) obj).getGInstance();

            return new NativeAd.XImpl(new XBox(instance, null));
        }
        else return (NativeAd) obj;
    }


    /**
     * Non-XGettable input, null included, returns false before the HMS check, so only XGettable
     * input can throw.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable))
            return false;

        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");
        else {
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAd;
        }
    }

    /**
     * The only concrete NativeAd here; all three abstract methods forward the Bundle to the Google
     * NativeAd in the XBox.
     */
    public static class XImpl extends NativeAd {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        @Override
        public void performClick(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).performClick(param0)");
                ((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).performClick(bundle);
            }
        }

        @Override
        public boolean recordImpression(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).recordImpression(param0)");
                // Google's boolean is returned as is, so false from Google reaches the caller
                // unchanged.
                return ((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).recordImpression(bundle);
            }
        }

        @Override
        public void reportTouchEvent(Bundle bundle) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).reportTouchEvent(param0)");
                ((com.google.android.gms.ads.formats.NativeAd) this.getGInstance()).reportTouchEvent(bundle);
            }
        }
    }
}
