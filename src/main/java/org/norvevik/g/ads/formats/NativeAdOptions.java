/*
 * Exposes the GMS native-ad options type and its builder through this library's XObject wrappers.
 * Each member first asks GlobalEnvSetting.isHms(); when that is true it throws
 * RuntimeException("HMS is not supported"), so only the GMS path does any work. On that path a
 * member writes a debug line tagged "XMSRouter" naming the GMS call. It then either returns a GMS
 * constant or casts getGInstance() to the GMS type and forwards the call. Builder calls chain
 * through new wrappers around whatever builder GMS returns, and build() wraps the finished GMS
 * options in a new NativeAdOptions.
 */
package org.norvevik.g.ads.formats;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XmsLog;

/**
 * Holds no state of its own: every instance method reaches the GMS options through the object
 * getGInstance() returns. An instance made from an XBox whose GMS object is some other type
 * therefore fails with ClassCastException on its first getter call.
 */
public final class NativeAdOptions extends org.norvevik.g.utils.XObject {

    /**
     * Each ADCHOICES_* getter returns the GMS constant named in its log line, and
     * Builder.setAdChoicesPlacement forwards it unchanged.
     */
    public static int getADCHOICES_BOTTOM_LEFT() {
        // The backend test runs on every call and nothing here caches it. The HMS branch has no
        // mapping and throws instead of returning a value.
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_BOTTOM_LEFT");
            return com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_BOTTOM_LEFT;
        }
    }

    public static int getADCHOICES_BOTTOM_RIGHT() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            // The log text is a fixed string, so it records which GMS member was read but not the
            // value returned.
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_BOTTOM_RIGHT");
            return com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_BOTTOM_RIGHT;
        }
    }

    public static int getADCHOICES_TOP_LEFT() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_TOP_LEFT");
            return com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_TOP_LEFT;
        }
    }

    public static int getADCHOICES_TOP_RIGHT() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_TOP_RIGHT");
            return com.google.android.gms.ads.formats.NativeAdOptions.ADCHOICES_TOP_RIGHT;
        }
    }

    /**
     * Builder.setMediaAspectRatio forwards its int to the GMS builder without any range check of
     * its own. Passing one of these four getter results is how a caller stays within the GMS
     * constant set.
     */
    public static int getNATIVE_MEDIA_ASPECT_RATIO_ANY() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY");
            return com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
        }
    }

    public static int getNATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE");
            return com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
        }
    }

    public static int getNATIVE_MEDIA_ASPECT_RATIO_PORTRAIT() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT");
            return com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT;
        }
    }

    public static int getNATIVE_MEDIA_ASPECT_RATIO_SQUARE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE");
            return com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE;
        }
    }

    /**
     * Returned as read from GMS, like the other aspect-ratio getters; nothing in this class treats
     * it differently from ANY, LANDSCAPE, PORTRAIT or SQUARE.
     */
    public static int getNATIVE_MEDIA_ASPECT_RATIO_UNKNOWN() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN");
            return com.google.android.gms.ads.formats.NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;
        }
    }

    /**
     * The ORIENTATION_* getters pair with Builder.setImageOrientation and getImageOrientation,
     * which pass the int through unchanged in both directions.
     */
    public static int getORIENTATION_ANY() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_ANY");
            return com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_ANY;
        }
    }

    public static int getORIENTATION_LANDSCAPE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_LANDSCAPE");
            return com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_LANDSCAPE;
        }
    }

    public static int getORIENTATION_PORTRAIT() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_PORTRAIT");
            return com.google.android.gms.ads.formats.NativeAdOptions.ORIENTATION_PORTRAIT;
        }
    }


    
    /**
     * Reads the placement held by the wrapped GMS options. For options produced by
     * Builder.build(), this is the value the GMS builder held when build() ran.
     */
    public final int getAdChoicesPlacement()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getAdChoicesPlacement()");
            // The cast throws ClassCastException if the boxed object is not a GMS NativeAdOptions;
            // isInstance can test for that first.
            return ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getAdChoicesPlacement();
        }
    }

    
    public final int getImageOrientation()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getImageOrientation()");
            return ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getImageOrientation();
        }
    }

    
    public final int getMediaAspectRatio()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getMediaAspectRatio()");
            return ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getMediaAspectRatio();
        }
    }

    
    /**
     * Each call makes a new VideoOptions wrapper, so two calls never return the same wrapper
     * object. A null GMS result stays null rather than becoming an empty wrapper.
     */
    public final org.norvevik.g.ads.VideoOptions getVideoOptions()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getVideoOptions()");
            com.google.android.gms.ads.VideoOptions __ret = ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).getVideoOptions();
            // The second XBox argument is null; only the GMS object is boxed on this path.
            return __ret == null ? null : new org.norvevik.g.ads.VideoOptions(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * The flag comes straight from GMS and pairs with Builder.setRequestMultipleImages, just as
     * shouldReturnUrlsForImageAssets pairs with setReturnUrlsForImageAssets.
     */
    public final boolean shouldRequestMultipleImages()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).shouldRequestMultipleImages()");
            return ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).shouldRequestMultipleImages();
        }
    }

    
    public final boolean shouldReturnUrlsForImageAssets()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).shouldReturnUrlsForImageAssets()");
            return ((com.google.android.gms.ads.formats.NativeAdOptions) this.getGInstance()).shouldReturnUrlsForImageAssets();
        }
    }


    
    /**
     * Does no HMS check and no type check: the box goes unchanged to XObject. A mismatched box
     * only fails later, at the first cast in a getter.
     */
    public NativeAdOptions(org.norvevik.g.utils.XBox box)
    {
        super(box);

    }

    /**
     * A plain Java cast: null returns null, and any other class throws ClassCastException. Unlike
     * isInstance, it never looks at the wrapped GMS object.
     */
    public static  org.norvevik.g.ads.formats.NativeAdOptions dynamicCast(Object obj) {
        return (org.norvevik.g.ads.formats.NativeAdOptions) obj ;
    }

    /**
     * The XGettable test comes before the HMS check, so null or a non-XGettable object yields
     * false even in HMS mode; only XGettable input can reach the throw. On GMS it returns true for
     * any XGettable wrapping a GMS NativeAdOptions, whatever the wrapper's own class.
     */
    public static  boolean isInstance(Object obj) {
        if (!(obj instanceof org.norvevik.g.utils.XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((org.norvevik.g.utils.XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAdOptions;
        }
    }
  /**
   * Wraps a GMS NativeAdOptions.Builder. Each setter returns a new Builder wrapper instead of
   * this, so wrappers compared by identity differ; the GMS object inside is whatever the GMS
   * setter returned.
   */
  public static final class Builder extends org.norvevik.g.utils.XObject 
    {
    
    
    
    /**
     * Can be called more than once. Each call asks the GMS builder to build and wraps the result
     * in a new NativeAdOptions, and a null result is passed through as null.
     */
    public final org.norvevik.g.ads.formats.NativeAdOptions build()
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).build()");
            com.google.android.gms.ads.formats.NativeAdOptions __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).build();
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * Returns null if the GMS setter returns null, otherwise a new wrapper. In a chain such as new
     * Builder().setAdChoicesPlacement(p).build(), build therefore runs on the builder GMS
     * returned.
     */
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setAdChoicesPlacement(int placement)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            // The logged text names the argument as param0 and omits its value, so the log shows
            // which setter ran but not what was set.
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setAdChoicesPlacement(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setAdChoicesPlacement(placement);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * Expects one of the ORIENTATION_* getter values; the int is not checked here.
     */
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setImageOrientation(int orientation)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setImageOrientation(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setImageOrientation(orientation);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setMediaAspectRatio(int aspectRatio)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setMediaAspectRatio(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setMediaAspectRatio(aspectRatio);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * Forwards the boolean to the GMS builder as is and, like the other setters, returns a new
     * wrapper.
     */
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setRequestCustomMuteThisAd(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setRequestCustomMuteThisAd(requestCustomMuteThisAd);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setRequestMultipleImages(boolean requestMultipleImages)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setRequestMultipleImages(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setRequestMultipleImages(requestMultipleImages);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setReturnUrlsForImageAssets(boolean returnUrls)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setReturnUrlsForImageAssets(param0)");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setReturnUrlsForImageAssets(returnUrls);
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * Unwraps the argument with getGInstance() before passing it on. A null VideoOptions is
     * forwarded as null rather than throwing, while one whose GMS object is not a GMS VideoOptions
     * fails at the cast.
     */
    public final org.norvevik.g.ads.formats.NativeAdOptions.Builder setVideoOptions(org.norvevik.g.ads.VideoOptions videoOptions)
    {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setVideoOptions(((com.google.android.gms.ads.VideoOptions) ((param0) == null ? null : (param0.getGInstance()))))");
            com.google.android.gms.ads.formats.NativeAdOptions.Builder __ret = ((com.google.android.gms.ads.formats.NativeAdOptions.Builder) this.getGInstance()).setVideoOptions((com.google.android.gms.ads.VideoOptions) (videoOptions == null ? null : videoOptions.getGInstance()));
            return __ret == null ? null : new org.norvevik.g.ads.formats.NativeAdOptions.Builder(new org.norvevik.g.utils.XBox(__ret, null));
        }
    }

    
    /**
     * super receives a null XBox, so for a moment the wrapper holds no GMS builder. setGInstance
     * then attaches a fresh GMS builder, which the setters and build() reach through
     * getGInstance(). In HMS mode the constructor throws after super, so no Builder is returned.
     */
    public Builder()
    {
        super((org.norvevik.g.utils.XBox)null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.formats.NativeAdOptions.Builder());
        }

    }
    
    /**
     * Wraps an existing GMS builder without checks; the setters and this class's methods use this
     * form to wrap GMS return values.
     */
    public Builder(org.norvevik.g.utils.XBox box)
    {
        super(box);

    }

    /**
     * Same plain cast as the outer dynamicCast, applied to Builder: null passes, other classes
     * throw ClassCastException.
     */
    public static  org.norvevik.g.ads.formats.NativeAdOptions.Builder dynamicCast(Object obj) {
        return (org.norvevik.g.ads.formats.NativeAdOptions.Builder) obj ;
    }

    /**
     * Same order as the outer isInstance: non-XGettable input returns false before the HMS check,
     * and on GMS it tests for a GMS NativeAdOptions.Builder.
     */
    public static  boolean isInstance(Object obj) {
        if (!(obj instanceof org.norvevik.g.utils.XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((org.norvevik.g.utils.XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAdOptions.Builder;
        }
    }
  }


}
