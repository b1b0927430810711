/*
 * Provides an ad view that, outside HMS mode, builds the com.google.android.gms.ads
 * NativeExpressAdView, stores it as gInstance and hosts it as the single child of this
 * FrameLayout. Layouts place and click this outer view, while the inner view shows the ad. Each ad
 * method first checks GlobalEnvSetting.isHms() and throws a RuntimeException in HMS mode.
 * Otherwise it logs a debug line under the tag "XMSRouter" and forwards to the inner view. Wrapper
 * arguments are unwrapped with getGInstance before forwarding, returned library objects are boxed
 * in new wrappers, and null stays null in both directions.
 */
package org.norvevik.g.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

public final class NativeExpressAdView extends FrameLayout implements XGettable {
    /**
     * Holds the inner library view that the ad methods cast to and call. Each constructor sets it
     * through setGInstance, and wrapInst can also set it. Any other type stored here makes the
     * next ad call fail with ClassCastException.
     */
    public Object gInstance;
    /**
     * The constructors never set this, so it stays null unless setHInstance or wrapInst supplies a
     * value.
     */
    public Object hInstance;

    /**
     * Calls super first because the FrameLayout must exist before setGInstance can add the inner
     * view as a child. In HMS mode the exception is thrown after that, so no inner view is
     * created.
     */
    public NativeExpressAdView(Context context) {
        super(context);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.NativeExpressAdView(context));
        }
    }

    /**
     * Passes the same XML attributes to the inner view, so attributes declared on this tag in a
     * layout also configure the ad view it hosts.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.NativeExpressAdView(context, attrs));
        }
    }

    /**
     * Works like the two-argument constructor and also hands defStyleAttr to both the outer and
     * the inner view.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.NativeExpressAdView(context, attrs, defStyleAttr));
        }
    }

    /**
     * Forwards destroy to the inner view only; the inner view stays attached as a child of this
     * layout.
     */
    public void destroy() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).destroy()");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).destroy();
        }
    }

    public AdListener getAdListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdListener()");
            com.google.android.gms.ads.AdListener adListener = ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdListener();
            // Each call creates a new AdListener wrapper around the inner listener, so two calls
            // return distinct objects even when the inner listener is the same. A null inner
            // listener yields null.
            return adListener != null ? new AdListener(new XBox(adListener, null)) : null;
        }
    }

    public AdSize getAdSize() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdSize()");
            com.google.android.gms.ads.AdSize adSize = ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdSize();
            return adSize != null ? new AdSize(new XBox(adSize, null)) : null;
        }
    }

    public String getAdUnitId() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdUnitId()");
            return ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getAdUnitId();
        }
    }

    /**
     * Throws "Not Supported" in both modes, before any HMS check is made.
     */
    public String getMediationAdapterClassName() {
        throw new RuntimeException("Not Supported");
    }

    public final VideoController getVideoController() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getVideoController()");
            com.google.android.gms.ads.VideoController videoController = ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getVideoController();
            return videoController != null ? new VideoController(new XBox(videoController, null)) : null;
        }
    }

    public final VideoOptions getVideoOptions() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getVideoOptions()");
            com.google.android.gms.ads.VideoOptions videoOptions = ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).getVideoOptions();
            return videoOptions != null ? new VideoOptions(new XBox(videoOptions, null)) : null;
        }
    }

    public boolean isLoading() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).isLoading()");
            return ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).isLoading();
        }
    }

    /**
     * Unwraps the request with getGInstance and passes null through unchanged. The logged text
     * names the argument param0 rather than showing the request itself.
     */
    public void loadAd(AdRequest request) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).loadAd(((com.google.android.gms.ads.AdRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance())
                    .loadAd((com.google.android.gms.ads.AdRequest) (request == null ? null : request.getGInstance()));
        }
    }

    public void pause() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).pause()");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).pause();
        }
    }

    public void resume() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).resume()");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).resume();
        }
    }

    /**
     * Only the unwrapped listener is stored in the inner view. A later getAdListener therefore
     * returns a new wrapper around it, not the object passed here.
     */
    public void setAdListener(AdListener listener) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).setAdListener(((com.google.android.gms.ads.AdListener) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance())
                    .setAdListener((com.google.android.gms.ads.AdListener) (listener == null ? null : listener.getGInstance()));
        }
    }

    public void setAdSize(AdSize size) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).setAdSize(((com.google.android.gms.ads.AdSize) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance())
                    .setAdSize((com.google.android.gms.ads.AdSize) (size == null ? null : size.getGInstance()));
        }
    }

    public void setAdUnitId(String adUnitId) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).setAdUnitId(param0)");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).setAdUnitId(adUnitId);
        }
    }

    public final void setVideoOptions(VideoOptions options) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance()).setVideoOptions(((com.google.android.gms.ads.VideoOptions) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.NativeExpressAdView) this.getGInstance())
                    .setVideoOptions((com.google.android.gms.ads.VideoOptions) (options == null ? null : options.getGInstance()));
        }
    }

    /**
     * Removes all children before adding, so a second call replaces the hosted view instead of
     * stacking another one. A view that is already the child is detached before being re-added, so
     * addView does not reject it for already having a parent. The cast means any other type throws
     * ClassCastException after gInstance has already been assigned. The last step marks this
     * layout clickable.
     */
    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
        this.removeAllViews();
        this.addView((com.google.android.gms.ads.NativeExpressAdView) this.gInstance);
        this.setClickable(true);
    }

    public void setHInstance(Object hInstance) {
        this.hInstance = hInstance;
    }

    public Object getGInstance() {
        return this.gInstance;
    }

    public Object getHInstance() {
        return this.hInstance;
    }

    /**
     * Performs a plain cast: null returns null, and any other type throws ClassCastException.
     */
    public static NativeExpressAdView dynamicCast(Object o) {
        return (NativeExpressAdView) o;
    }

    /**
     * Returns false for anything that is not XGettable without consulting the mode. For an
     * XGettable it throws in HMS mode; otherwise it reports whether that object's gInstance is the
     * library view. For example, a String gives false, while an instance of this class gives true
     * once its constructor has set gInstance.
     */
    public static boolean isInstance(Object o) {
        boolean result;
        if (!(o instanceof XGettable)) {
            result = false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }

            result = ((XGettable) o).getGInstance() instanceof com.google.android.gms.ads.NativeExpressAdView;
        }

        return result;
    }


    /**
     * Copies both instances from the box and returns this. Unlike setGInstance it leaves the
     * children unchanged, so the boxed view is not added to this layout.
     */
    public NativeExpressAdView wrapInst(XBox box) {
        this.gInstance = box.getGInstance();
        this.hInstance = box.getHInstance();
        return this;
    }

}
