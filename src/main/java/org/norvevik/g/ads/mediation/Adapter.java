/*
 * Defines the abstract base for mediation adapters. Subclasses must report SDK and adapter
 * VersionInfo and implement initialize, which receives an InitializationCompleteCallback and the
 * list of MediationConfiguration entries. The banner, interstitial, native and rewarded load
 * methods each take a format-specific configuration and a MediationAdLoadCallback typed by ad and
 * ad-callback class. Their base bodies throw RuntimeException with the message Not Supported
 * unless a subclass overrides them. The no-argument constructor passes a null XBox to XObject.
 */
package org.norvevik.g.ads.mediation;

import android.content.Context;

import java.util.List;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public abstract class Adapter extends XObject implements MediationExtrasReceiver {
    public Adapter(XBox box) {
        super(box);
    }

    public Adapter() {
        super((XBox) null);
    }

    public abstract VersionInfo getSDKVersionInfo();

    public abstract VersionInfo getVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);

    /**
     * A subclass must override each format it serves; the nested XImpl overrides none, so its load
     * calls throw.
     */
    public void loadBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd,MediationBannerAdCallback> callback) { throw new RuntimeException("Not Supported"); }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback<MediationInterstitialAd,MediationInterstitialAdCallback> callback) { throw new RuntimeException("Not Supported"); }

    public void loadNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback<UnifiedNativeAdMapper,MediationNativeAdCallback> callback) { throw new RuntimeException("Not Supported"); }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd,MediationRewardedAdCallback> callback) { throw new RuntimeException("Not Supported"); }

    public static Adapter dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    /**
     * Satisfies the three abstract methods only by throwing, so an XImpl can be built from an XBox
     * but cannot report versions or initialize.
     */
    public static class XImpl extends Adapter {
        public XImpl(XBox box) {
            super(box);
        }

        
		public VersionInfo getSDKVersionInfo() { throw new RuntimeException("Not Supported"); }

        
		public VersionInfo getVersionInfo() { throw new RuntimeException("Not Supported"); }

        
		public void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations) { throw new RuntimeException("Not Supported"); }
    }


}
