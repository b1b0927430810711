/*
 * Hosts a Google Mobile Ads MediaView inside a FrameLayout and routes image scale-type changes to
 * it. Constructors reject HMS, create the inner GImpl, add it as the only child through
 * setGInstance and clear wrapper; wrapInst points the instance fields at an XBox's objects and
 * sets wrapper instead. setImageScaleType and the inner GImpl call each other, and for views this
 * class built, a call on either side reaches the Google implementation through
 * setImageScaleTypeCallSuper. isInstance tells whether an XGettable carries a Google MediaView.
 */
package org.norvevik.g.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

/**
 Class represents the View used to display the MediaContent provided by AdMob Ads.
 */
public class MediaView extends FrameLayout implements XGettable {
    public Object gInstance = null;
    public Object hInstance = null;

    /**
     * False for views built by a constructor, true after wrapInst; setImageScaleType picks its
     * branch from this flag.
     */
    private boolean wrapper = true;


    public MediaView(Context context) {
        super(context);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context));
        this.wrapper = false;
    }


    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs));
        this.wrapper = false;
    }


    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs, defStyleAttr));
        this.wrapper = false;
    }


    public MediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs, defStyleAttr, defStyleRes));
        this.wrapper = false;
    }


    // Own instances call the super implementation directly, since GImpl's override routes back here.
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // Wrapped instances forward to the Google object taken from the XBox, which need not be a
        // GImpl, so no GImpl cast is made on this branch.
        if (wrapper) {
            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");
            else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.MediaView) this.getGInstance()).setImageScaleType(param0)");
                ((com.google.android.gms.ads.formats.MediaView) this.getGInstance()).setImageScaleType(scaleType);
            }
        }
        else {
            if (GlobalEnvSetting.isHms())
                throw new RuntimeException("HMS is not supported");
            else {
                // Needs gInstance to be this class's GImpl; setGInstance leaves wrapper unchanged,
                // so another object set on a constructor-built view makes this cast throw
                // ClassCastException.
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.formats.MediaView) this.getGInstance())).setImageScaleTypeCallSuper(param0)");
                ((GImpl) this.getGInstance()).setImageScaleTypeCallSuper(scaleType);
            }
        }
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;

        // Clearing first keeps one child; the cast throws ClassCastException for a non-MediaView,
        // and Android's addView throws if the view already has a parent.
        removeAllViews();
        addView((com.google.android.gms.ads.formats.MediaView) this.gInstance);
        setClickable(true);
    }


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


    public static MediaView dynamicCast(Object obj) {
        return (MediaView) obj;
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
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.MediaView;
        }
    }


    private class GImpl extends com.google.android.gms.ads.formats.MediaView {
        public GImpl(Context context) {
            super(context);
        }


        public GImpl(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        public GImpl(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }


        public GImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        /**
         * Trace: setImageScaleType(FIT_CENTER) called on the inner view lands here, goes to the
         * outer MediaView, which with wrapper false calls setImageScaleTypeCallSuper, reaching
         * Google's code with no loop back here.
         */
        @Override
        public void setImageScaleType(ImageView.ScaleType scaleType) {
            MediaView.this.setImageScaleType(scaleType);
        }


        /**
         * Skips the override above; for constructor-built views this is the only path from this
         * class to Google's own setImageScaleType.
         */
        public void setImageScaleTypeCallSuper(ImageView.ScaleType scaleType) {
            super.setImageScaleType(scaleType);
        }
    }


    /**
     * No setGInstance call, so the stored Google object is not added to the layout and the current
     * children stay.
     */
    public MediaView wrapInst(XBox xBox) {
        this.gInstance = xBox.getGInstance();
        this.hInstance = xBox.getHInstance();
        this.wrapper = true;


        return this;
    }
}
