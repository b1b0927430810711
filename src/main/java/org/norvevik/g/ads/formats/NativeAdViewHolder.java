/*
 * Wraps a Google Mobile Services NativeAdViewHolder so that callers use org.norvevik types instead
 * of GMS ones. The forwarding methods first ask GlobalEnvSetting.isHms() and throw a
 * RuntimeException when it is true. Otherwise they log a debug line under the "XMSRouter" tag and
 * forward to the GMS holder returned by getGInstance(). The view-based constructor is the path
 * shown creating that GMS holder, and the box constructor hands its XBox to the base instead.
 */
package org.norvevik.g.ads.formats;

public final class NativeAdViewHolder extends org.norvevik.g.utils.XObject {
    public NativeAdViewHolder(org.norvevik.g.utils.XBox box) {
        super(box);
    }

    public NativeAdViewHolder(android.view.View view, java.util.Map<java.lang.String,android.view.View> map, java.util.Map<java.lang.String,android.view.View> map1) {
        // Java requires the super call to come first, so the base is built with a null box and the
        // GMS holder is attached afterwards with setGInstance. On HMS the throw comes after the
        // base already exists, and no GMS instance is ever attached.
        super((org.norvevik.g.utils.XBox)null);
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
}
            else {
                this.setGInstance(new com.google.android.gms.ads.formats.NativeAdViewHolder(view, map, map1));
            }
    }


































































    /**
     * This throws without the HMS check and without a log line, so it fails on either platform.
     */
    public final void setClickConfirmingView(android.view.View view) {
        throw new java.lang.RuntimeException("Not Supported");
    }






        /**
         * The wrapper ad is unwrapped to its GMS UnifiedNativeAd before forwarding, and a null ad
         * is passed on as null rather than dereferenced.
         */
        public final void setNativeAd(org.norvevik.g.ads.formats.UnifiedNativeAd ad) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdViewHolder) this.getGInstance()).setNativeAd(((com.google.android.gms.ads.formats.UnifiedNativeAd) ((param0) == null ? null : (param0.getGInstance()))))");
                ((com.google.android.gms.ads.formats.NativeAdViewHolder)this.getGInstance()).setNativeAd((com.google.android.gms.ads.formats.UnifiedNativeAd) (ad == null ? null : ad.getGInstance()));
            }
        }

        public final void setNativeAd(org.norvevik.g.ads.formats.NativeAd ad) {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdViewHolder) this.getGInstance()).setNativeAd(((com.google.android.gms.ads.formats.NativeAd) ((param0) == null ? null : (param0.getGInstance()))))");
                ((com.google.android.gms.ads.formats.NativeAdViewHolder)this.getGInstance()).setNativeAd((com.google.android.gms.ads.formats.NativeAd) (ad == null ? null : ad.getGInstance()));
            }
        }


        public final void unregisterNativeAd() {
            if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                throw new java.lang.RuntimeException("HMS is not supported");
            }
            else {
                org.norvevik.g.utils.XmsLog.d("XMSRouter", "((com.google.android.gms.ads.formats.NativeAdViewHolder) this.getGInstance()).unregisterNativeAd()");
                ((com.google.android.gms.ads.formats.NativeAdViewHolder)this.getGInstance()).unregisterNativeAd();
            }
        }


            /**
             * This is a plain cast. A null argument returns null, and any other object that is not
             * this wrapper raises ClassCastException; nothing is wrapped here.
             */
            public static NativeAdViewHolder dynamicCast(java.lang.Object o) {return (org.norvevik.g.ads.formats.NativeAdViewHolder)o;}

            public static boolean isInstance(java.lang.Object o) {
                // The XGettable test runs before the HMS check, so a non-XGettable object yields
                // false even on HMS. Only XGettable objects can reach the throw, or the test of
                // their GMS instance type.
                if (!(o instanceof org.norvevik.g.utils.XGettable)) {
                    return false;
                }
                else {
                    if (org.norvevik.g.utils.GlobalEnvSetting.isHms()) {
                        throw new java.lang.RuntimeException("HMS is not supported");
                    }
                    else {
                        return (((org.norvevik.g.utils.XGettable)o).getGInstance() instanceof com.google.android.gms.ads.formats.NativeAdViewHolder);
                    }
                }
            }






}
