/*
 * Describes an ad-load configuration: context, bid response, watermark, location, content rating,
 * server parameters and mediation extras as Bundles, a test flag, and child-directed and under-age
 * treatment tags. The class is concrete and is built only from an XBox. Every getter, including
 * the three static TAG_FOR_CHILD_DIRECTED_TREATMENT constants, throws RuntimeException with the
 * message Not Supported.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class MediationAdConfiguration extends XObject {
    public MediationAdConfiguration(XBox box) {
        super(box);
    }

    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE() { throw new RuntimeException("Not Supported"); }

    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE() { throw new RuntimeException("Not Supported"); }

    public static int getTAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED() { throw new RuntimeException("Not Supported"); }

    public String getBidResponse() { throw new RuntimeException("Not Supported"); }

    public Context getContext() { throw new RuntimeException("Not Supported"); }

    public Location getLocation() { throw new RuntimeException("Not Supported"); }

    public String getMaxAdContentRating() { throw new RuntimeException("Not Supported"); }

    public Bundle getMediationExtras() { throw new RuntimeException("Not Supported"); }

    public Bundle getServerParameters() { throw new RuntimeException("Not Supported"); }

    public String getWatermark() { throw new RuntimeException("Not Supported"); }

    public boolean isTestRequest() { throw new RuntimeException("Not Supported"); }

    /**
     * Because the TAG constant getters also throw, there is no value here to compare this int
     * result against.
     */
    public int taggedForChildDirectedTreatment() { throw new RuntimeException("Not Supported"); }

    public int taggedForUnderAgeTreatment() { throw new RuntimeException("Not Supported"); }

    public static MediationAdConfiguration dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }
}
