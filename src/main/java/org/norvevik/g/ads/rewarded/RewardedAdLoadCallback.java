/*
 * Adapts a Google Mobile Ads rewarded-ad load callback in two directions. Built from an XBox, it
 * forwards each event to the wrapped GMS callback. Built with no arguments, it creates an inner
 * GImpl subclass for the GMS SDK to call. GImpl's overrides route back into this object's public
 * methods, and those fall through to the GMS base implementation by way of GImpl's CallSuper
 * helpers. The wrapper flag picks between the two paths, and each path throws when
 * GlobalEnvSetting.isHms() is true.
 */
package org.norvevik.g.ads.rewarded;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class RewardedAdLoadCallback extends XObject {
	
    /**
     * The wrapper field initialiser runs before this body, so setting true here agrees with it.
     * Both event methods cast getGInstance() to the GMS callback type, so a box holding anything
     * else fails with ClassCastException on the first event.
     */
    public RewardedAdLoadCallback(XBox box) {
        super(box);
		this.wrapper = true;
    }
	
    /**
     * In owned mode a GMS failure arrives through GImpl, lands here, and reaches the GMS base
     * class through onRewardedAdFailedToLoadCallSuper. A subclass that overrides this method
     * intercepts that path.
     */
    public void onRewardedAdFailedToLoad(int errorCode) {
		if (this.wrapper) {
			if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance()).onRewardedAdFailedToLoad(param0)");
			((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance()).onRewardedAdFailedToLoad(errorCode);
		} else {
			if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance())).onRewardedAdFailedToLoadCallSuper(param0)");
			((GImpl) this.getGInstance()).onRewardedAdFailedToLoadCallSuper(errorCode);
		}
    }

    /**
     * Same routing as the failure event. A wrapping instance forwards to the held callback. An
     * owning instance is reached from GImpl and ends in the GMS base onRewardedAdLoaded, unless a
     * subclass overrides this method.
     */
    public void onRewardedAdLoaded() {
		if (this.wrapper) {
			if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance()).onRewardedAdLoaded()");
			((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance()).onRewardedAdLoaded();
		} else {
			if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
			XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.rewarded.RewardedAdLoadCallback) this.getGInstance())).onRewardedAdLoadedCallSuper()");
			((GImpl) this.getGInstance()).onRewardedAdLoadedCallSuper();
		}
    }

	/**
	 * Field initialisers run right after super(), which sets wrapper back to true. The assignment
	 * to false at the end is therefore what marks this object as owning its GImpl. The HMS check
	 * runs before any GImpl is created.
	 */
	public RewardedAdLoadCallback() {
        super((XBox) null);

        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }

        setGInstance(new GImpl());
		this.wrapper = false;
    }
	
    /**
     * This is a plain cast. Null passes through as null, any other type throws ClassCastException,
     * and the held instance is not examined.
     */
    public static org.norvevik.g.ads.rewarded.RewardedAdLoadCallback dynamicCast(Object obj) {
        return (org.norvevik.g.ads.rewarded.RewardedAdLoadCallback) obj;
    }

    /**
     * Null and non-XGettable inputs return false before the HMS check, so that check only throws
     * for XGettable inputs.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        }
        return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
    }
	
	// true when wrapping an existing GMS callback, false when this object owns a GImpl
	private boolean wrapper = true;
	/**
	 * GImpl is a non-static inner class so each override can reach the enclosing object. The
	 * CallSuper methods give the outer class a way to run the GMS base behaviour, which it cannot
	 * invoke directly.
	 */
	private class GImpl extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
		@Override
        public void onRewardedAdFailedToLoad(int errorCode) {
			RewardedAdLoadCallback.this.onRewardedAdFailedToLoad(errorCode);
        }
		
		@Override
        public void onRewardedAdLoaded() {
			RewardedAdLoadCallback.this.onRewardedAdLoaded();
        }
		
		public void onRewardedAdFailedToLoadCallSuper(int errorCode) {
			super.onRewardedAdFailedToLoad(errorCode);
		}
		
		public void onRewardedAdLoadedCallSuper() {
			super.onRewardedAdLoaded();
		}
	}
}
