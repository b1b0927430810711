/*
 * Mirrors the library's install-referrer state listener as an interface whose default methods turn
 * any implementation into a library listener. They do so either by unwrapping an XGettable's G
 * instance or by building a forwarding adapter. XImpl covers the opposite direction, wrapping a
 * library listener held as G instance so callbacks pass straight through. dynamicCast and
 * isInstance pick between these forms by checking for XGettable first.
 */
package org.norvevik.installreferrer.api;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

@SuppressWarnings("all")
public interface InstallReferrerStateListener extends XInterface {

    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int responseCode);

    /**
     * Same result as getGInstanceInstallReferrerStateListener, except that it throws
     * RuntimeException when isHms() is true.
     */
    default Object getZInstanceInstallReferrerStateListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return this.getGInstanceInstallReferrerStateListener();
        }
    }

    default com.android.installreferrer.api.InstallReferrerStateListener getGInstanceInstallReferrerStateListener() {
        // An XGettable listener is assumed to hold a library listener as its G instance; the cast
        // throws ClassCastException otherwise.
        if (this instanceof XGettable) {
            return (com.android.installreferrer.api.InstallReferrerStateListener) ((XGettable) this).getGInstance();
        } else {
            // Each call for a non-XGettable listener creates a new adapter, so two calls return
            // different objects that forward to the same listener.
            return new com.android.installreferrer.api.InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    InstallReferrerStateListener.this.onInstallReferrerSetupFinished(responseCode);
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    InstallReferrerStateListener.this.onInstallReferrerServiceDisconnected();
                }
            };
        }
    }

    default Object getHInstanceInstallReferrerStateListener() {
        // A non-XGettable listener gets a fresh Object on every call.
        return this instanceof XGettable ? ((XGettable) this).getHInstance() : new Object();
    }

    static InstallReferrerStateListener dynamicCast(Object object){
    	 if(object instanceof InstallReferrerStateListener)
            return (InstallReferrerStateListener) object;
        if (object instanceof XGettable) {
            // An XGettable that is not this interface is wrapped in XImpl around its G instance.
            return new XImpl(new XBox((com.android.installreferrer.api.InstallReferrerStateListener) ((XGettable) object).getGInstance(), null));
        }
        return (InstallReferrerStateListener) object;
    }

    static boolean isInstance(Object object) {
        // Objects outside XInterface give false without consulting isHms().
        if (!(object instanceof XInterface)) {
            return false;
        }
        if (object instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) object).getGInstance() instanceof com.android.installreferrer.api.InstallReferrerStateListener;
            }
        } else {
            // A plain XInterface implementation counts only if it implements this interface
            // directly.
            return object instanceof InstallReferrerStateListener;
        }
    }

    /**
     * Wraps a library listener held as G instance and forwards both callbacks to it unchanged.
     */
    public static class XImpl extends XObject implements InstallReferrerStateListener {

        public XImpl(XBox xBox) {
            super(xBox);
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerStateListener) this.getGInstance()).onInstallReferrerSetupFinished(param0)");
                ((com.android.installreferrer.api.InstallReferrerStateListener)this.getGInstance()).onInstallReferrerSetupFinished(responseCode);
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerStateListener) this.getGInstance()).onInstallReferrerServiceDisconnected()");
                ((com.android.installreferrer.api.InstallReferrerStateListener)this.getGInstance()).onInstallReferrerServiceDisconnected();
            }
        }
    }
}
