/*
 * Declares an initialization-status contract that exposes a map from String keys to AdapterStatus
 * values, with an XImpl class that keeps an XBox via XObject. Every default and static helper
 * here, and XImpl's getAdapterStatusMap, throws RuntimeException with the message Not Supported.
 */
package org.norvevik.g.ads.initialization;

import java.util.Map;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface InitializationStatus extends XInterface {
    default Object getZInstanceInitializationStatus() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.initialization.InitializationStatus getGInstanceInitializationStatus() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceInitializationStatus() { throw new RuntimeException("Not Supported"); }

    static InitializationStatus dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

     Map<String, AdapterStatus> getAdapterStatusMap();

    class XImpl extends XObject implements InitializationStatus {
        public XImpl(XBox box) {
            super(box);
        }

        
		/**
		 * Never returns a map, empty or otherwise; callers receive the exception instead.
		 */
		public Map<String, AdapterStatus> getAdapterStatusMap() { throw new RuntimeException("Not Supported"); }
    }

}
