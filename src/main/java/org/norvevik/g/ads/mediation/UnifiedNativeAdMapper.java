/*
 * Models a unified native-ad mapper as an XObject around an XBox. It combines NativeAdMapper's
 * AdChoices, extras, override-flag and tracking members with the text, image, price, rating and
 * store fields of the two older mapper types, and adds a media aspect ratio. It extends XObject
 * directly, not NativeAdMapper, so it cannot be used where a NativeAdMapper is expected.
 * MediationNativeListener takes it through its own onAdLoaded overload. Every method other than
 * the two constructors throws a RuntimeException with "Not Supported". The final accessors cannot
 * be replaced, while non-final ones such as handleClick or trackViews can.
 */
package org.norvevik.g.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.norvevik.g.ads.formats.NativeAd;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class UnifiedNativeAdMapper extends XObject {
    public UnifiedNativeAdMapper(XBox xBox) {
        super(xBox);
    }

    /**
     * Passes a null XBox, and the cast picks XObject's XBox constructor. The mapper then holds no
     * boxed instance.
     */
    public UnifiedNativeAdMapper(){
        super((XBox) null);
    }

   /**
    * Both static helpers throw for every argument, including instances of this class.
    */
   public static UnifiedNativeAdMapper dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    
    /**
     * Non-final, like setAdChoicesContent, so a subclass may supply AdChoices content by
     * overriding both.
     */
    public View getAdChoicesContent()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final String getAdvertiser()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final String getBody()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final String getCallToAction()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final Bundle getExtras()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final String getHeadline()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final NativeAd.Image getIcon()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final List<NativeAd.Image> getImages()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * The aspect ratio is a primitive float with no stated range. Its getter and setter are
     * non-final, so a subclass may override them.
     */
    public float getMediaContentAspectRatio()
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
    
    public final String getPrice()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * The star rating is a boxed Double here, so null is a legal value. NativeAppInstallAdMapper
     * uses a primitive double instead.
     */
    public final Double getStarRating()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final String getStore()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void handleClick(View view)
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
    
    public void setAdChoicesContent(View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setAdvertiser(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setBody(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setCallToAction(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Final, like the override-flag setters below, so subclasses inherit the throw for extras and
     * both flags.
     */
    public final void setExtras(Bundle bundle)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setHasVideoContent(boolean hasVideoContent)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setHeadline(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setIcon(NativeAd.Image image)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setImages(List<NativeAd.Image> list)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setMediaContentAspectRatio(float aspectRatio)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public void setMediaView(View view)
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
    
    public final void setPrice(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setStarRating(Double starRating)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setStore(String str)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Takes the ad view and two String-keyed maps of views. The body throws before reading any of
     * them, so null or empty maps make no difference.
     */
    public void trackViews(View view, Map<String, View> map, Map<String, View> map2)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Unlike NativeAdMapper, this class has no single-view trackView, only trackViews and this
     * untrackView.
     */
    public void untrackView(View view)
    {
        throw new RuntimeException("Not Supported");
    }
    
    
}
