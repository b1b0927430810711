/*
 * Presents the SDK's native ad view as an Android FrameLayout, so layouts and code can use this
 * wrapper in its place. Each constructor runs the matching FrameLayout constructor, then creates
 * the SDK view with the same arguments. It hands that view to setGInstance, which makes it the
 * only child of this layout. From then on each asset getter and setter checks
 * GlobalEnvSetting.isHms(), throwing when it is true, and otherwise logs under "XMSRouter" and
 * forwards to the SDK view held in gInstance. Wrapper arguments are unwrapped to their SDK objects
 * on the way in, and SDK AdChoicesView and MediaView results are wrapped on the way out.
 */
package org.norvevik.g.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

public final class UnifiedNativeAdView extends android.widget.FrameLayout implements XGettable {
  /**
   * SDK view that every forwarding method casts and calls; each constructor sets it through
   * setGInstance, and wrapInst can replace it.
   */
  public Object gInstance = null;
  /**
   * Second slot of the XBox pair; this class only stores and returns it and never forwards calls
   * to it.
   */
  public Object hInstance = null;

  /**
   * Replaces the held SDK object and rebuilds the child list: removing all views first keeps
   * exactly one SDK view inside this layout, so a second call swaps the child instead of stacking
   * two. The argument must be an SDK UnifiedNativeAdView. Otherwise the cast throws
   * ClassCastException, and by then the field is already assigned and the old children are
   * removed.
   */
  public void setGInstance(Object obj) {
    this.gInstance = obj;
    this.removeAllViews();
    addView((com.google.android.gms.ads.formats.UnifiedNativeAdView)this.gInstance);
    this.setClickable(true);
  }

  /**
   * Part of XGettable; the isInstance methods in this package read the SDK object through this
   * call.
   */
  @Override
  public Object getGInstance() {
    return this.gInstance;
  }

  public void setHInstance(Object obj) {
    this.hInstance = obj;
  }

  @Override
  public Object getHInstance() {
    return this.hInstance;
  }

  /**
   * Plain cast: null passes through as null, and anything that is not this wrapper raises
   * ClassCastException.
   */
  public static UnifiedNativeAdView dynamicCast(Object obj){
    return (UnifiedNativeAdView)obj;
  }

  /**
   * Checks the held SDK object, not the wrapper; null fails instanceof and returns false, as does
   * any non-XGettable, before the HMS setting is consulted.
   */
  public static boolean isInstance(Object obj){
    if (!(obj instanceof XGettable)) {
      return false;
    }
    if (GlobalEnvSetting.isHms()){
      throw new RuntimeException("HMS is not supported");
    } else {
      return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.formats.UnifiedNativeAdView;
    }
  }

  /**
   * Points this wrapper at the two objects from the box and returns this for chaining. Unlike
   * setGInstance, it assigns the fields directly and leaves the child views as they are. The SDK
   * view added by the constructor therefore stays in the layout, while forwarded calls go to the
   * boxed object.
   */
  public UnifiedNativeAdView wrapInst(XBox box) {
    this.gInstance = box.getGInstance();
    this.hInstance = box.getHInstance();
    return this;
  }

  /**
   * Each constructor runs the FrameLayout constructor first, so with the HMS setting true the
   * exception comes after the base view is built. Otherwise the SDK view receives the same
   * context, attributes and style arguments.
   */
  public UnifiedNativeAdView(android.content.Context context) {
    super(context);
    if (GlobalEnvSetting.isHms()){
      throw new RuntimeException("HMS is not supported");
    } else {
      this.setGInstance(new com.google.android.gms.ads.formats.UnifiedNativeAdView(context));
    }
  }
  public UnifiedNativeAdView(android.content.Context context, android.util.AttributeSet attrs) {
    super(context, attrs);
    if (GlobalEnvSetting.isHms()){
      throw new RuntimeException("HMS is not supported");
    } else {
      this.setGInstance(new com.google.android.gms.ads.formats.UnifiedNativeAdView(context, attrs));
    }
  }
  public UnifiedNativeAdView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (GlobalEnvSetting.isHms()){
      throw new RuntimeException("HMS is not supported");
    } else {
      this.setGInstance(new com.google.android.gms.ads.formats.UnifiedNativeAdView(context, attrs, defStyleAttr));
    }
  }
  /**
   * This form relies on the four-argument FrameLayout constructor, which Android offers from API
   * level 21.
   */
  public UnifiedNativeAdView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (GlobalEnvSetting.isHms()){
      throw new RuntimeException("HMS is not supported");
    } else {
      this.setGInstance(new com.google.android.gms.ads.formats.UnifiedNativeAdView(context, attrs, defStyleAttr, defStyleRes));
    }
  }
  /**
   * Forwards destroy to the SDK view only; this layout and its child list are left unchanged.
   */
  public final void destroy() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).destroy()");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).destroy();
    }
  }
  /**
   * Returns null when the SDK view reports no AdChoices view. Otherwise it builds this package's
   * AdChoicesView with this view's context and wraps the SDK object in an XBox whose second slot
   * is null. Each call therefore yields a new wrapper around the same SDK view.
   */
  public final AdChoicesView getAdChoicesView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getAdChoicesView()");
      com.google.android.gms.ads.formats.AdChoicesView ret = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getAdChoicesView();
      return ret == null ? null : new AdChoicesView(getContext()).wrapInst(new XBox(ret, null));
    }
  }
  /**
   * This getter and the other plain-View getters through getStoreView return the SDK's View as is,
   * with no wrapper, unlike getAdChoicesView and getMediaView.
   */
  public final View getAdvertiserView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getAdvertiserView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getAdvertiserView();
    }
  }
  public final View getBodyView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getBodyView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getBodyView();
    }
  }
  public final View getCallToActionView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getCallToActionView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getCallToActionView();
    }
  }
  public final View getHeadlineView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getHeadlineView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getHeadlineView();
    }
  }
  public final View getIconView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getIconView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getIconView();
    }
  }
  public final View getImageView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getImageView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getImageView();
    }
  }
  /**
   * Same wrapping rule as getAdChoicesView: a null result stays null, otherwise a fresh MediaView
   * wrapper with a null second slot is built on each call.
   */
  public final MediaView getMediaView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getMediaView()");
      com.google.android.gms.ads.formats.MediaView ret = ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getMediaView();
      return ret == null ? null : new MediaView(getContext()).wrapInst(new XBox(ret, null));
    }
  }
  public final View getPriceView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getPriceView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getPriceView();
    }
  }
  public final View getStarRatingView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getStarRatingView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getStarRatingView();
    }
  }
  public final View getStoreView() {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getStoreView()");
      return ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).getStoreView();
    }
  }
  /**
   * Unwraps the argument to its SDK AdChoicesView before forwarding; null is forwarded as null,
   * and a wrapper whose held object is not an SDK AdChoicesView makes the cast throw
   * ClassCastException.
   */
  public final void setAdChoicesView(AdChoicesView view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      // The logged text names the argument param0 and records the forwarded SDK call, not the
      // argument's value.
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setAdChoicesView(((com.google.android.gms.ads.formats.AdChoicesView) ((param0) == null ? null : (param0.getGInstance()))))");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setAdChoicesView((com.google.android.gms.ads.formats.AdChoicesView) (view == null ? null : view.getGInstance()));
    }
  }
  /**
   * Plain views are forwarded unchanged, so the caller's own View object is what the SDK view
   * holds; no wrapper or unwrapping is involved.
   */
  public final void setAdvertiserView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setAdvertiserView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setAdvertiserView(view);
    }
  }
  public final void setBodyView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setBodyView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setBodyView(view);
    }
  }
  public final void setCallToActionView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setCallToActionView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setCallToActionView(view);
    }
  }
  /**
   * Throws on every call regardless of the HMS setting, without logging or reaching the SDK view.
   */
  public final void setClickConfirmingView(View view) {
    throw new RuntimeException("Not Supported");
  }
  public final void setHeadlineView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setHeadlineView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setHeadlineView(view);
    }
  }
  public final void setIconView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setIconView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setIconView(view);
    }
  }
  public final void setImageView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setImageView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setImageView(view);
    }
  }
  /**
   * Same unwrapping as setAdChoicesView: null maps to null, otherwise the wrapper's SDK MediaView
   * is passed, and a mismatched held object fails the cast.
   */
  public final void setMediaView(MediaView view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setMediaView(((com.google.android.gms.ads.formats.MediaView) ((param0) == null ? null : (param0.getGInstance()))))");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setMediaView((com.google.android.gms.ads.formats.MediaView) (view == null ? null : view.getGInstance()));
    }
  }
  /**
   * Passes the SDK UnifiedNativeAd held inside the wrapper, not the wrapper itself; a null ad is
   * forwarded as null, and a held object of another type fails the cast.
   */
  public final void setNativeAd(UnifiedNativeAd ad) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setNativeAd(((com.google.android.gms.ads.formats.UnifiedNativeAd) ((param0) == null ? null : (param0.getGInstance()))))");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setNativeAd((com.google.android.gms.ads.formats.UnifiedNativeAd) (ad == null ? null : ad.getGInstance()));
    }
  }
  public final void setPriceView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setPriceView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setPriceView(view);
    }
  }
  public final void setStarRatingView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setStarRatingView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setStarRatingView(view);
    }
  }
  /**
   * Last of the plain-View setters; like setAdvertiserView it forwards the View unchanged after
   * the HMS check and log call.
   */
  public final void setStoreView(View view) {
    if (GlobalEnvSetting.isHms()) {
      throw new RuntimeException("HMS is not supported");

    } else {
      XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setStoreView(param0)");
      ((com.google.android.gms.ads.formats.UnifiedNativeAdView) this.getGInstance()).setStoreView(view);
    }
  }
}
