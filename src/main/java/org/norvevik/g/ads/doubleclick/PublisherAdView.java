/*
 * Wraps a Google Mobile Ads doubleclick PublisherAdView inside a FrameLayout so callers work with
 * the org.norvevik wrapper types instead of the library ones. Each constructor builds the library
 * view and passes it to setGInstance, which stores it and makes it the only child of this layout.
 * Every later forwarding call casts that stored instance back to the library class and calls it,
 * unwrapping wrapper arguments with getGInstance and boxing library results into new XBox-based
 * wrappers. Each forwarding method first throws a RuntimeException when GlobalEnvSetting.isHms()
 * is true; otherwise it logs a fixed trace string under the XMSRouter tag and then delegates.
 */
package org.norvevik.g.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.ads.AdListener;
import org.norvevik.g.ads.AdSize;
import org.norvevik.g.ads.VideoController;
import org.norvevik.g.ads.VideoOptions;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.Utils;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

/**
 * Implements XGettable so that isInstance and other wrappers can reach the wrapped library view
 * through getGInstance.
 */
public final class PublisherAdView extends FrameLayout implements XGettable {
    /**
     * Every forwarding method casts this field to the library PublisherAdView, so anything else
     * assigned here makes those calls fail with ClassCastException.
     */
    public Object gInstance;
    /**
     * Only stored and returned, by setHInstance, getHInstance and wrapInst; no forwarding method
     * in this class reads it.
     */
    public Object hInstance;

    public PublisherAdView(Context context) {
        // super runs before the isHms check, so when the flag is set the FrameLayout is already
        // constructed before the exception escapes.
        super(context);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.doubleclick.PublisherAdView(context));
        }
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.doubleclick.PublisherAdView(context, attrs));
        }
    }

    public PublisherAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.doubleclick.PublisherAdView(context, attrs, defStyle));
        }
    }

    public final AdListener getAdListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).getAdListener()");
            com.google.android.gms.ads.AdListener adListener = ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).getAdListener();
            // A fresh wrapper is built on every call, so the result is not the object given to
            // setAdListener even when both wrap the same library listener; a null from the library
            // stays null.
            return adListener == null ? null : new AdListener(new XBox(adListener, (XBox)null));
        }
    }

    public final AdSize getAdSize() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).getAdSize()");
            com.google.android.gms.ads.AdSize adSize = ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).getAdSize();
            // Uses the same null-preserving wrapping as getAdListener and gives a new AdSize
            // wrapper on each call.
            return adSize == null ? null : new AdSize(new XBox(adSize, (XBox)null));
        }
    }

    public final AdSize[] getAdSizes() {
        throw new RuntimeException("Not Supported");
    }

    public final String getAdUnitId() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).getAdUnitId()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).getAdUnitId();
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

    public final VideoController getVideoController() {
        throw new RuntimeException("Not Supported");
    }

    public final VideoOptions getVideoOptions() {
        throw new RuntimeException("Not Supported");
    }

    public final boolean isLoading() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).isLoading()");
            return ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).isLoading();
        }
    }

    /**
     * A null request is forwarded as null rather than rejected here; otherwise its getGInstance
     * result is cast to the library PublisherAdRequest, which throws ClassCastException if the
     * wrapper holds another type.
     */
    public final void loadAd(PublisherAdRequest request) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            // The logged text is a fixed string that names param0; it does not include the actual
            // argument values.
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).loadAd(((com.google.android.gms.ads.doubleclick.PublisherAdRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).loadAd((com.google.android.gms.ads.doubleclick.PublisherAdRequest)(request == null ? null : request.getGInstance()));
        }
    }

    /**
     * Delegates straight to the inner view; the wrapper keeps no paused state of its own.
     */
    public final void pause() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).pause()");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).pause();
        }
    }

    public final void recordManualImpression() {
        throw new RuntimeException("Not Supported");
    }

    public final void resume() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).resume()");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).resume();
        }
    }

    /**
     * Passing null forwards null to the library view; a non-null listener is unwrapped through its
     * getGInstance.
     */
    public final void setAdListener(AdListener listener) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).setAdListener(((com.google.android.gms.ads.AdListener) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).setAdListener((com.google.android.gms.ads.AdListener)(listener == null ? null : listener.getGInstance()));
        }
    }

    /**
     * Utils.genericArrayCopy builds a library AdSize array, and the lambda maps each wrapper
     * element to its wrapped library AdSize.
     */
    public final void setAdSizes(AdSize... sizes) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).setAdSizes(((com.google.android.gms.ads.AdSize[]) org.norvevik.g.utils.Utils.genericArrayCopy(param0, com.google.android.gms.ads.AdSize.class, x -> (com.google.android.gms.ads.AdSize)x.getGInstance())))");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).setAdSizes(Utils.genericArrayCopy(sizes, com.google.android.gms.ads.AdSize.class, (size) -> {
                // This cast throws ClassCastException if a wrapper holds something other than a
                // library AdSize.
                return (com.google.android.gms.ads.AdSize)size.getGInstance();
            }));
        }
    }

    public final void setAdUnitId(String adUnitId) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).setAdUnitId(param0)");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).setAdUnitId(adUnitId);
        }
    }

    public final void setAppEventListener(AppEventListener listener) {
        throw new RuntimeException("Not Supported");
    }

    public final void setManualImpressionsEnabled(boolean enabled) {
        throw new RuntimeException("Not Supported");
    }

    public final void setOnCustomRenderedAdLoadedListener(OnCustomRenderedAdLoadedListener listener) {
        throw new RuntimeException("Not Supported");
    }

    public final void setVideoOptions(VideoOptions options) {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Neither removes the inner view from this layout nor clears gInstance, so the child stays
     * attached after the call.
     */
    public final void destroy() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.doubleclick.PublisherAdView) this.getGInstance()).destroy()");
            ((com.google.android.gms.ads.doubleclick.PublisherAdView)this.getGInstance()).destroy();
        }
    }

    /**
     * Replaces the child view as well as the field: removeAllViews leaves the library view as the
     * only child, so calling this twice does not stack views.
     */
    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
        this.removeAllViews();
        // The cast throws ClassCastException for an argument that is not a library
        // PublisherAdView, after gInstance is already assigned and the old children removed;
        // Android's addView also throws IllegalStateException if the view already has a parent.
        this.addView((com.google.android.gms.ads.doubleclick.PublisherAdView)this.gInstance);
        this.setClickable(true);
    }

    public void setHInstance(Object hInstance) {
        this.hInstance = hInstance;
    }

    @Override
    public Object getGInstance() {
        return this.gInstance;
    }

    @Override
    public Object getHInstance() {
        return this.hInstance;
    }

    /**
     * A plain cast: null passes through, and any other type throws ClassCastException.
     */
    public static PublisherAdView dynamicCast(Object o) {
        return (PublisherAdView)o;
    }

    /**
     * Null and non-XGettable objects give false before the flag is checked, so the isHms exception
     * is only reached for XGettable inputs. Any XGettable holding a library PublisherAdView gives
     * true, even if it is not this wrapper class, and dynamicCast still needs the object itself to
     * be a PublisherAdView wrapper.
     */
    public static boolean isInstance(Object o) {
        if (!(o instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable)o).getGInstance() instanceof com.google.android.gms.ads.doubleclick.PublisherAdView;
        }
    }

    /**
     * Assigns both fields directly and returns this. Unlike setGInstance it does not replace the
     * child view or change clickability, and it makes no isHms check.
     */
    public PublisherAdView wrapInst(XBox box) {
        this.gInstance = box.getGInstance();
        this.hInstance = box.getHInstance();
        return this;
    }
}
