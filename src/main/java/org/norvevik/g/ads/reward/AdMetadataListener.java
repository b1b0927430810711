/*
 * Adapts a Google Mobile Ads AdMetadataListener in two directions, chosen by the wrapper flag.
 * When built from a box, the object forwards onAdMetadataChanged to the Google listener it holds.
 * When built with no arguments, it installs an inner GImpl as its Google instance, so Google-side
 * callbacks run the outer method. Every routed path throws when GlobalEnvSetting.isHms() is true.
 */
package org.norvevik.g.ads.reward;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class AdMetadataListener extends XObject {
    /**
     * True means the held Google instance is a foreign listener to forward to; false means it is
     * this object's own GImpl.
     */
    private boolean wrapper = true;
    public void onAdMetadataChanged() {
        if(wrapper){
             if (GlobalEnvSetting.isHms()) {
                 throw new RuntimeException("HMS is not supported");
             } else {
                 XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.AdMetadataListener) this.getGInstance()).onAdMetadataChanged()");
                 ((com.google.android.gms.ads.reward.AdMetadataListener) this.getGInstance()).onAdMetadataChanged();

             }
        }else{
             if (GlobalEnvSetting.isHms()) {
                 throw new RuntimeException("HMS is not supported");
             } else {
                 // Calling GImpl.onAdMetadataChanged here would call back into this method and
                 // recurse without end, so the base Google implementation is reached through
                 // onAdMetadataChangedCallSuper instead.
                 XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.reward.AdMetadataListener) this.getGInstance())).onAdMetadataChangedCallSuper()");
                 ((GImpl) this.getGInstance()).onAdMetadataChangedCallSuper();

             }

        }
    }

    public AdMetadataListener() {
        super((XBox)null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            // The field initializer has already set wrapper to true after the super call, so the
            // body must clear it.
            wrapper = false;
            this.setGInstance(new GImpl());

        }
    }

    public AdMetadataListener(final XBox box) {
        super(box);
        wrapper = true;
    }

    public static boolean isInstance(Object anything) {
        if (anything instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) anything).getGInstance() instanceof com.google.android.gms.ads.reward.AdMetadataListener;
            }
        } else {
            return false;
        }
    }

    /**
     * A plain cast: anything not of this type throws ClassCastException, and null yields null.
     */
    public static AdMetadataListener dynamicCast(Object anything) {
        return (AdMetadataListener) anything;
    }

    private class GImpl extends com.google.android.gms.ads.reward.AdMetadataListener {
        public GImpl() {
        }

        public void onAdMetadataChanged() {
            AdMetadataListener.this.onAdMetadataChanged();

        }
        public void onAdMetadataChangedCallSuper(){
            super.onAdMetadataChanged();
        }

    }
}
