/*
 * Declares the lifecycle and reporting events a mediated ad forwards: closed, opened, clicked and
 * impression. The XImpl stores an XBox through XObject. It implements each of the four events,
 * like the default accessors and the static dynamicCast and isInstance, by throwing
 * RuntimeException with the message Not Supported.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationAdCallback extends XInterface {
    default Object getZInstanceMediationAdCallback() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.mediation.MediationAdCallback getGInstanceMediationAdCallback() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceMediationAdCallback() { throw new RuntimeException("Not Supported"); }

    static MediationAdCallback dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    void onAdClosed();

    void onAdOpened();

    void reportAdClicked();

    void reportAdImpression();


    class XImpl extends XObject implements MediationAdCallback {
        public XImpl(XBox box) {
            super(box);
        }

        
		/**
		 * None of the XImpl events is a no-op, so a caller firing events through it gets the
		 * exception on the first one.
		 */
		public void onAdClosed() { throw new RuntimeException("Not Supported"); }

        
		public void onAdOpened() { throw new RuntimeException("Not Supported"); }

        
		public void reportAdClicked() { throw new RuntimeException("Not Supported"); }

        
		public void reportAdImpression() { throw new RuntimeException("Not Supported"); }
    }


}
