/*
 * Declares a listener that is told about a new android Context. Its static helpers and accessor
 * defaults throw a RuntimeException with "Not Supported". The nested XImpl keeps an XBox through
 * XObject, and its onContextChanged throws for every Context, null included, so no change is ever
 * handled by it.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface OnContextChangedListener extends XInterface {
   static  OnContextChangedListener dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    static  boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    default Object getZInstanceOnContextChangedListener(){
        throw new RuntimeException("Not Supported");
    }	
    default com.google.android.gms.ads.mediation.OnContextChangedListener getGInstanceOnContextChangedListener(){
        throw new RuntimeException("Not Supported");
    }	
    default Object getHInstanceOnContextChangedListener(){
        throw new RuntimeException("Not Supported");
    }
    void onContextChanged(android.content.Context context);
    
    public class XImpl extends XObject implements org.norvevik.g.ads.mediation.OnContextChangedListener{
        public XImpl(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
    /**
     * Throws before looking at context, so a null or a live Context end the same way.
     */
    public void onContextChanged(android.content.Context context)
    {
        throw new RuntimeException("Not Supported");
    }
    
    }
}
