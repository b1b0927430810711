/*
 * Presents a reward's amount and type as an interface that can sit on either side of the Google
 * Mobile Ads RewardItem. dynamicCast wraps a Google-backed object in an XImpl whose getters
 * forward to the held Google item. getGInstanceRewardItem goes the other way: it unwraps a held
 * instance, or builds an anonymous Google RewardItem that calls back into this object. The HMS
 * branch throws throughout.
 */
package org.norvevik.g.ads.reward;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public interface RewardItem extends XInterface
{
    int getAmount();

    String getType();

    /**
     * Three cases: objects outside XInterface, null included, give false; wrappers are judged by
     * the Google instance they hold; any other XInterface must itself implement RewardItem.
     */
    public static boolean isInstance(Object anything) {
        if (!(anything instanceof XInterface)) {
            return false;
        } else if (anything instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }

            return ((XGettable)anything).getGInstance() instanceof com.google.android.gms.ads.reward.RewardItem;
        } else {
            return anything instanceof RewardItem;
        }
    }

    /**
     * Null fails both instanceof tests, and the final cast returns null, so null maps to null. A
     * wrapper whose held instance is not a Google RewardItem throws ClassCastException at the cast
     * below.
     */
    public static RewardItem dynamicCast(Object anything) {
        if (anything instanceof RewardItem) {
            return (RewardItem)anything;
        } else if (anything instanceof XGettable) {
            com.google.android.gms.ads.reward.RewardItem core = (com.google.android.gms.ads.reward.RewardItem)((XGettable)anything).getGInstance();
            return new XImpl(new XBox(core, (Object)null));
        } else {
            return (RewardItem)anything;
        }
    }

    default public Object getZInstanceRewardItem() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            return this.getGInstanceRewardItem();
        }
    }

    default public com.google.android.gms.ads.reward.RewardItem getGInstanceRewardItem() {

        if (this instanceof XGettable) {
            return (com.google.android.gms.ads.reward.RewardItem)((XGettable)this).getGInstance();
        } else {
            // For an implementation that holds no Google instance, each call builds a new adapter
            // object, so two calls never return the same reference.
            return new com.google.android.gms.ads.reward.RewardItem() {
                @Override
                public int getAmount() {

                    return RewardItem.this.getAmount();
                }

                @Override
                public String getType() {
                    return RewardItem.this.getType();
                }
            };
        }
    }

    default Object getHInstanceRewardItem() {
        Object core;
        if (this instanceof XGettable) {
            core = ((XGettable)this).getHInstance();
        } else {
            // Without a held instance, a new empty Object is returned on every call.
            core = new Object();
        }
        return core;
    }

    public static class XImpl extends XObject implements RewardItem
    {
        public XImpl(final XBox box) {
            super(box);
        }

        @Override
        public int getAmount() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardItem) this.getGInstance()).getAmount()");
                return ((com.google.android.gms.ads.reward.RewardItem)this.getGInstance()).getAmount();
            }
        }

        @Override
        public String getType() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardItem) this.getGInstance()).getType()");
                return ((com.google.android.gms.ads.reward.RewardItem)this.getGInstance()).getType();
            }
        }
    }
}
