/*
 * Wraps a Google Mobile Ads AdChoicesView inside a FrameLayout so the bridging layer can reach it
 * through getGInstance. Each constructor rejects the HMS environment, builds the inner GImpl with
 * the same arguments, installs it as the only child via setGInstance and clears wrapper. wrapInst
 * instead points both instance fields at the objects held by an XBox and sets wrapper, leaving the
 * child views as they were. isInstance tells whether an XGettable carries a Google AdChoicesView.
 */
package org.norvevik.g.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

/**
 Class represents the View used to display the AdChoices provided by ad networks.
 */
public class AdChoicesView extends FrameLayout implements XGettable {
    /**
     * Google-side object: setGInstance requires it to be a Google AdChoicesView, while wrapInst
     * stores whatever the XBox holds.
     */
    public Object gInstance = null;
    public Object hInstance = null;

    /**
     * False for views built by a constructor, true after wrapInst.
     */
    private boolean wrapper = true;


    public AdChoicesView(Context context) {
        super(context);
        // The check runs after super, so the FrameLayout already exists when the exception is
        // thrown.
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context));
        this.wrapper = false;
    }


    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs));
        this.wrapper = false;
    }


    public AdChoicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs, defStyleAttr));
        this.wrapper = false;
    }


    public AdChoicesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (GlobalEnvSetting.isHms())
            throw new RuntimeException("HMS is not supported");

        this.setGInstance(new GImpl(context, attrs, defStyleAttr, defStyleRes));
        this.wrapper = false;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;

        // Clearing first keeps the Google view as the single child; the cast throws
        // ClassCastException for any other type.
        removeAllViews();
        addView((com.google.android.gms.ads.formats.AdChoicesView) this.gInstance);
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


    /**
     * A plain cast: null returns null and any non-AdChoicesView throws ClassCastException.
     */
    public static AdChoicesView dynamicCast(Object obj) {
        return (AdChoicesView) obj;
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
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.formats.AdChoicesView;
        }
    }


    private class GImpl extends com.google.android.gms.ads.formats.AdChoicesView {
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
    }


    /**
     * No setGInstance call, so the stored Google object is not added as a child and the current
     * children stay.
     */
    public AdChoicesView wrapInst(XBox xBox) {
        this.gInstance = xBox.getGInstance();
        this.hInstance = xBox.getHInstance();
        this.wrapper = true;


        return this;
    }
}
