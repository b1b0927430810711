/*
 * Wraps the Android install referrer commons class and forwards calls to it when the environment
 * is not HMS. Under HMS, the no-argument constructor, both loggers and the type check throw a
 * RuntimeException instead. The wrapped object is stored with setGInstance and read back by
 * isInstance through getGInstance.
 */
package org.norvevik.installreferrer.commons;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XmsLog;

public final class InstallReferrerCommons extends org.norvevik.g.utils.XObject {
    /**
     * Keeps the supplied box and skips the HMS check, unlike the no-argument constructor.
     */
    public InstallReferrerCommons(org.norvevik.g.utils.XBox box) {
        super(box);
    }

    
    public InstallReferrerCommons() {
        // A null box is passed because the wrapped object is set just below.
        super((org.norvevik.g.utils.XBox)null);
        if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
        }
        else {
            this.setGInstance(new com.android.installreferrer.commons.InstallReferrerCommons());
        }
    }

    public static void logVerbose(java.lang.String tag, java.lang.String message) {
                if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                 // Each forwarded call is first logged under the "XMSRouter" tag, then delegated.
                 XmsLog.d("XMSRouter", "com.android.installreferrer.commons.InstallReferrerCommons.logVerbose(param0, param1)");
            com.android.installreferrer.commons.InstallReferrerCommons.logVerbose(tag, message);
             }
    }

    public static void logWarn(java.lang.String tag, java.lang.String message) {
                if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                 XmsLog.d("XMSRouter", "com.android.installreferrer.commons.InstallReferrerCommons.logWarn(param0, param1)");
            com.android.installreferrer.commons.InstallReferrerCommons.logWarn(tag, message);
             }
    }

    /**
     * Plain cast with no environment check, so a non-matching object raises ClassCastException.
     */
    public static org.norvevik.installreferrer.commons.InstallReferrerCommons dynamicCast(java.lang.Object obj) {
        
            return (org.norvevik.installreferrer.commons.InstallReferrerCommons) obj;
            }

    public static boolean isInstance(java.lang.Object obj) {
        // Objects without a wrapped instance return false before the HMS check, so they never
        // throw.
        if (!(obj instanceof XGettable)) {
                    return false;
                }
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                } else {
                    return ((XGettable) obj).getGInstance() instanceof com.android.installreferrer.commons.InstallReferrerCommons;
                }
    }

}
