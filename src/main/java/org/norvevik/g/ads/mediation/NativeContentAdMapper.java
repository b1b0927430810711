/*
 * Extends NativeAdMapper with content-ad fields, held as final getter and setter pairs for
 * advertiser, text, images and logo. Every such method and both static helpers throw a
 * RuntimeException with "Not Supported", and being final, none can be replaced by a subclass.
 * Compared with NativeAppInstallAdMapper, it has a logo and advertiser in place of icon, price,
 * rating and store.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;

public class NativeContentAdMapper extends org.norvevik.g.ads.mediation.NativeAdMapper {
    public NativeContentAdMapper(org.norvevik.g.utils.XBox box) {
      super(box);
    }
    
   public static NativeContentAdMapper dynamicCast(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object object)
    {
        throw new RuntimeException("Not Supported");
    }

    /**
     * Passes a null XBox, as NativeAppInstallAdMapper does. Inherited non-final methods such as
     * handleClick still throw unless a subclass overrides them.
     */
    public NativeContentAdMapper(){
        super((XBox) null);
    }

    
    public final java.lang.String getAdvertiser()
    {
        throw new RuntimeException("Not Supported");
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
    
    public final java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> getImages()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final org.norvevik.g.ads.formats.NativeAd.Image getLogo()
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setAdvertiser(java.lang.String advertiser)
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
     * Accepts a List of NativeAd.Image. The list is never read, because the body throws first.
     */
    public final void setImages(java.util.List<org.norvevik.g.ads.formats.NativeAd.Image> list)
    {
        throw new RuntimeException("Not Supported");
    }
    
    public final void setLogo(org.norvevik.g.ads.formats.NativeAd.Image image)
    {
        throw new RuntimeException("Not Supported");
    }
    
    
}
