/*
 * Declares a single callback, onInitializationComplete, that receives an InitializationStatus, and
 * an XImpl that stores an XBox through XObject. The default instance accessors, dynamicCast,
 * isInstance and the XImpl callback all throw RuntimeException with the message Not Supported, so
 * an XImpl cannot act as a working listener.
 */
package org.norvevik.g.ads.initialization;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface OnInitializationCompleteListener extends XInterface {
    default Object getZInstanceOnInitializationCompleteListener() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.initialization.OnInitializationCompleteListener getGInstanceOnInitializationCompleteListener() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceOnInitializationCompleteListener() { throw new RuntimeException("Not Supported"); }

    static OnInitializationCompleteListener dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    void onInitializationComplete(InitializationStatus result);

    class XImpl extends XObject implements OnInitializationCompleteListener {
        public XImpl(XBox box) {
            super(box);
        }

        
		/**
		 * Code that invokes this XImpl as a listener receives the exception rather than a no-op.
		 */
		public void onInitializationComplete(InitializationStatus status) { throw new RuntimeException("Not Supported"); }
    }

}
