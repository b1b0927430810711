package org.norvevik.g.ads.mediation.customevent;

import org.norvevik.g.ads.mediation.NetworkExtras;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * Additional parameters to be sent to the {@link CustomEvent} as part of the ad request.
 */
public final class CustomEventExtras extends XObject implements NetworkExtras {

    /**
     * No extras are stored. The instance wraps a null XBox, so getExtra and setExtra throw for it.
     */
    public CustomEventExtras(){super((XBox)null);}

    public CustomEventExtras(XBox box) {
        super(box);
    }

    /**
     * Not supported; always throws.
     *
     * @param customEventClassName the custom event class name
     */
    public final Object getExtra(String customEventClassName){throw new RuntimeException("Not Supported");}

    /**
     * Not supported; always throws.
     *
     * @param customEventClassName the custom event class name
     * @param extra the extra value
     */
    public final void setExtra(String customEventClassName, Object extra){throw new RuntimeException("Not Supported");}

    /**
     * Throws for every argument, including null and instances of this class.
     */
    public static CustomEventExtras dynamicCast(Object object) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object object) { throw new RuntimeException("Not Supported"); }

}
