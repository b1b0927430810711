/*
 * Declares an adapter-status contract made of a description, an initialization State and a
 * latency, plus a State enum wrapper and a box-backed XImpl. No shown body returns a value. The
 * default accessors, static helpers, State constants and every XImpl method throw RuntimeException
 * with the message Not Supported.
 */
package org.norvevik.g.ads.initialization;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XEnum;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface AdapterStatus extends XInterface {
    default Object getZInstanceAdapterStatus() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.initialization.AdapterStatus getGInstanceAdapterStatus() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceAdapterStatus() { throw new RuntimeException("Not Supported"); }

    static AdapterStatus dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    String getDescription();

    AdapterStatus.State getInitializationState();

    int getLatency();

    public static final class State extends XEnum {
        public State(XBox box) {
            super(box);
        }

        public static AdapterStatus.State getNOT_READY() { throw new RuntimeException("Not Supported"); }

        public static AdapterStatus.State getREADY() { throw new RuntimeException("Not Supported"); }

        public static AdapterStatus.State dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

        public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

        /**
         * Calls getNOT_READY() first, which throws, so values() never returns an array here.
         */
        public static AdapterStatus.State[] values() { return new AdapterStatus.State[]{getNOT_READY(), getREADY()}; }
    }

    /**
     * Holds the supplied XBox through XObject; its three interface methods ignore that box and
     * throw.
     */
    class XImpl extends XObject implements AdapterStatus {
        public XImpl(XBox box) {
            super(box);
        }

        
		public String getDescription() { throw new RuntimeException("Not Supported"); }

        
		public AdapterStatus.State getInitializationState() { throw new RuntimeException("Not Supported"); }

        
		public int getLatency() { throw new RuntimeException("Not Supported"); }
    }

}
