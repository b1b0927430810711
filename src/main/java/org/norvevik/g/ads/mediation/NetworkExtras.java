/*
 * Marker interface for per-network extras. Unlike its siblings here, it actually bridges to a
 * com.google.android.gms.ads.mediation.NetworkExtras instance. dynamicCast and isInstance accept
 * either an object that already implements it or an XGettable wrapper. The accessors fall back to
 * new placeholder objects when the receiver is not XGettable.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface NetworkExtras extends XInterface {
   static  NetworkExtras dynamicCast(Object object)
    {
        if(object instanceof NetworkExtras) return (NetworkExtras) object;
        
        // An XGettable that is not already a NetworkExtras is rewrapped. Its instance is cast to
        // the gms NetworkExtras, which throws ClassCastException if it is any other type, and then
        // boxed with a null second XBox argument.
        if(object instanceof XGettable) return new NetworkExtras.XImpl( new XBox((com.google.android.gms.ads.mediation.NetworkExtras) ((XGettable) object).getGInstance(), null) ); 

        // Reached only for null or non-XGettable input: null returns null, and anything else that
        // is not a NetworkExtras throws ClassCastException.
        return (NetworkExtras) object;
    }

    static  boolean isInstance(Object object)
    {
        // Non-XInterface objects return false before the isHms() check, so only XGettable input
        // can throw.
        if(!(object instanceof XInterface)) return false;
        
        if(object instanceof XGettable){
            if(GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
            return ((XGettable)object).getGInstance() instanceof com.google.android.gms.ads.mediation.NetworkExtras;
        }
        
        return object instanceof NetworkExtras;
    }

    default Object getZInstanceNetworkExtras(){
        if(GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        return getGInstanceNetworkExtras();
    }	
    default com.google.android.gms.ads.mediation.NetworkExtras getGInstanceNetworkExtras(){
        // Without XGettable, each call builds a new empty anonymous implementation, so two calls
        // never return the same instance. getHInstanceNetworkExtras behaves the same way with a
        // plain Object.
        if(this instanceof XGettable) return (com.google.android.gms.ads.mediation.NetworkExtras) ((XGettable)this).getGInstance();
        else return new com.google.android.gms.ads.mediation.NetworkExtras(){} ;
    }	
    default Object getHInstanceNetworkExtras(){
        if(this instanceof XGettable) return ((XGettable)this).getHInstance();
        else return new Object();
    }
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.NetworkExtras{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    
    }
}
