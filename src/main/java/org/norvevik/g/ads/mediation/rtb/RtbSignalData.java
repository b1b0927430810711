/*
 * Describes the input that RtbAdapter.collectSignals receives, but holds no state of its own. The
 * four-argument constructor ignores its context, configurations, bundle and ad size and passes a
 * null box to XObject, and every getter and static helper throws RuntimeException with "Not
 * Supported".
 */
package org.norvevik.g.ads.mediation.rtb;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.norvevik.g.ads.AdSize;
import org.norvevik.g.ads.mediation.MediationConfiguration;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class RtbSignalData extends XObject {
    public RtbSignalData(XBox xBox) {
        super(xBox);
    }

    /**
     * The arguments are dropped, so a later getContext or getAdSize call cannot return them and
     * throws instead.
     */
    public RtbSignalData(Context context, List<MediationConfiguration> configurations, Bundle bundle, AdSize adSize) {
        super((XBox) null);
    }

    public Context getContext() {
        throw new RuntimeException("Not Supported");
    }

    public AdSize getAdSize() {
        throw new RuntimeException("Not Supported");
    }

    public MediationConfiguration getConfiguration() {
        throw new RuntimeException("Not Supported");
    }

    public List<MediationConfiguration> getConfigurations() {
        throw new RuntimeException("Not Supported");
    }

    public Bundle getNetworkExtras() {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static RtbSignalData dynamicCast(Object o) {
        throw new RuntimeException("Not Supported");
    }
}
