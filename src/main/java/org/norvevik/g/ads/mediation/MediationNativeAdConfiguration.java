/*
 * Native form of MediationAdConfiguration. It passes its XBox to the parent and has working type
 * helpers.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
	public MediationNativeAdConfiguration(XBox xbox) {
		super(xbox);
	}
	public static MediationNativeAdConfiguration dynamicCast(Object obj){
    		// A plain cast with no rewrapping: null stays null, and any other type throws
    		// ClassCastException.
    		return (MediationNativeAdConfiguration)obj;
    	}

    	public static boolean isInstance(Object obj){
    		// Anything that is not XGettable, including null, gives false before the environment
    		// is checked.
    		if (!(obj instanceof XGettable))
    			return false;

    		if (GlobalEnvSetting.isHms())
    			throw new RuntimeException("HMS is not supported");
    		else
    			return (((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.mediation.MediationNativeAdConfiguration);
    	}
}
