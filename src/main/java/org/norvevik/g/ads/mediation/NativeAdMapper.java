/*
 * Models a native-ad mapper as an XObject around an XBox. It has accessors for AdChoices content,
 * extras, and the click and impression override flags, plus hooks for clicks, impressions and view
 * tracking. It is the superclass of NativeAppInstallAdMapper and NativeContentAdMapper, whose
 * no-argument constructors also pass a null XBox. Every method here other than the two
 * constructors throws a RuntimeException with "Not Supported". A subclass may override the
 * non-final ones, but the final ones throw for every instance.
 */
package org.norvevik.g.ads.mediation;

import android.view.View;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class NativeAdMapper extends XObject {
    public NativeAdMapper(XBox xBox) {
        super(xBox);
    }

    /**
     * Passes a null XBox, so an instance made this way wraps no boxed object. The cast fixes which
     * superclass constructor receives the null.
     */
    public NativeAdMapper(){
        super((XBox) null);
    }
    

   public static NativeAdMapper dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * The four getM-prefixed accessors throw like the rest. Unlike getExtras and the two final
     * override-flag getters, they are not final, so a subclass may replace them.
     */
    public View getMAdChoicesContent(){
        throw new RuntimeException("Not Supported");
    }
    public android.os.Bundle getMExtras(){
        throw new RuntimeException("Not Supported");
    }
    public boolean getMOverrideClickHandling(){
        throw new RuntimeException("Not Supported");
    }
    public boolean getMOverrideImpressionRecording(){
        throw new RuntimeException("Not Supported");
    }
    
    public View getAdChoicesContent()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Final, so no subclass can replace it. Together with its throwing body, this means getExtras,
     * setExtras and the override-flag getters and setters throw for subclasses too.
     */
    public final android.os.Bundle getExtras()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final boolean getOverrideClickHandling()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final boolean getOverrideImpressionRecording()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void handleClick(android.view.View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public boolean hasVideoContent()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void recordImpression()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setAdChoicesContent(android.view.View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setExtras(android.os.Bundle bundle)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setHasVideoContent(boolean hasVideoContent)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setMediaView(android.view.View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setOverrideClickHandling(boolean overrideClickHandling)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void trackView(android.view.View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Takes the ad view and two String-to-View maps. The body throws before reading them, so null
     * or empty maps change nothing.
     */
    public void trackViews(android.view.View view, java.util.Map<java.lang.String, android.view.View> map, java.util.Map<java.lang.String, android.view.View> map2)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void untrackView(android.view.View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    
}
