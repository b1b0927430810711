/*
 * Wraps a rewarded-ad mediation configuration in an XBox through MediationAdConfiguration. It adds
 * a plain cast helper and a type test that looks at the object's com.google.android.gms instance.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XGettable;

public class MediationRewardedAdConfiguration extends org.norvevik.g.ads.mediation.MediationAdConfiguration {
    public MediationRewardedAdConfiguration(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
   public static MediationRewardedAdConfiguration dynamicCast(Object object)
    {
        // A plain Java cast: null yields null, and any other non-matching type throws
        // ClassCastException.
        return (MediationRewardedAdConfiguration) object;
    }

    public static boolean isInstance(Object object)
    {
        // Non-XGettable objects return false before the isHms() check, so only XGettable input can
        // reach that throw.
        if( !(object instanceof XGettable) ) return false;
        
        if(GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        return ((XGettable)object).getGInstance() instanceof com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
    }

    
}
