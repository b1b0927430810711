/*
 * Declares a generic load callback parameterized by the ad type and the ad-callback type.
 * onFailure takes an error String, and onSuccess takes the loaded ad and returns a value of the
 * ad-callback type. Adapter's four load methods use it with matching type pairs. The XImpl keeps
 * an XBox through XObject but throws RuntimeException with the message Not Supported from both
 * methods, as do the default and static helpers.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationAdLoadCallback<XMediationAdT, XMediationAdCallbackT> extends XInterface {
    default Object getZInstanceMediationAdLoadCallback() { throw new RuntimeException("Not Supported"); }

    /**
     * Declares its own type parameters, independent of the interface's, so the caller chooses them
     * at each call.
     */
    default <MediationAdT, MediationAdCallbackT> com.google.android.gms.ads.mediation.MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> getGInstanceMediationAdLoadCallback() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceMediationAdLoadCallback() { throw new RuntimeException("Not Supported"); }

    static MediationAdLoadCallback dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    void onFailure(String error);

    XMediationAdCallbackT onSuccess(XMediationAdT ad);

    
	class XImpl<XMediationAdT, XMediationAdCallbackT> extends XObject implements MediationAdLoadCallback<XMediationAdT, XMediationAdCallbackT> {
        public XImpl(XBox box) {
            super(box);
        }

        
		public void onFailure(String error) { throw new RuntimeException("Not Supported"); }

        
		public XMediationAdCallbackT onSuccess(XMediationAdT ad) { throw new RuntimeException("Not Supported"); }
    }

}
