/*
 * Extends NativeAdMapper with app-install fields, each exposed as a final getter and setter pair:
 * text, images, price, rating and store. All of those methods and both static helpers throw a
 * RuntimeException with "Not Supported", and because they are final, a subclass cannot replace
 * them. The two constructors differ only in the XBox they pass up: the one supplied, or null.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;

public class NativeAppInstallAdMapper extends org.norvevik.g.ads.mediation.NativeAdMapper {
    public NativeAppInstallAdMapper(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
   /**
    * Both static helpers throw for every argument. Being static, they hide NativeAdMapper's
    * helpers of the same name rather than override them.
    */
   public static NativeAppInstallAdMapper dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Passes a null XBox to NativeAdMapper's XBox constructor. That leaves the same empty box that
     * NativeAdMapper's own no-argument constructor would.
     */
    public NativeAppInstallAdMapper(){
        super((XBox) null);
    }

    
    public final java.lang.String getBody()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final java.lang.String getCallToAction()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final java.lang.String getHeadline()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final org.norvevik.g.ads.formats.NativeAd.Image getIcon()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> getImages()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final java.lang.String getPrice()
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Returns a primitive double, so a null rating cannot be expressed here, whereas
     * UnifiedNativeAdMapper uses a boxed Double.
     */
    public final double getStarRating()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final java.lang.String getStore()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setBody(java.lang.String body)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setCallToAction(java.lang.String callToAction)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setHeadline(java.lang.String headline)
    {
        throw new RuntimeException("Not Supported");
    }
    
    /**
     * Icon and image values use this project's NativeAd.Image type, and the setter throws before
     * storing anything.
     */
    public final void setIcon(org.norvevik.g.ads.formats.NativeAd.Image image)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setImages(java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> list)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setPrice(java.lang.String price)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setStarRating(double starRating)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setStore(java.lang.String store)
    {
        throw new RuntimeException("Not Supported");
    }
    
    
}
