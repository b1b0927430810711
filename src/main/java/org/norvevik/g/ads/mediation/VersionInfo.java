/*
 * Models a major, minor and micro version number as an XObject. Each of the three getters, and the
 * static dynamicCast and isInstance, throws a RuntimeException marked Not Supported.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class VersionInfo extends XObject {

    public final int getMajorVersion(){throw new RuntimeException("Not Supported");}

    public final int getMicroVersion(){throw new RuntimeException("Not Supported");}

    public final int getMinorVersion(){throw new RuntimeException("Not Supported");}

    /**
     * Passes a null XBox to the superclass, and no field reads the three int arguments.
     */
    public VersionInfo(int major, int minor, int micro){super((XBox)null);}

    public VersionInfo(XBox box) {
        super(box);
    }

    public static VersionInfo dynamicCast(Object object) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object object) { throw new RuntimeException("Not Supported"); }

}
