/*
 * Extends MediationAdConfiguration with an ad-size getter and passes the XBox straight to the
 * parent constructor. getAdSize, dynamicCast and isInstance all throw a RuntimeException with "Not
 * Supported".
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.ads.AdSize;
import org.norvevik.g.utils.XBox;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
	public MediationBannerAdConfiguration(XBox xbox) {
		super(xbox);
	}
	
	public AdSize 
        		getAdSize() {
        		throw new RuntimeException("Not Supported");
        	}

	public static MediationBannerAdConfiguration dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        	}

        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }
}
