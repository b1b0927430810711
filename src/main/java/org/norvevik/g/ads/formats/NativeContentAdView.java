/*
 * Wraps a Google NativeContentAdView inside this library's NativeContentAdView. Each constructor
 * builds the matching Google view with the same arguments and stores it through setGInstance. Each
 * asset-view getter and setter forwards to that Google view after the isHms check. Plain Views
 * pass straight through in both directions, while a MediaView is unwrapped on the way in and
 * rewrapped on the way out. wrapInst lets a view adopt another box's instances, and getMediaView
 * relies on it to build its result. Asset views registered through the setters are stored on the
 * Google view, so the getters read them back from there.
 */
package org.norvevik.g.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

public final class NativeContentAdView extends NativeAdView {
    /**
     * super runs before the isHms check, so under that setting the base view is already built when
     * the exception is thrown. Otherwise the new Google view is stored only after the base is
     * complete.
     */
    public NativeContentAdView(Context context) {
        super(context);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.formats.NativeContentAdView(context));
        }
    }

    /**
     * The same attrs reach both the base view and the Google view, so XML attributes configure
     * both.
     */
    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.formats.NativeContentAdView(context, attrs));
        }
    }

    /**
     * The style attribute is forwarded to both views, as in the two-argument form.
     */
    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.formats.NativeContentAdView(context, attrs, defStyleAttr));
        }
    }

    /**
     * This is the four-argument form, with both style arguments passed to the base view and the
     * Google view alike.
     */
    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.formats.NativeContentAdView(context, attrs, defStyleAttr, defStyleRes));
        }
    }

    /**
     * This only casts. Unlike NativeContentAd.dynamicCast it has no XGettable branch, so any
     * object of another class throws ClassCastException, and null returns null.
     */
    public static NativeContentAdView dynamicCast(Object xobj) {
        return (NativeContentAdView) xobj;
    }

    /**
     * The answer depends on the wrapped Google object. It is false for anything that is not
     * XGettable, including null.
     */
    public static boolean isInstance(Object xobj) {
        if (!(xobj instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable) xobj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeContentAdView;
        }
    }

    /**
     * The registered View is returned as stored on the Google view, with no wrapping.
     */
    public final View getAdvertiserView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getAdvertiserView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getAdvertiserView();
        }
    }

    public final View getBodyView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getBodyView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getBodyView();
        }
    }

    public final View getCallToActionView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getCallToActionView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getCallToActionView();
        }
    }

    public final View getHeadlineView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getHeadlineView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getHeadlineView();
        }
    }

    public final View getImageView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getImageView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getImageView();
        }
    }

    public final View getLogoView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getLogoView()");
            return ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getLogoView();
        }
    }

    /**
     * A new MediaView is built with this view's context, then wrapInst points it at the Google
     * MediaView. Each call therefore returns a different wrapper over the same Google object, and
     * a null Google media view gives null.
     */
    public final MediaView getMediaView() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getMediaView()");
            com.google.android.gms.ads.formats.MediaView g = ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).getMediaView();
            return g != null ? new MediaView(this.getContext()).wrapInst(new XBox(g, null)) : null;
        }
    }

    /**
     * The View is registered on the Google view unchanged, so the getter later returns this same
     * object.
     */
    public final void setAdvertiserView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setAdvertiserView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setAdvertiserView(view);
        }
    }

    public final void setBodyView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setBodyView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setBodyView(view);
        }
    }

    public final void setCallToActionView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setCallToActionView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setCallToActionView(view);
        }
    }

    public final void setHeadlineView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setHeadlineView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setHeadlineView(view);
        }
    }

    public final void setImageView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setImageView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setImageView(view);
        }
    }

    public final void setLogoView(View view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setLogoView(param0)");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setLogoView(view);
        }
    }

    /**
     * Only the MediaView is unwrapped before registration, and a null argument is passed on as
     * null.
     */
    public final void setMediaView(MediaView view) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setMediaView(((com.google.android.gms.ads.formats.MediaView) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.formats.NativeContentAdView) this.getGInstance()).setMediaView((com.google.android.gms.ads.formats.MediaView) (view == null ? null : view.getGInstance()));
        }
    }

    @Override
    public NativeContentAdView wrapInst(XBox box) {
        // Both instance fields are overwritten from the box, and the method returns this so it can
        // be chained after a constructor. The Google view the constructor created is replaced on
        // this wrapper, not rebuilt.
        this.gInstance = box.getGInstance();
        this.hInstance = box.getHInstance();
        return this;
    }

}
