/*
 * Bridges a metadata-change listener between this package and the GMS rewarded-ad listener type,
 * in both directions. getGInstanceOnAdMetadataChangedListener turns an app implementation into a
 * GMS listener, and RewardedAd.setOnAdMetadataChangedListener hands that listener to the GMS ad.
 * In the other direction, dynamicCast wraps a GMS listener held by an XGettable in XImpl, whose
 * onAdMetadataChanged logs and forwards the call. When GlobalEnvSetting.isHms() is true, the Z
 * accessor, isInstance for XGettable objects and XImpl's callback throw instead.
 */
package org.norvevik.g.ads.rewarded;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public interface OnAdMetadataChangedListener extends XInterface {
    default Object getZInstanceOnAdMetadataChangedListener() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return getGInstanceOnAdMetadataChangedListener();
        }

    }

    /**
     * An XGettable yields its wrapped object cast to the GMS type. Any other implementation gets a
     * new anonymous adapter on each call, so two calls give two distinct GMS listeners that both
     * forward to this object.
     */
    default com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener getGInstanceOnAdMetadataChangedListener() {
        if (this instanceof XGettable) {
            return (com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener) ((XGettable) this).getGInstance();
        } else {
            return new com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener() {
                public void onAdMetadataChanged() {
                    OnAdMetadataChangedListener.this.onAdMetadataChanged();
                }
            };
        }

    }

    default Object getHInstanceOnAdMetadataChangedListener() {
        if (this instanceof XGettable) {
            return ((XGettable) this).getHInstance();
        } else {
            // Objects that are not XGettable return a new plain Object on each call.
            return new Object();
        }

    }

    public void onAdMetadataChanged();

    /**
     * Null is an instance of neither type, so it falls to the last branch and comes back as null.
     */
    static public OnAdMetadataChangedListener dynamicCast(Object param) {
        if (param instanceof OnAdMetadataChangedListener) {
            return (OnAdMetadataChangedListener) param;
        } else if (param instanceof XGettable) {
            return new XImpl(
                    new XBox(
                            (com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener) (((XGettable) param).getGInstance()),
                            null
                    ));
        } else {
            return (OnAdMetadataChangedListener) param;
        }

    }

    static public boolean isInstance(Object param) {
        if (!(param instanceof XInterface)) {
            return false;
        } else if (param instanceof XGettable) {
            // The XGettable test runs before the interface test, so an XGettable counts only by
            // the type of the object it wraps.
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) param).getGInstance() instanceof com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
            }

        } else {
            return param instanceof OnAdMetadataChangedListener;
        }

    }

    static public class XImpl extends XObject implements OnAdMetadataChangedListener {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        public void onAdMetadataChanged() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener) this.getGInstance()).onAdMetadataChanged()");
                ((com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener) this.getGInstance()).onAdMetadataChanged();
            }

        }
    }
}
