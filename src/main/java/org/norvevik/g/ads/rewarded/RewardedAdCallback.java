/*
 * Lets the app receive rewarded-ad events by subclassing, and also wraps GMS callbacks that
 * already exist. The no-argument constructor builds a GImpl, a GMS callback that forwards each GMS
 * event to this object's methods, so RewardedAd.show can hand GImpl to GMS and the app's overrides
 * run. The XBox constructor keeps a box that holds a GMS callback, and the event methods then
 * forward to that callback. The wrapper field chooses between these two paths.
 */
package org.norvevik.g.ads.rewarded;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public abstract class RewardedAdCallback extends XObject {
    // true when this object wraps an existing GMS callback, false when it backs its own GImpl
    private boolean wrapper = true;

    /**
     * Logs and then reads the GMS constant on each call, and throws when GlobalEnvSetting.isHms()
     * is true. The three error-code getters below follow the same steps.
     */
    public static int getERROR_CODE_INTERNAL_ERROR() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_INTERNAL_ERROR");
            return com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_INTERNAL_ERROR;
        }

    }

    public static int getERROR_CODE_AD_REUSED() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_AD_REUSED");
            return com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_AD_REUSED;
        }

    }

    public static int getERROR_CODE_NOT_READY() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_NOT_READY");
            return com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_NOT_READY;
        }

    }

    public static int getERROR_CODE_APP_NOT_FOREGROUND() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_APP_NOT_FOREGROUND");
            return com.google.android.gms.ads.rewarded.RewardedAdCallback.ERROR_CODE_APP_NOT_FOREGROUND;
        }

    }

    /**
     * On the non-wrapper path, GMS calls GImpl.onRewardedAdOpened, which calls this method. If a
     * subclass does not override it, calling GImpl's forwarding method here would bounce straight
     * back and recurse. Calling onRewardedAdOpenedCallSuper reaches the GMS base method and ends
     * the chain.
     */
    public void onRewardedAdOpened() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdOpened()");
                ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdOpened();
            }

        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance())).onRewardedAdOpenedCallSuper()");
                ((GImpl) this.getGInstance()).onRewardedAdOpenedCallSuper();
            }

        }

    }

    /**
     * Uses the same two paths as onRewardedAdOpened: a wrapper forwards to the wrapped GMS
     * callback, and otherwise the GMS base method runs through GImpl's CallSuper method.
     */
    public void onRewardedAdClosed() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdClosed()");
                ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdClosed();
            }

        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance())).onRewardedAdClosedCallSuper()");
                ((GImpl) this.getGInstance()).onRewardedAdClosedCallSuper();
            }

        }

    }

    /**
     * The error code passes through unchanged on both paths; the ERROR_CODE getters above read the
     * matching GMS constants.
     */
    public void onRewardedAdFailedToShow(int errorCode) {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdFailedToShow(param0)");
                ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onRewardedAdFailedToShow(errorCode);
            }

        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance())).onRewardedAdFailedToShowCallSuper(param0)");
                ((GImpl) this.getGInstance()).onRewardedAdFailedToShowCallSuper(errorCode);
            }

        }

    }

    /**
     * setGInstance has to run before any event method is used, because both paths cast
     * getGInstance. wrapper becomes false only after GImpl is in place. When
     * GlobalEnvSetting.isHms() is true, nothing is set and the constructor throws.
     */
    public RewardedAdCallback() {
        super((XBox) null);
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            this.setGInstance(new GImpl());
            this.wrapper = false;
        }

    }

    public RewardedAdCallback(XBox box) {
        super(box);
        this.wrapper = true;
    }

    /**
     * Abstract, so each subclass decides how a reward is handled. GImpl delivers the reward here
     * as a RewardItem.XImpl, or as null when GMS passes null.
     */
    public abstract void onUserEarnedReward(RewardItem reward);

    /**
     * A GMS callback held by an XGettable becomes a new XImpl in wrapper mode; null falls to the
     * last branch and is returned as null.
     */
    static public RewardedAdCallback dynamicCast(Object param) {
        if (param instanceof RewardedAdCallback) {
            return (RewardedAdCallback) param;
        } else if (param instanceof XGettable) {
            return new XImpl(
                    new XBox(
                            (com.google.android.gms.ads.rewarded.RewardedAdCallback) (((XGettable) param).getGInstance()),
                            null
                    ));
        } else {
            return (RewardedAdCallback) param;
        }

    }

    static public boolean isInstance(Object param) {
        if (!(param instanceof XGettable)) {
            return false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) param).getGInstance() instanceof com.google.android.gms.ads.rewarded.RewardedAdCallback;
            }

        }

    }

    /**
     * Wrapper-mode subclass: every event, onUserEarnedReward included, goes to the GMS callback
     * held in its box.
     */
    static public class XImpl extends RewardedAdCallback {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        /**
         * The reward is unwrapped with getGInstanceRewardItem, so an app RewardItem reaches GMS
         * through a new adapter, and null stays null.
         */
        public void onUserEarnedReward(RewardItem reward) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onUserEarnedReward(((param0) == null ? null : (param0.getGInstanceRewardItem())))");
                ((com.google.android.gms.ads.rewarded.RewardedAdCallback) this.getGInstance()).onUserEarnedReward(reward == null ? null : reward.getGInstanceRewardItem());
            }

        }
    }

    /**
     * As an inner class, each GImpl is tied to the RewardedAdCallback that built it and calls back
     * into that object. It is the object that RewardedAd.show hands to GMS.
     */
    private class GImpl extends com.google.android.gms.ads.rewarded.RewardedAdCallback {
        public void onRewardedAdOpened() {
            RewardedAdCallback.this.onRewardedAdOpened();
        }

        public void onRewardedAdClosed() {
            RewardedAdCallback.this.onRewardedAdClosed();
        }

        public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
            RewardedAdCallback.this.onUserEarnedReward(reward != null ? new RewardItem.XImpl(new XBox((Object) reward, null)) : null);
        }

        public void onRewardedAdFailedToShow(int errorCode) {
            RewardedAdCallback.this.onRewardedAdFailedToShow(errorCode);
        }

        /**
         * Calls the GMS base method directly and skips the forwarding override above. The outer
         * class uses this on its non-wrapper path to end the call chain.
         */
        public void onRewardedAdOpenedCallSuper() {
            super.onRewardedAdOpened();
        }

        public void onRewardedAdClosedCallSuper() {
            super.onRewardedAdClosed();
        }

        public void onRewardedAdFailedToShowCallSuper(int errorCode) {
            super.onRewardedAdFailedToShow(errorCode);
        }
    }
}
