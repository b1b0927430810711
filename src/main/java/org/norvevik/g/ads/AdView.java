/*
 * Android view that hosts a Google Mobile Ads AdView as its child and routes the wrapper's calls
 * to it. Each constructor first builds the FrameLayout, then, unless GlobalEnvSetting.isHms() is
 * true, creates the library view with the same arguments and installs it through setGInstance,
 * which swaps it in as the frame's child. The other methods cast gInstance back to the library
 * AdView and forward the call, unwrapping AdRequest, AdListener and AdSize arguments with
 * getGInstance() and boxing library results in new wrappers.
 */
package org.norvevik.g.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

public final class AdView extends FrameLayout implements XGettable {
    /**
     * Public and unguarded, so a direct write skips the child-view swap that setGInstance
     * performs.
     */
    public Object gInstance = null;
    /**
     * Set only through setHInstance or wrapInst; nothing in this class reads it except
     * getHInstance.
     */
    public Object hInstance = null;

    public AdView(Context context) {
        // super must come first, so under HMS the FrameLayout is built before the throw but no
        // library view is ever attached.
        super(context);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            this.setGInstance(new com.google.android.gms.ads.AdView(context));
        }
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            // Passing attrs on lets the library view read the attributes declared on this wrapper
            // in a layout.
            this.setGInstance(new com.google.android.gms.ads.AdView(context, attrs));
        }
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            this.setGInstance(new com.google.android.gms.ads.AdView(context, attrs, defStyleAttr));
        }
    }

    /**
     * Forwards only; the destroyed library view stays attached as this frame's child.
     */
    public void destroy() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).destroy()");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).destroy();
        }
    }

    public AdListener getAdListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).getAdListener()");
            com.google.android.gms.ads.AdListener adListener = ((com.google.android.gms.ads.AdView) this.getGInstance()).getAdListener();
            // Each call builds a new wrapper, so the result is never the object that was passed to
            // setAdListener.
            return adListener == null ? null : new AdListener(new XBox(adListener, null));
        }
    }

    public AdSize getAdSize() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).getAdSize()");
            com.google.android.gms.ads.AdSize adSize = ((com.google.android.gms.ads.AdView) this.getGInstance()).getAdSize();
            return adSize == null ? null : new AdSize(new XBox(adSize, null));
        }
    }

    public String getAdUnitId() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).getAdUnitId()");
            return ((com.google.android.gms.ads.AdView) this.getGInstance()).getAdUnitId();
        }
    }

    /**
     * Always throws, with no environment check.
     */
    public String getMediationAdapterClassName() {
        throw new RuntimeException("Not Supported");
    }

    public boolean isLoading() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).isLoading()");
            return ((com.google.android.gms.ads.AdView) this.getGInstance()).isLoading();
        }
    }

    /**
     * A null request reaches the library as null; otherwise its G instance must be a library
     * AdRequest or the cast throws ClassCastException.
     */
    public void loadAd(AdRequest adRequest) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).loadAd(((com.google.android.gms.ads.AdRequest) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).loadAd((com.google.android.gms.ads.AdRequest) (adRequest == null ? null : adRequest.getGInstance()));
        }
    }

    /**
     * Forwards to the library view; this wrapper keeps no paused state of its own.
     */
    public void pause() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).pause()");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).pause();
        }
    }

    public void resume() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).resume()");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).resume();
        }
    }

    /**
     * Unwrapped like loadAd's argument, so null clears through to the library call as null.
     */
    public void setAdListener(AdListener listener) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).setAdListener(((com.google.android.gms.ads.AdListener) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).setAdListener((com.google.android.gms.ads.AdListener) (listener == null ? null : listener.getGInstance()));
        }
    }

    /**
     * The size is unwrapped the same way; a wrapper holding a non-library object throws
     * ClassCastException here.
     */
    public void setAdSize(AdSize adSize) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).setAdSize(((com.google.android.gms.ads.AdSize) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).setAdSize((com.google.android.gms.ads.AdSize) (adSize == null ? null : adSize.getGInstance()));
        }
    }

    public void setAdUnitId(String adUnitId) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdView) this.getGInstance()).setAdUnitId(param0)");
            ((com.google.android.gms.ads.AdView) this.getGInstance()).setAdUnitId(adUnitId);
        }
    }

    /**
     * The field is written first, then old children, including any earlier library view, are
     * removed before the new one is added, so afterwards the new view is the frame's only child.
     * The cast throws ClassCastException for anything other than a library AdView, after gInstance
     * has already been overwritten.
     */
    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
        this.removeAllViews();
        this.addView((com.google.android.gms.ads.AdView) this.gInstance);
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
     * Unlike setGInstance, this copies both slots from the box without touching child views, so
     * the frame keeps showing whatever view setGInstance last attached; returns this for chaining.
     */
    public AdView wrapInst(XBox xbox) {
        this.gInstance = xbox.getGInstance();
        this.hInstance = xbox.getHInstance();

        return this;
    }

    /**
     * A plain cast: null stays null and other types throw ClassCastException, with no environment
     * check.
     */
    public static AdView dynamicCast(Object obj) {
        return (AdView)obj;
    }

    /**
     * Non-XGettable values return false before the environment check; otherwise the wrapped G
     * instance must be a library AdView to count.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.AdView;
        }
    }
}
