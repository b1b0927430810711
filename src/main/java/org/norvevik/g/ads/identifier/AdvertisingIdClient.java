/*
 * Routes advertising-ID lookups to the Google Play services AdvertisingIdClient and wraps the
 * results in this package's own types. getAdvertisingIdInfo fetches the Google Info object, boxes
 * it in an XBox with a null second slot, and passes that box to Info. Info's getters then cast the
 * stored G instance back and delegate to it. Every entry point that reaches Google code first
 * checks GlobalEnvSetting.isHms() and throws RuntimeException when it is true. Each delegating
 * call is logged through XmsLog under the tag XMSRouter before it runs.
 */
package org.norvevik.g.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import org.norvevik.g.common.ExtensionPlayServicesNotAvailableException;
import org.norvevik.g.common.ExtensionPlayServicesRepairableException;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class AdvertisingIdClient extends XObject {
    public AdvertisingIdClient(XBox box) {
        super(box);
    }

    /**
     * Returns null, not an empty Info, when the Google call yields null. IOException and
     * IllegalStateException from that call pass through unchanged. The two Play services
     * exceptions are caught and rethrown as the Extension equivalents, with the original exception
     * boxed inside.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException, IllegalStateException, ExtensionPlayServicesNotAvailableException, ExtensionPlayServicesRepairableException {
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        com.google.android.gms.ads.identifier.AdvertisingIdClient.Info gInfo = null;
        Info info = null;
        try {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(param0)");
            gInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);

            if (gInfo != null) {
                info = new Info(new XBox(gInfo, null));
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            throw new ExtensionPlayServicesNotAvailableException(new XBox(e, null));
        } catch (GooglePlayServicesRepairableException e) {
            throw new ExtensionPlayServicesRepairableException(new XBox(e, null));
        }
        return info;
    }

    /**
     * Plain unchecked cast: null returns null, and any other type throws ClassCastException; it
     * never looks at the wrapped G instance.
     */
    public static AdvertisingIdClient dynamicCast(Object o) { return (AdvertisingIdClient) o; }

    public static boolean isInstance(Object o) { 
        // Non-XGettable input returns false before the HMS check, so the HMS RuntimeException is
        // only thrown for XGettable arguments.
        if (!(o instanceof XGettable)) {
            return false;
        }

        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");

        // True only when the wrapped G instance is a Google AdvertisingIdClient; a null G instance
        // gives false.
        return ((XGettable)o).getGInstance() instanceof com.google.android.gms.ads.identifier.AdvertisingIdClient;
    }

    public static final class Info extends XObject {
        public Info(XBox box) {
            super(box);
        }

        public Info(String id, boolean limitAdTrackingEnabled) {
            // Starts with no box, then builds a fresh Google Info from the arguments and stores it
            // as the G instance, so the getters below behave as for a box-built Info.
            super((XBox) null);
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            setGInstance(new com.google.android.gms.ads.identifier.AdvertisingIdClient.Info(id, limitAdTrackingEnabled));
        }

        public final String getId() {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) this.getGInstance()).getId()");

            // Throws ClassCastException if the stored G instance is not a Google Info, and
            // NullPointerException if it is null.
            return ((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) getGInstance()).getId();
        }

        public final boolean isLimitAdTrackingEnabled() {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) this.getGInstance()).isLimitAdTrackingEnabled()");

            return ((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) getGInstance()).isLimitAdTrackingEnabled();
        }

        @Override
        public String toString() {
            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");

            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) this.getGInstance()).toString()");

            return ((com.google.android.gms.ads.identifier.AdvertisingIdClient.Info) getGInstance()).toString();
        }

        public static Info dynamicCast(Object o) { return (Info) o; }

        public static boolean isInstance(Object o) { 
            if (!(o instanceof XGettable)) {
                return false;
            }

            if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");

            return ((XGettable)o).getGInstance() instanceof com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
        }
    }

}
