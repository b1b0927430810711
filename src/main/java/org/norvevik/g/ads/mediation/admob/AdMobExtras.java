package org.norvevik.g.ads.mediation.admob;

import android.os.Bundle;

import org.norvevik.g.ads.mediation.NetworkExtras;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Additional arguments to be used as part of the ad request for AdMob banner and interstitial mediation networks.
 */
public final class AdMobExtras extends XObject implements NetworkExtras {

    /**
     * The bundle argument is not kept. The instance wraps a null XBox, and getExtras throws for it
     * as for any other instance.
     */
    public AdMobExtras(Bundle extras){super((XBox)null);}

    public AdMobExtras(XBox box) {
        super(box);
    }

    /**
     * Not supported; always throws.
     */
    public final Bundle getExtras(){throw new RuntimeException("Not Supported");}

    /**
     * Throws for every argument, including null and instances of this class.
     */
    public static AdMobExtras dynamicCast(Object object) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object object) { throw new RuntimeException("Not Supported"); }

}
