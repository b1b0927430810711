/*
 * Declares the listener for native mediation ads. Each of its callbacks receives the
 * MediationNativeAdapter that raised the event. The interface also has static cast and type-test
 * helpers and three instance accessors. Every body shown here throws a RuntimeException with the
 * message "Not Supported": the static helpers, the default accessors, and every method of the
 * nested XImpl. The only exception is XImpl's constructor, which hands its XBox to XObject. So a
 * caller that needs callbacks to do anything must supply its own implementation of this interface.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationNativeListener extends XInterface {
   /**
    * Throws for every argument, null included, instead of casting, unlike
    * NetworkExtras.dynamicCast, which wraps XGettable input.
    */
   static  MediationNativeListener dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    /**
     * The three accessors are defaults that throw. An implementing class has to override them to
     * expose its wrapped instance. The middle one is typed as the
     * com.google.android.gms.ads.mediation listener.
     */
    default Object getZInstanceMediationNativeListener(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.MediationNativeListener getGInstanceMediationNativeListener(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceMediationNativeListener(){
        throw new RuntimeException("Not Supported");
    }
    void onAdClicked(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    void onAdClosed(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    /**
     * errorCode is passed through as a plain int, and this interface sets no range on it.
     */
    void onAdFailedToLoad(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, int errorCode);
    
    void onAdImpression(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    void onAdLeftApplication(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    /**
     * The two onAdLoaded overloads differ only in mapper type, so a caller passing a literal null
     * must cast it to NativeAdMapper or UnifiedNativeAdMapper, or the call is ambiguous.
     */
    void onAdLoaded(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, org.norvevik.g.ads.mediation.NativeAdMapper  nativeAdMapper);
    
    void onAdLoaded(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, org.norvevik.g.ads.mediation.UnifiedNativeAdMapper  unifiedNativeAdMapper);
    
    void onAdOpened(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    void onVideoEnd(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter);
    
    /**
     * The XBox goes to XObject's constructor unchanged. Every callback override below throws, and
     * the three accessor defaults are not overridden, so they throw as well.
     */
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.MediationNativeListener{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    public void onAdClicked(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdClosed(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdFailedToLoad(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, int errorCode)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdImpression(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdLeftApplication(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdLoaded(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, org.norvevik.g.ads.mediation.NativeAdMapper  nativeAdMapper)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdLoaded(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter, org.norvevik.g.ads.mediation.UnifiedNativeAdMapper  unifiedNativeAdMapper)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdOpened(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onVideoEnd(org.norvevik.g.ads.mediation.MediationNativeAdapter mediationNativeAdapter)
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
