/*
 * Declares a banner ad wrapper whose one abstract operation, getView, returns the ad's View. The
 * Z, G and H instance accessors, the static dynamicCast and isInstance helpers, and the XImpl
 * getView all throw a RuntimeException with the message "Not Supported" on every call.
 */
package org.norvevik.g.ads.mediation;

import android.view.View;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationBannerAd extends XInterface {
    default Object getZInstanceMediationBannerAd(){
        throw new RuntimeException("Not Supported");
    }


    default com.google.android.gms.ads.mediation.MediationBannerAd getGInstanceMediationBannerAd() {
        throw new RuntimeException("Not Supported");
    }

    default Object getHInstanceMediationBannerAd(){
        throw new RuntimeException("Not Supported");
    }


    static MediationBannerAd dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public abstract View getView();
    /**
     * XImpl passes its XBox to XObject and adds no state of its own.
     */
    public static class XImpl extends XObject implements MediationBannerAd {
		public XImpl(XBox box) {
			super(box);
		}
		public View 
        		getView() {
        		throw new RuntimeException("Not Supported");
        	}
	}
}
