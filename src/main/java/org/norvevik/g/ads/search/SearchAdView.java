/*
 * A FrameLayout that carries held instances for XGettable but provides no working ad behaviour.
 * Every ad method, both static helpers, and the onMeasure and onLayout overrides throw
 * RuntimeException("Not Supported"). The constructors only pass through to FrameLayout. The
 * gInstance and hInstance fields are set directly, through their setters, or together by wrapInst,
 * and are read back through getGInstance and getHInstance.
 */
package org.norvevik.g.ads.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

public final class SearchAdView extends FrameLayout implements XGettable {
	
    /**
     * All three constructors leave gInstance and hInstance null until a setter or wrapInst fills
     * them.
     */
    public SearchAdView(Context context) {
        super(context);
    }
	
    public SearchAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
    public SearchAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
	
	public final void destroy() {
        throw new RuntimeException("Not Supported");
    }
    public final org.norvevik.g.ads.AdListener getAdListener() {
        throw new RuntimeException("Not Supported");
    }
    public final org.norvevik.g.ads.AdSize getAdSize() {
        throw new RuntimeException("Not Supported");
    }
    public final String getAdUnitId() {
        throw new RuntimeException("Not Supported");
    }
    /**
     * Neither loadAd overload reads its request, so both request types end in the same exception.
     */
    public final void loadAd(org.norvevik.g.ads.search.DynamicHeightSearchAdRequest request) {
        throw new RuntimeException("Not Supported");
    }
    public final void loadAd(org.norvevik.g.ads.search.SearchAdRequest request) {
        throw new RuntimeException("Not Supported");
    }
    public final void pause() {
        throw new RuntimeException("Not Supported");
    }
    public final void resume() {
        throw new RuntimeException("Not Supported");
    }
    public final void setAdListener(org.norvevik.g.ads.AdListener listener) {
        throw new RuntimeException("Not Supported");
    }
    public final void setAdSize(org.norvevik.g.ads.AdSize size) {
        throw new RuntimeException("Not Supported");
    }
    public final void setAdUnitId(String adUnitId) {
        throw new RuntimeException("Not Supported");
    }
    /**
     * The framework calls onLayout and onMeasure during a layout pass, so adding this view to a
     * hierarchy that gets laid out makes that pass throw.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        throw new RuntimeException("Not Supported");
    }
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        throw new RuntimeException("Not Supported");
    }
	
	
    public static org.norvevik.g.ads.search.SearchAdView dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }
	
	
	/**
	 * Public and unsynchronised. They stay null after construction until a setter or wrapInst
	 * assigns them.
	 */
	public Object gInstance;
	public Object hInstance;
	
	public void setGInstance(Object gInstance) {
		this.gInstance = gInstance;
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
	 * Copies both slots from the box and returns this for chaining. A null box throws
	 * NullPointerException before either field changes.
	 */
	public org.norvevik.g.ads.search.SearchAdView wrapInst(XBox xBox) {
		gInstance = xBox.getGInstance();
		hInstance = xBox.getHInstance();
		return this;
	}

}
