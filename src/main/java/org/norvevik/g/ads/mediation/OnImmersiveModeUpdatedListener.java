/*
 * Declares a listener that receives the new immersive-mode state as a boolean. Its static helpers
 * and accessor defaults throw a RuntimeException with "Not Supported". The nested XImpl keeps an
 * XBox through XObject, and its single callback throws for either flag value.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface OnImmersiveModeUpdatedListener extends XInterface {
   static  OnImmersiveModeUpdatedListener dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceOnImmersiveModeUpdatedListener(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.OnImmersiveModeUpdatedListener getGInstanceOnImmersiveModeUpdatedListener(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceOnImmersiveModeUpdatedListener(){
        throw new RuntimeException("Not Supported");
    }
    /**
     * The flag is the updated state, and in XImpl both true and false reach the same throwing
     * body.
     */
    void onImmersiveModeUpdated(boolean immersiveModeEnabled);
    
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.OnImmersiveModeUpdatedListener{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    public void onImmersiveModeUpdated(boolean immersiveModeEnabled)
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
