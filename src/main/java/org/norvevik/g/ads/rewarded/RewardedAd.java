/*
 * Wraps a GMS rewarded ad so the app can load, show and query it through this package's types. The
 * Context constructor creates the GMS ad and stores it with setGInstance, while the XBox
 * constructor adopts a box given by the caller. The forwarding methods log through XmsLog, unwrap
 * their arguments with getGInstance or getGInstanceOnAdMetadataChangedListener, and call the GMS
 * ad. A returned GMS reward is rewrapped in RewardItem.XImpl, and getAdMetadata and isLoaded
 * return the GMS values as they are.
 */
package org.norvevik.g.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.ads.AdRequest;
import org.norvevik.g.ads.doubleclick.PublisherAdRequest;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class RewardedAd extends XObject {
    public RewardedAd(XBox xBox) {
        super(xBox);
    }

    /**
     * Passes a null XBox to XObject first and only then sets the GMS instance, so the wrapped ad
     * exists once the constructor returns. When GlobalEnvSetting.isHms() is true the constructor
     * throws and no ad is created.
     */
    public RewardedAd(Context context, String adUnitId) {
        super((XBox) null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new com.google.android.gms.ads.rewarded.RewardedAd(context, adUnitId));
        }

    }

    /**
     * The callback is unwrapped to its own GMS object. For a RewardedAdCallback made with the
     * no-argument constructor that object is its GImpl, so GMS events reach the app's overrides. A
     * null callback is passed to GMS as null.
     */
    public final void show(Activity activity, RewardedAdCallback callback, boolean immersiveModeEnabled) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).show(param0, ((com.google.android.gms.ads.rewarded.RewardedAdCallback) ((param1) == null ? null : (param1.getGInstance()))), param2)");
            ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).show(activity, (com.google.android.gms.ads.rewarded.RewardedAdCallback) (callback == null ? null : callback.getGInstance()), immersiveModeEnabled);
        }

    }

    public final void show(Activity activity, RewardedAdCallback callback) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).show(param0, ((com.google.android.gms.ads.rewarded.RewardedAdCallback) ((param1) == null ? null : (param1.getGInstance()))))");
            ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).show(activity, (com.google.android.gms.ads.rewarded.RewardedAdCallback) (callback == null ? null : callback.getGInstance()));
        }

    }

    public final void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).setServerSideVerificationOptions(((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).setServerSideVerificationOptions((com.google.android.gms.ads.rewarded.ServerSideVerificationOptions) (options == null ? null : options.getGInstance()));
        }

    }

    /**
     * The listener goes through getGInstanceOnAdMetadataChangedListener, so each call here wraps
     * an app implementation in a new adapter. An XGettable instead hands over the GMS listener it
     * already holds.
     */
    public final void setOnAdMetadataChangedListener(OnAdMetadataChangedListener listener) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).setOnAdMetadataChangedListener(((param0) == null ? null : (param0.getGInstanceOnAdMetadataChangedListener())))");
            ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).setOnAdMetadataChangedListener(listener == null ? null : listener.getGInstanceOnAdMetadataChangedListener());
        }

    }

    /**
     * A PublisherAdRequest is refused with a RuntimeException whatever GlobalEnvSetting reports;
     * only the AdRequest overload below reaches GMS.
     */
    public final void loadAd(PublisherAdRequest request, RewardedAdLoadCallback loadCallback) {
        throw new RuntimeException("Not Supported");
    }

    public final void loadAd(AdRequest request, RewardedAdLoadCallback loadCallback) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).loadAd(((com.google.android.gms.ads.AdRequest) ((param0) == null ? null : (param0.getGInstance()))), ((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) ((param1) == null ? null : (param1.getGInstance()))))");
            ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).loadAd((com.google.android.gms.ads.AdRequest) (request == null ? null : request.getGInstance()), (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) (loadCallback == null ? null : loadCallback.getGInstance()));
        }

    }

    /**
     * A non-null GMS reward is wrapped in a new RewardItem.XImpl on each call; a null reward from
     * GMS comes back as null.
     */
    public final RewardItem getRewardItem() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).getRewardItem()");
            com.google.android.gms.ads.rewarded.RewardItem ret = ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).getRewardItem();

            return ret != null ? new RewardItem.XImpl(new XBox((Object) ret, null)) : null;
        }

    }

    public final Bundle getAdMetadata() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).getAdMetadata()");
            return ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).getAdMetadata();
        }

    }

    /**
     * Throws a RuntimeException on every call; the GMS ad is never asked for the adapter class
     * name.
     */
    public final String getMediationAdapterClassName() {
        throw new RuntimeException("Not Supported");
    }

    public final boolean isLoaded() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).isLoaded()");
            return ((com.google.android.gms.ads.rewarded.RewardedAd) this.getGInstance()).isLoaded();
        }

    }

    /**
     * Only a plain cast: unlike the interface types, an XGettable that is not already a RewardedAd
     * is not rewrapped, and null returns null.
     */
    static public RewardedAd dynamicCast(Object param) {
        return (RewardedAd) param;
    }

    /**
     * Objects that are not XGettable are rejected. For the rest, the answer depends on whether the
     * wrapped object is a GMS RewardedAd.
     */
    static public boolean isInstance(Object param) {
        if (!(param instanceof XGettable)) {
            return false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) param).getGInstance() instanceof com.google.android.gms.ads.rewarded.RewardedAd;
            }

        }

    }
}
