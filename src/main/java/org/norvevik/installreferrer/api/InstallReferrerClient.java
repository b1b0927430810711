/*
 * Adapts the com.android.installreferrer client and its builder to this package's types. Each call
 * is forwarded to the library when GlobalEnvSetting.isHms() is false, and a RuntimeException is
 * thrown when it is true. A client normally comes from newBuilder(context).build(), which wraps
 * the library builder and then the built library client in XImpl, whose methods cast
 * getGInstance() back to the library type and forward. Going the other way, a direct subclass gets
 * a GImpl as its G instance, so library-facing calls land on the subclass's overrides. Listeners
 * and referrer details are converted at each crossing, with null passed through as null.
 */
package org.norvevik.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

@SuppressWarnings("all")
public abstract class InstallReferrerClient extends XObject {
    private boolean wrapper = true;

    /**
     * Used by direct subclasses: passes a null XBox, then installs a GImpl bound to this object as
     * the G instance, so whoever holds that library object reaches the subclass's methods.
     */
    public InstallReferrerClient() {
        super((XBox) null);

        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl());
            wrapper = false;
        }
    }

    /**
     * Used by XImpl to wrap a library client that already exists, with no GImpl involved.
     */
    public InstallReferrerClient(XBox xBox) {
        super(xBox);
        wrapper = true;
    }

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener installReferrerStateListener);

    /**
     * Returns the argument itself if it is already this type, which keeps a subclass's own
     * overrides in use.
     */
    public static InstallReferrerClient dynamicCast(Object object){
    	 if(object instanceof InstallReferrerClient)
            return (InstallReferrerClient) object;
        if (object instanceof XGettable) {
            // Any other XGettable is assumed to carry a library client as its G instance; the cast
            // throws ClassCastException if it carries something else.
            return new XImpl(new XBox((com.android.installreferrer.api.InstallReferrerClient) ((XGettable) object).getGInstance(), null));
        }
        // Only null or non-XGettable objects reach here: null yields null, and any other object
        // throws ClassCastException.
        return (InstallReferrerClient) object;
    }

    public static boolean isInstance(Object object) {
        // Non-XGettable objects give false before isHms() is consulted, so this check never throws
        // for them.
        if (!(object instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return ((XGettable) object).getGInstance() instanceof com.android.installreferrer.api.InstallReferrerClient;
        }
    }

    /**
     * Library-side face of a subclass: each override calls the enclosing object, so the library
     * sees whatever the subclass implements.
     */
    private class GImpl extends com.android.installreferrer.api.InstallReferrerClient {

        @Override
        public com.android.installreferrer.api.ReferrerDetails getInstallReferrer() throws RemoteException {
            org.norvevik.installreferrer.api.ReferrerDetails installReferrer = InstallReferrerClient.this.getInstallReferrer();
            // Unwraps this package's details to the library object it carries; a null result stays
            // null.
            return (com.android.installreferrer.api.ReferrerDetails) (installReferrer == null ? null : installReferrer.getGInstance());
        }

        @Override
        public boolean isReady() {
            return InstallReferrerClient.this.isReady();
        }

        @Override
        public void startConnection(com.android.installreferrer.api.InstallReferrerStateListener installReferrerStateListener) {
            // The library listener is wrapped in InstallReferrerStateListener.XImpl so the
            // subclass receives this package's listener type.
            InstallReferrerClient.this.startConnection(installReferrerStateListener == null ? null : new InstallReferrerStateListener.XImpl(new XBox(installReferrerStateListener, null)));
        }

        @Override
        public void endConnection() {
            InstallReferrerClient.this.endConnection();
        }
    }

    /**
     * Wraps a library client held as G instance; every method casts it back and forwards.
     */
    public static class XImpl extends InstallReferrerClient {

        public XImpl(XBox xBox) {
            super(xBox);
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerClient) this.getGInstance()).getInstallReferrer()");
                com.android.installreferrer.api.ReferrerDetails installReferrer = ((com.android.installreferrer.api.InstallReferrerClient)this.getGInstance()).getInstallReferrer();
                // A non-null result is wrapped in the XBox-based ReferrerDetails, so its getters
                // forward to this library object.
                return installReferrer != null ? new org.norvevik.installreferrer.api.ReferrerDetails(new XBox(installReferrer, null)) : null;
            }
        }

        @Override
        public boolean isReady() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerClient) this.getGInstance()).isReady()");
                return ((com.android.installreferrer.api.InstallReferrerClient)this.getGInstance()).isReady();
            }
        }

        @Override
        public void startConnection(InstallReferrerStateListener installReferrerStateListener) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The listener is converted by its default method, which either unwraps an
                // XGettable or builds a forwarding adapter, so any implementation can be handed to
                // the library.
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerClient) this.getGInstance()).startConnection(((param0) == null ? null : (param0.getGInstanceInstallReferrerStateListener())))");
                ((com.android.installreferrer.api.InstallReferrerClient)this.getGInstance()).startConnection(installReferrerStateListener == null ? null : installReferrerStateListener.getGInstanceInstallReferrerStateListener());
            }
        }

        @Override
        public void endConnection() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerClient) this.getGInstance()).endConnection()");
                ((com.android.installreferrer.api.InstallReferrerClient)this.getGInstance()).endConnection();
            }
        }
    }

    /**
     * Wraps a library builder held as G instance.
     */
    public static final class Builder extends XObject {
        public Builder(XBox xBox) {
            super(xBox);
        }

        public InstallReferrerClient build() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.android.installreferrer.api.InstallReferrerClient.Builder) this.getGInstance()).build()");
                com.android.installreferrer.api.InstallReferrerClient client = ((com.android.installreferrer.api.InstallReferrerClient.Builder)this.getGInstance()).build();
                // The built library client is wrapped in XImpl, the usual way a caller obtains a
                // client.
                return client != null ? new InstallReferrerClient.XImpl(new XBox(client, null)) : null;
            }
        }

        public static Builder dynamicCast(Object object){
        	// Plain cast only: unlike the client's dynamicCast, an XGettable of another type is
        	// not rewrapped and throws ClassCastException.
        	return (Builder) object;
        }

        public static boolean isInstance(Object object) {
            if (!(object instanceof XGettable)) {
                return false;
            }
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) object).getGInstance() instanceof com.android.installreferrer.api.InstallReferrerClient.Builder;
            }
        }
    }

    public static Builder newBuilder(Context context) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.android.installreferrer.api.InstallReferrerClient.newBuilder(param0)");
            // The Context goes straight to the library's static newBuilder; a null builder result
            // is returned as null rather than wrapped.
            com.android.installreferrer.api.InstallReferrerClient.Builder builder = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context);
            return builder != null ? new org.norvevik.installreferrer.api.InstallReferrerClient.Builder(new XBox(builder, null)) : null;
        }
    }
    
}
