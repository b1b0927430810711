/*
 * Wraps a Google Mobile Ads doubleclick PublisherInterstitialAd behind the XObject wrapper base so
 * callers work with org.norvevik types. The Context constructor creates the library ad and stores
 * it through setGInstance, while the XBox constructor adopts an already boxed instance. Each
 * forwarding method casts getGInstance() to the library class and calls it, converting listeners
 * between wrapper and library form. Each forwarding method throws a RuntimeException when
 * GlobalEnvSetting.isHms() is true; otherwise it logs a fixed trace line under the XMSRouter tag.
 * Unlike the banner wrapper, no view hierarchy is involved, and the library object is only held by
 * the base class.
 */
package org.norvevik.g.ads.doubleclick;

import android.content.Context;

import org.norvevik.g.ads.AdListener;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class PublisherInterstitialAd extends XObject {
    public PublisherInterstitialAd(Context context) {
        // The base starts with a null box and the library instance is attached afterwards through
        // setGInstance, so no instance is attached when the isHms check throws.
        super((XBox)null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.doubleclick.PublisherInterstitialAd(context));
        }
    }

    /**
     * Adopts the given box without consulting GlobalEnvSetting, so this path does not throw when
     * the isHms flag is set.
     */
    public PublisherInterstitialAd(XBox box) {
        super(box);
    }

    public final AdListener getAdListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).getAdListener()");
            com.google.android.gms.ads.AdListener adListener = ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).getAdListener();
            // Builds a new AdListener wrapper on each call, and it is not the object passed to
            // setAdListener; a null library listener gives null.
            return adListener == null ? null : new AdListener(new XBox(adListener, (XBox)null));
        }
    }

    public final String getAdUnitId() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).getAdUnitId()");
            return ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).getAdUnitId();
        }
    }

    public final AppEventListener getAppEventListener() {
        throw new RuntimeException("Not Supported");
    }

    public final String getMediationAdapterClassName() {
        throw new RuntimeException("Not Supported");
    }

    public final OnCustomRenderedAdLoadedListener getOnCustomRenderedAdLoadedListener() {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Reads readiness from the library object on every call; nothing is cached in this wrapper.
     */
    public final boolean isLoaded() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).isLoaded()");
            return ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).isLoaded();
        }
    }

    public final boolean isLoading() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).isLoading()");
            return ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).isLoading();
        }
    }

    public final void loadAd(PublisherAdRequest request) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * A null listener is forwarded as null; otherwise its getGInstance result is cast to the
     * library AdListener, which throws ClassCastException for any other type.
     */
    public final void setAdListener(AdListener listener) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).setAdListener(((com.google.android.gms.ads.AdListener) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).setAdListener((com.google.android.gms.ads.AdListener)(listener == null ? null : listener.getGInstance()));
        }
    }

    public final void setAdUnitId(String adUnitId) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).setAdUnitId(param0)");
            ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).setAdUnitId(adUnitId);
        }
    }

    public final void setAppEventListener(AppEventListener listener) {
        throw new RuntimeException("Not Supported");
    }

    public final void setImmersiveMode(boolean immersiveMode) {
        throw new RuntimeException("Not Supported");
    }

    public final void setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener listener) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Calls show directly on the library object with no isLoaded check here, so callers that need
     * one must make it first.
     */
    public final void show() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd) this.getGInstance()).show()");
            ((com.google.android.gms.ads.doubleclick.PublisherInterstitialAd)this.getGInstance()).show();
        }
    }

    /**
     * A plain cast: null passes through, and any other type throws ClassCastException.
     */
    public static PublisherInterstitialAd dynamicCast(Object o) {
        return (PublisherInterstitialAd)o;
    }

    /**
     * Null and non-XGettable objects give false before the flag is checked. Any XGettable whose
     * library instance is a PublisherInterstitialAd gives true, even if it is not this wrapper
     * class.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable)o).getGInstance() instanceof com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
        }
    }
}
