/*
 * Provides a FrameLayout that also carries two opaque object slots, gInstance and hInstance,
 * exposed through the XGettable getters and setters. wrapInst copies both slots from an XBox and
 * returns the same view for chaining. setInstreamAd, dynamicCast and isInstance throw
 * RuntimeException with the message Not Supported.
 */
package org.norvevik.g.ads.instream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

public final class InstreamAdView extends FrameLayout implements XGettable {
    /**
     * Public and unsynchronized, so direct writes bypass the setters; both slots start null until
     * set or wrapped.
     */
    public Object gInstance;

    public Object hInstance;

    public InstreamAdView(Context context) {
        super(context);
    }

    public InstreamAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstreamAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInstreamAd(InstreamAd ad) { throw new RuntimeException("Not Supported"); }

    
	public void setGInstance(Object instance) {
        gInstance = instance;
    }

    
	public void setHInstance(Object instance) {
        hInstance = instance;
    }

    
	public Object getGInstance() {
        return gInstance;
    }

    
	public Object getHInstance() {
        return hInstance;
    }

    public static InstreamAdView dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    
	/**
	 * Overwrites both slots even when the box holds null for one of them; a null box throws
	 * NullPointerException.
	 */
	public InstreamAdView wrapInst(XBox box) {
        gInstance = box.getGInstance();
        hInstance = box.getHInstance();
        return this;
    }
}
