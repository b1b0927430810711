/*
 * Wraps the Google Mobile Ads size class so callers handle an XObject-based AdSize instead of the
 * library type. Each factory either throws, when GlobalEnvSetting.isHms() is true, or gets a
 * library size (a constant or one computed from a context and width), logs the routed call under
 * the "XMSRouter" tag, and boxes the result in a new XBox whose second slot is null. Instance
 * methods cast getGInstance() back to the library AdSize and forward to it, so a wrapper must hold
 * a library size before any of them is called. A few members throw in every environment.
 */
package org.norvevik.g.ads;

import android.content.Context;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

/**
 * Instance methods read the wrapped object only through getGInstance(), so a wrapper built from a
 * box carrying another type fails with ClassCastException at the first cast, and one carrying null
 * fails with NullPointerException.
 */
public final class AdSize extends XObject  {
    /**
     * Every factory in this class uses this constructor with a box built from (librarySize, null),
     * so the second slot of the box is never filled here.
     */
    public AdSize(XBox box) {
        super(box);
    }

    /**
     * The width and height go to the library constructor unchanged. Under HMS
     * this throws before any instance is attached.
     */
    public AdSize(int width, int height) {
        // Java requires super to run first, so the superclass gets a null box and the library size
        // is attached afterwards through setGInstance, only on the non-HMS branch.
        super((XBox)null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            this.setGInstance(new com.google.android.gms.ads.AdSize(width, height));
        }
    }

    /**
     * Always throws, in either environment, so no auto-height constant can be read through this
     * wrapper.
     */
    public static int getAUTO_HEIGHT() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Always throws as well, whatever GlobalEnvSetting reports.
     */
    public static int getFULL_WIDTH() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Reads the library constant on each call and wraps it in a fresh wrapper, so two calls return
     * distinct objects that still compare equal through equals and share a hashCode.
     */
    public static AdSize getBANNER() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.BANNER");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.BANNER;
            // A null constant yields null rather than a wrapper around nothing, so callers never
            // receive a wrapper with an empty G slot from here.
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Same routing as getBANNER: environment check, log line, then a new wrapper around the
     * library constant.
     */
    public static AdSize getFLUID() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.FLUID");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.FLUID;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getFULL_BANNER() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.FULL_BANNER");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.FULL_BANNER;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Gives a wrapper for the library's INVALID constant rather than null, so callers detect it
     * with equals against another getINVALID() result.
     */
    public static AdSize getINVALID() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.INVALID");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.INVALID;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getLARGE_BANNER() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.LARGE_BANNER");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.LARGE_BANNER;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getLEADERBOARD() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.LEADERBOARD");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.LEADERBOARD;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getMEDIUM_RECTANGLE() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Always throws, with no environment check.
     */
    public static AdSize getSEARCH() {
        throw new RuntimeException("Not Supported");
    }

    public static AdSize getSMART_BANNER() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.SMART_BANNER");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.SMART_BANNER;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getWIDE_SKYSCRAPER() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.WIDE_SKYSCRAPER");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.WIDE_SKYSCRAPER;
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Only another wrapper can be equal; the two wrapped sizes are compared.
     */
    public final boolean equals(Object other) {
        // The environment check runs before the type test, so under HMS even equals(null) throws
        // instead of returning false.
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).equals(((AdSize) param0).getGInstance())");
            // instanceof is false for null and for non-AdSize objects, and && stops before the
            // cast, so those cases return false without a ClassCastException.
            return other instanceof AdSize && ((com.google.android.gms.ads.AdSize)this.getGInstance()).equals(((AdSize) other).getGInstance());
        }
    }

    /**
     * The width is handed to the library unchanged, and the context is passed through for the
     * library to size against. A null result becomes null.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(param0, param1)");
            // Context and width go through untouched, so a width of 0 or a negative width reaches
            // the library as is and whatever it does with them decides the result.
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Same shape as the current-orientation variant: the library call picks the size and a null
     * from it comes back as null.
     */
    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(param0, param1)");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(param0, param1)");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getPortraitAnchoredAdaptiveBannerAdSize(param0, param1)");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Forwards the stored height from the wrapped size; getHeightInPixels differs in taking a
     * context so the library can convert to device pixels.
     */
    public final int getHeight() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).getHeight()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).getHeight();
        }
    }

    /**
     * The context goes straight to the library call; nothing is cached, so each call converts
     * again.
     */
    public final int getHeightInPixels(Context context) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).getHeightInPixels(param0)");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).getHeightInPixels(context);
        }
    }

    /**
     * Follows the same wrap-or-null path as the other width-based factories.
     */
    public static AdSize getLandscapeBannerAdSizeWithWidth(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getLandscapeBannerAdSizeWithWidth(param0, param1)");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getLandscapeBannerAdSizeWithWidth(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    public static AdSize getPortraitBannerAdSizeWithWidth(Context context, int width) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "com.google.android.gms.ads.AdSize.getPortraitBannerAdSizeWithWidth(param0, param1)");
            com.google.android.gms.ads.AdSize size = com.google.android.gms.ads.AdSize.getPortraitBannerAdSizeWithWidth(context, width);
            return size == null ? null : new AdSize(new XBox(size, null));
        }
    }

    /**
     * Forwards to the wrapped size, with the same cast and null rules as getHeight.
     */
    public final int getWidth() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).getWidth()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).getWidth();
        }
    }

    /**
     * Pixel counterpart of getWidth; the context passed in decides the conversion.
     */
    public final int getWidthInPixels(Context context) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).getWidthInPixels(param0)");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).getWidthInPixels(context);
        }
    }

    /**
     * Delegating to the wrapped size keeps hashCode consistent with equals, since two wrappers
     * that compare equal hold equal library sizes.
     */
    public final int hashCode() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).hashCode()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).hashCode();
        }
    }

    /**
     * Like every accessor here, a wrapper whose G slot is null throws NullPointerException after
     * the cast.
     */
    public final boolean isAutoHeight() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).isAutoHeight()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).isAutoHeight();
        }
    }

    /**
     * Plain forward to the library flag; under HMS it throws like the other accessors.
     */
    public final boolean isFluid() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).isFluid()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).isFluid();
        }
    }

    public final boolean isFullWidth() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).isFullWidth()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).isFullWidth();
        }
    }

    /**
     * Under HMS this throws too, which also affects string concatenation and logging of a wrapper.
     */
    public final String toString() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdSize) this.getGInstance()).toString()");
            return ((com.google.android.gms.ads.AdSize)this.getGInstance()).toString();
        }
    }

    /**
     * A plain Java cast with no environment check: null passes through as null and any non-AdSize
     * object throws ClassCastException.
     */
    public static AdSize dynamicCast(Object obj) {
        return (AdSize)obj;
    }

    /**
     * Decides by the type of the wrapped object, not of the wrapper, so any XGettable whose G
     * instance is a library AdSize counts.
     */
    public static boolean isInstance(Object obj) {
        // Non-XGettable values return false before the environment check, so under HMS only
        // XGettable inputs throw.
        if (!(obj instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.AdSize;
        }
    }
}
