/*
 * Declares an abstract adapter that extends Adapter with one extra step, collectSignals, which
 * takes RtbSignalData and reports its result through SignalCallbacks. Both constructors hand a box
 * to Adapter, and the no-argument one passes null. Every method body in this file throws
 * RuntimeException with "Not Supported", including the static type helpers and all four overrides
 * in the nested XImpl, so only a subclass that supplies its own bodies can do real work.
 */
package org.norvevik.g.ads.mediation.rtb;

import android.content.Context;

import java.util.List;

import org.norvevik.g.ads.mediation.Adapter;
import org.norvevik.g.ads.mediation.InitializationCompleteCallback;
import org.norvevik.g.ads.mediation.MediationConfiguration;
import org.norvevik.g.ads.mediation.VersionInfo;
import org.norvevik.g.utils.XBox;

public abstract class RtbAdapter extends Adapter {
    /**
     * Subclasses must implement this, and nothing in this file calls it.
     */
    public abstract void collectSignals(RtbSignalData configuration, SignalCallbacks signalCallbacks);

    public RtbAdapter(XBox xBox) {
        super(xBox);
    }

    public RtbAdapter() {
        super((XBox) null);
    }

    public static boolean isInstance(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static RtbAdapter dynamicCast(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static class XImpl extends RtbAdapter {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        @Override
        public void collectSignals(RtbSignalData configuration, SignalCallbacks signalCallbacks) {
            throw new RuntimeException("Not Supported");
        }

        @Override
        public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
            throw new RuntimeException("Not Supported");
        }
        public VersionInfo getSDKVersionInfo() {
            throw new RuntimeException("Not Supported");
        }

        public VersionInfo getVersionInfo() {
            throw new RuntimeException("Not Supported");
        }
    }
}
