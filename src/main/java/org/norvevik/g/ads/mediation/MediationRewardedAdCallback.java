/*
 * Declares the callback interface for rewarded mediation ads. On top of the MediationAdCallback
 * interface it extends, it adds events for a failed show, an earned reward, and video start and
 * completion. Its static helpers and accessor defaults throw a RuntimeException with "Not
 * Supported". The nested XImpl wraps an XBox through XObject. It also defines four no-argument
 * methods that this interface does not declare itself, and every XImpl body throws.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationRewardedAdCallback extends XInterface, org.norvevik.g.ads.mediation.MediationAdCallback {
   static  MediationRewardedAdCallback dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceMediationRewardedAdCallback(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.MediationRewardedAdCallback getGInstanceMediationRewardedAdCallback(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceMediationRewardedAdCallback(){
        throw new RuntimeException("Not Supported");
    }
    /**
     * The error arrives as a String rather than a code, and this interface puts no format on it.
     */
    void onAdFailedToShow(java.lang.String error);
    
    /**
     * The reward comes as this package tree's RewardItem type, not the com.google.android.gms one.
     */
    void onUserEarnedReward(org.norvevik.g.ads.rewarded.RewardItem rewardItem);
    
    void onVideoComplete();
    
    void onVideoStart();
    
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.MediationRewardedAdCallback{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    public void onAdFailedToShow(java.lang.String error)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onUserEarnedReward(org.norvevik.g.ads.rewarded.RewardItem rewardItem)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onVideoComplete()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onVideoStart()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * The four methods from here on are not declared in MediationRewardedAdCallback itself. They
     * throw like the rest, whatever state the object is in.
     */
    public void onAdClosed()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void onAdOpened()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void reportAdClicked()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void reportAdImpression()
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
