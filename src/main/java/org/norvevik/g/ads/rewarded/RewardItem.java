/*
 * Bridges a reward, a type string plus an integer amount, between this package and the GMS
 * RewardItem. getDEFAULT_REWARD and dynamicCast wrap GMS rewards in XImpl, whose getters log and
 * then read the wrapped object. getGInstanceRewardItem goes the other way and presents an app
 * implementation as a GMS RewardItem. RewardedAd.getRewardItem and the callback's GImpl use the
 * same XImpl wrapping, while RewardedAdCallback.XImpl passes rewards back out through
 * getGInstanceRewardItem.
 */
package org.norvevik.g.ads.rewarded;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public interface RewardItem extends XInterface {
    /**
     * Reads the GMS DEFAULT_REWARD constant on each call and wraps it in a new XImpl, so two
     * results hold the same reward but are different objects. A null constant gives null, and the
     * method throws when GlobalEnvSetting.isHms() is true.
     */
    public static RewardItem getDEFAULT_REWARD() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "com.google.android.gms.ads.rewarded.RewardItem.DEFAULT_REWARD");
            com.google.android.gms.ads.rewarded.RewardItem ret = com.google.android.gms.ads.rewarded.RewardItem.DEFAULT_REWARD;

            return ret != null ? new XImpl(new XBox((Object) ret, null)) : null;
        }

    }

    default Object getZInstanceRewardItem() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return getGInstanceRewardItem();
        }

    }

    /**
     * For an implementation that is not XGettable, the anonymous adapter reads getType and
     * getAmount from this object at the moment GMS asks, so later changes in the app object show
     * through. A new adapter is built on each call.
     */
    default com.google.android.gms.ads.rewarded.RewardItem getGInstanceRewardItem() {
        if (this instanceof XGettable) {
            return (com.google.android.gms.ads.rewarded.RewardItem) ((XGettable) this).getGInstance();
        } else {
            return new com.google.android.gms.ads.rewarded.RewardItem() {
                public String getType() {
                    return RewardItem.this.getType();
                }

                public int getAmount() {
                    return RewardItem.this.getAmount();
                }
            };
        }

    }

    default Object getHInstanceRewardItem() {
        if (this instanceof XGettable) {
            return ((XGettable) this).getHInstance();
        } else {
            return new Object();
        }

    }

    public String getType();

    public int getAmount();

    /**
     * A GMS reward held by any XGettable is rewrapped in a new XImpl; null falls through to the
     * last branch and is returned as null.
     */
    static public RewardItem dynamicCast(Object param) {
        if (param instanceof RewardItem) {
            return (RewardItem) param;
        } else if (param instanceof XGettable) {
            return new XImpl(
                    new XBox(
                            (com.google.android.gms.ads.rewarded.RewardItem) (((XGettable) param).getGInstance()),
                            null
                    ));
        } else {
            return (RewardItem) param;
        }

    }

    /**
     * Objects outside XInterface are rejected at once. An XGettable is judged by the type of its
     * wrapped object, which needs GlobalEnvSetting.isHms() to be false.
     */
    static public boolean isInstance(Object param) {
        if (!(param instanceof XInterface)) {
            return false;
        } else if (param instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                return ((XGettable) param).getGInstance() instanceof com.google.android.gms.ads.rewarded.RewardItem;
            }

        } else {
            return param instanceof RewardItem;
        }

    }

    static public class XImpl extends XObject implements RewardItem {
        public XImpl(XBox xBox) {
            super(xBox);
        }

        public String getType() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardItem) this.getGInstance()).getType()");
                return ((com.google.android.gms.ads.rewarded.RewardItem) this.getGInstance()).getType();
            }

        }

        public int getAmount() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.rewarded.RewardItem) this.getGInstance()).getAmount()");
                return ((com.google.android.gms.ads.rewarded.RewardItem) this.getGInstance()).getAmount();
            }

        }
    }
}
