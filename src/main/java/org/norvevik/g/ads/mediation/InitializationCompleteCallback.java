/*
 * Declares the two outcomes of adapter initialization: a failure carrying an error String and a
 * success with no argument, as used by the callback parameter of Adapter.initialize. The XImpl
 * keeps an XBox through XObject. Both of its outcome methods, like the interface's default and
 * static helpers, throw RuntimeException with the message Not Supported.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface InitializationCompleteCallback extends XInterface {
    default Object getZInstanceInitializationCompleteCallback() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.mediation.InitializationCompleteCallback getGInstanceInitializationCompleteCallback() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceInitializationCompleteCallback() { throw new RuntimeException("Not Supported"); }

    static InitializationCompleteCallback dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    void onInitializationFailed(String error);

    void onInitializationSucceeded();

    class XImpl extends XObject implements InitializationCompleteCallback {
        public XImpl(XBox box) {
            super(box);
        }

        
		public void onInitializationFailed(String error) { throw new RuntimeException("Not Supported"); }

        
		public void onInitializationSucceeded() { throw new RuntimeException("Not Supported"); }
    }

}
