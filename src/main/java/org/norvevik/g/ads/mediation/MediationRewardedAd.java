/*
 * Declares a rewarded-ad interface with a single showAd(Context) operation. Its static cast and
 * type-test helpers and its accessor defaults each throw a RuntimeException with "Not Supported".
 * The nested XImpl holds an XBox through XObject, and its showAd throws the same way.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationRewardedAd extends XInterface {
   static  MediationRewardedAd dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceMediationRewardedAd(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.MediationRewardedAd getGInstanceMediationRewardedAd(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceMediationRewardedAd(){
        throw new RuntimeException("Not Supported");
    }
    void showAd(android.content.Context context);
    
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.MediationRewardedAd{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    /**
     * Throws for any Context, null included, so nothing is shown.
     */
    public void showAd(android.content.Context context)
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
