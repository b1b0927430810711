/*
 * Declares the request interface for native mediation ads. It adds volume, mute state, native ad
 * options and flags for the requested native ad kinds to the MediationAdRequest interface it
 * extends. The static helpers and the three accessor defaults throw a RuntimeException with "Not
 * Supported". The nested XImpl wraps an XBox through XObject and also defines targeting and
 * testing queries that this interface does not declare itself. Each XImpl body throws, so every
 * query on an XImpl fails.
 */
package org.norvevik.g.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface NativeMediationAdRequest extends XInterface, org.norvevik.g.ads.mediation.MediationAdRequest {
   static  NativeMediationAdRequest dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceNativeMediationAdRequest(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.NativeMediationAdRequest getGInstanceNativeMediationAdRequest(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceNativeMediationAdRequest(){
        throw new RuntimeException("Not Supported");
    }
    /**
     * Volume is a float, and this interface fixes neither its range nor any link to isAdMuted.
     */
    float getAdVolume();
    
    org.norvevik.g.ads.formats.NativeAdOptions getNativeAdOptions();
    
    boolean isAdMuted();
    
    /**
     * These three booleans are independent, and nothing here stops several, or none, from being
     * true.
     */
    boolean isAppInstallAdRequested();
    
    boolean isContentAdRequested();
    
    boolean isUnifiedNativeAdRequested();
    
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.NativeMediationAdRequest{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    public float getAdVolume()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public org.norvevik.g.ads.formats.NativeAdOptions getNativeAdOptions()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isAdMuted()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isAppInstallAdRequested()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isContentAdRequested()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isUnifiedNativeAdRequested()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * The seven methods from here on are not declared in this interface. The Date, Set and
     * Location imports exist for them.
     */
    public Date getBirthday()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public int getGender()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public Set<String> getKeywords()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public Location getLocation()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isDesignedForFamilies()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean isTesting()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Returns an int rather than a boolean, so callers must interpret the value. This body throws
     * before returning one.
     */
    public int taggedForChildDirectedTreatment()
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
