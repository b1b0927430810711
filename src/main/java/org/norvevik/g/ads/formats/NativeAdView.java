/*
 * Lets a FrameLayout stand in for a GMS native-ad view in one of two modes, chosen by the wrapper
 * flag. Built through a constructor, it creates a private GMS subclass, GImpl, adds it as its only
 * child and clears the wrapper flag. Built by wrapInst, it only points at an existing GMS view.
 * Public ad calls go to GImpl's CallSuper methods in the first mode and to the GMS view's own
 * methods in the second. GImpl's overrides in turn call back into the outer view. The constructors
 * and the ad methods throw RuntimeException in HMS mode.
 */
package org.norvevik.g.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XmsLog;

public class NativeAdView extends FrameLayout implements org.norvevik.g.utils.XGettable {

    /**
     * Public, so it can be assigned from outside. setGInstance also installs it as the child view,
     * while wrapInst and direct assignment do not.
     */
    public Object gInstance = null;
    public Object hInstance = null;
    /**
     * Starts true, each constructor sets it false at the end, and wrapInst sets it true again.
     * False means gInstance is this view's own GImpl, whose overridden methods call back into this
     * class.
     */
    private boolean wrapper = true;


    /**
     * The branch matters. With wrapper false, calling destroy() on gInstance would enter
     * GImpl.destroy, which calls this method again and recurses without end. That path therefore
     * uses destroyCallSuper to reach the GMS implementation directly.
     */
    public void destroy() {
        if(wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).destroy()");
                ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).destroy();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance())).destroyCallSuper()");
                ((GImpl) this.getGInstance()).destroyCallSuper();
            }
        }
    }

    
    public AdChoicesView getAdChoicesView()
    {
        if(wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).getAdChoicesView()");
                com.google.android.gms.ads.formats.AdChoicesView __ret = ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).getAdChoicesView();
                // Each call builds a new AdChoicesView with this view's context and wraps the GMS
                // result in it, so repeated calls return distinct wrappers. A null GMS result
                // stays null.
                return __ret == null ? null : new AdChoicesView(this.getContext()).wrapInst(new org.norvevik.g.utils.XBox(__ret, null));
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance())).getAdChoicesViewCallSuper()");
                com.google.android.gms.ads.formats.AdChoicesView __ret = ((GImpl) this.getGInstance()).getAdChoicesViewCallSuper();
                return __ret == null ? null : new AdChoicesView(this.getContext()).wrapInst(new org.norvevik.g.utils.XBox(__ret, null));
            }
        }
    }

    
    /**
     * Unwraps the argument through getGInstance() before passing it on, and null passes as null.
     * Trace from the GMS side: GImpl.setAdChoicesView(v) wraps v in a new AdChoicesView. This
     * method unwraps it again and, with wrapper false, hands the result to
     * setAdChoicesViewCallSuper.
     */
    public void setAdChoicesView(AdChoicesView adChoicesView)
    {
        if(wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).setAdChoicesView(((com.google.android.gms.ads.formats.AdChoicesView) ((param0) == null ? null : (param0.getGInstance()))))");
                ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).setAdChoicesView((com.google.android.gms.ads.formats.AdChoicesView) (adChoicesView == null ? null : adChoicesView.getGInstance()));
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance())).setAdChoicesViewCallSuper(((com.google.android.gms.ads.formats.AdChoicesView) ((param0) == null ? null : (param0.getGInstance()))))");
                ((GImpl) this.getGInstance()).setAdChoicesViewCallSuper((com.google.android.gms.ads.formats.AdChoicesView) (adChoicesView == null ? null : adChoicesView.getGInstance()));
            }
        }
    }

    
    /**
     * The argument is unwrapped with getGInstance() and cast to the GMS NativeAd. A wrapper
     * holding some other GMS type fails with ClassCastException here.
     */
    public void setNativeAd(NativeAd ad)
    {
        if(wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).setNativeAd(((com.google.android.gms.ads.formats.NativeAd) ((param0) == null ? null : (param0.getGInstance()))))");
                ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance()).setNativeAd((com.google.android.gms.ads.formats.NativeAd) (ad == null ? null : ad.getGInstance()));
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.formats.NativeAdView) this.getGInstance())).setNativeAdCallSuper(((com.google.android.gms.ads.formats.NativeAd) ((param0) == null ? null : (param0.getGInstance()))))");
                ((GImpl) this.getGInstance()).setNativeAdCallSuper((com.google.android.gms.ads.formats.NativeAd) (ad == null ? null : ad.getGInstance()));
            }
        }
    }

    
    /**
     * Order matters here. setGInstance adds the GImpl as a child, and only then is wrapper set
     * false, so later ad calls take the CallSuper path. In HMS mode the constructor throws after
     * the FrameLayout is built.
     */
    public NativeAdView(Context context)
    {
        super(context);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl(context));
        }
        this.wrapper = false;
    }
    
    /**
     * Same steps as the one-argument constructor, passing attrs to both FrameLayout and GImpl.
     */
    public NativeAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl(context, attrs));
        }
        this.wrapper = false;
    }
    
    /**
     * Same steps again, with defStyleAttr also passed to both layers.
     */
    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl(context, attrs, defStyleAttr));
        }
        this.wrapper = false;
    }
    
    /**
     * Same steps, with both style values passed to FrameLayout and GImpl alike.
     */
    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl(context, attrs, defStyleAttr, defStyleRes));
        }
        this.wrapper = false;
    }

    
    /**
     * An inner (non-static) class, so each instance keeps a reference to its outer NativeAdView.
     * Its overrides send calls made on the GMS view to the outer public methods, so a subclass of
     * NativeAdView that overrides those methods also sees these calls.
     */
    private class GImpl
    extends com.google.android.gms.ads.formats.NativeAdView
    {
        
        @Override
        public void destroy()
        {
            NativeAdView.this.destroy();
        }
        
        @Override
        public com.google.android.gms.ads.formats.AdChoicesView getAdChoicesView()
        {
            // Example: GMS code calls getAdChoicesView() on the GImpl. The outer method, with
            // wrapper false, reads the base value via getAdChoicesViewCallSuper and wraps it, and
            // this line unwraps it back to a GMS AdChoicesView.
            AdChoicesView tmpRet = NativeAdView.this.getAdChoicesView();
            return (com.google.android.gms.ads.formats.AdChoicesView) (tmpRet == null ? null : tmpRet.getGInstance());
        }
        
        @Override
        public void setAdChoicesView(com.google.android.gms.ads.formats.AdChoicesView adChoicesView)
        {
            NativeAdView.this.setAdChoicesView(adChoicesView == null ? null : new AdChoicesView(this.getContext()).wrapInst(new org.norvevik.g.utils.XBox(adChoicesView,null)));
        }
        
        @Override
        public void setNativeAd(com.google.android.gms.ads.formats.NativeAd ad)
        {
            // Wraps the GMS ad in NativeAd.XImpl because the outer setNativeAd takes this
            // library's NativeAd type and unwraps it again.
            NativeAdView.this.setNativeAd(ad == null ? null : new NativeAd.XImpl(new org.norvevik.g.utils.XBox(ad,null)));
        }

        /**
         * The CallSuper methods are the only route from the outer view to the GMS base
         * implementation that does not pass through the redirecting overrides above.
         */
        public void destroyCallSuper() {
            super.destroy();
        }
        
        public com.google.android.gms.ads.formats.AdChoicesView getAdChoicesViewCallSuper() {
            return super.getAdChoicesView();
        }

        public void setAdChoicesViewCallSuper(com.google.android.gms.ads.formats.AdChoicesView adChoicesView) {
            super.setAdChoicesView(adChoicesView);
        }

        public void setNativeAdCallSuper(com.google.android.gms.ads.formats.NativeAd ad) {
            super.setNativeAd(ad);
        }
        
        public GImpl(Context context)
        {
            super(context);
        }
        
        public GImpl(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
        
        public GImpl(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }
        
        public GImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


    }

    /**
     * The cast in addView throws ClassCastException for anything but a GMS NativeAdView.
     * removeAllViews runs first, so the new GMS view ends up as the only child, and the frame
     * itself is made clickable.
     */
    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
        this.removeAllViews();
        this.addView((com.google.android.gms.ads.formats.NativeAdView) this.gInstance);
        this.setClickable(true);
    }

    /**
     * Only stores the value. Unlike setGInstance it touches no child views, and in this class only
     * getHInstance reads it.
     */
    public void setHInstance(Object hInstance) {
        this.hInstance = hInstance;
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    @Override
    public Object getHInstance() {
        return hInstance;
    }

    public static  org.norvevik.g.ads.formats.NativeAdView dynamicCast(Object obj) {
        return (org.norvevik.g.ads.formats.NativeAdView) obj ;
    }

    /**
     * The XGettable test runs before the HMS check, so non-XGettable input returns false in either
     * mode. On GMS it tests whether the wrapped object is a GMS NativeAdView.
     */
    public static  boolean isInstance(Object obj) {
        if (!(obj instanceof org.norvevik.g.utils.XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((org.norvevik.g.utils.XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAdView;
        }
    }

    /**
     * Repoints this view at the boxed GMS view and sets wrapper true, without adding that view as
     * a child or removing existing children. Ad calls then go straight to the boxed view's public
     * methods. On a view built by a constructor, its own GImpl stays attached as a child.
     */
    public NativeAdView wrapInst(org.norvevik.g.utils.XBox box) {
        this.gInstance = box.getGInstance();
        this.hInstance = box.getHInstance();
        this.wrapper = true;
        return this;
    }
}
