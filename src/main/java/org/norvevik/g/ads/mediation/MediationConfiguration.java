/*
 * Nominally holds a mediation format and a server-parameter Bundle. Both getters and the static
 * dynamicCast and isInstance helpers throw a RuntimeException with "Not Supported".
 */
package org.norvevik.g.ads.mediation;

import android.os.Bundle;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class MediationConfiguration extends XObject {
	/**
	 * The format and serverParameters arguments are ignored; the object is built on a null XBox,
	 * so nothing passed here is kept.
	 */
	public MediationConfiguration(Object format, Bundle serverParameters) {
        		super((XBox)null);
        	}

	public MediationConfiguration(XBox xbox) {
		super(xbox);
	}


	public Object 
        		getFormat() {
        		throw new RuntimeException("Not Supported");
        	}
    	public Bundle 
        		getServerParameters() {
        		throw new RuntimeException("Not Supported");
        	}

	public static MediationConfiguration dynamicCast(Object obj) {
            throw new RuntimeException("Not Supported");
        	}

        public static boolean isInstance(Object obj) {
            throw new RuntimeException("Not Supported");
        }

}
