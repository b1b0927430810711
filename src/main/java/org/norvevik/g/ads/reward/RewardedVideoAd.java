/*
 * Mirrors the Google Mobile Ads RewardedVideoAd API as an interface, with static helpers that test
 * and convert arbitrary objects and a nested XImpl that carries out each call. XImpl holds a
 * Google ad in its box. Each supported method checks GlobalEnvSetting.isHms() and throws on that
 * branch; otherwise it logs the matching Google call under the tag XMSRouter and forwards to the
 * held ad. Wrapper arguments such as AdRequest and the two listener types are unwrapped to their
 * Google objects on the way in, with null passed through as null, and a returned Google listener
 * is wrapped again on the way out.
 */
package org.norvevik.g.ads.reward;

import android.content.Context;
import android.os.Bundle;

import org.norvevik.g.ads.AdRequest;
import org.norvevik.g.ads.doubleclick.PublisherAdRequest;
import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public interface RewardedVideoAd extends XInterface {
    String getMediationAdapterClassName();

    void setCustomData(String customData);

    String getCustomData();

    void setUserId(String userId);

    String getUserId();

    void setImmersiveMode(boolean immersiveMode);

    /**
     * XImpl forwards only this overload; the PublisherAdRequest one below throws.
     */
    void loadAd(String adUnitId, AdRequest adRequest);

    void loadAd(String adUnitId, PublisherAdRequest publisherAdRequest);

    void show();

    /**
     * The Context form and the no-argument form of pause, resume and destroy are each forwarded to
     * the matching Google overload and are not routed through each other.
     */
    void pause(Context context);

    void pause();

    void resume(Context context);

    void resume();

    void destroy(Context context);

    void destroy();

    boolean isLoaded();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    RewardedVideoAdListener getRewardedVideoAdListener();

    void setAdMetadataListener(AdMetadataListener listener);

    Bundle getAdMetadata();

    /**
     * Objects outside XInterface, null included, give false. A wrapper is judged by its held
     * Google instance, and on the HMS branch that case throws instead of answering. Any other
     * XInterface must implement RewardedVideoAd itself.
     */
    public static boolean isInstance(Object anything) {
        if (!(anything instanceof XInterface)) {
            return false;
        } else if (anything instanceof XGettable) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }

            return ((XGettable)anything).getGInstance() instanceof com.google.android.gms.ads.reward.RewardedVideoAd;
        } else {
            return anything instanceof RewardedVideoAd;
        }
    }

    /**
     * An object that already implements this interface is returned unchanged, and null comes back
     * as null. A wrapper gets a new XImpl around its Google ad, so repeated calls give distinct
     * objects over the same ad.
     */
    public static RewardedVideoAd dynamicCast(Object anything) {
        if (anything instanceof RewardedVideoAd) {
            return (RewardedVideoAd)anything;
        } else if (anything instanceof XGettable) {
            // Throws ClassCastException if the held instance is not a Google RewardedVideoAd.
            com.google.android.gms.ads.reward.RewardedVideoAd core = (com.google.android.gms.ads.reward.RewardedVideoAd)((XGettable)anything).getGInstance();
            return new XImpl(new XBox(core, (Object)null));
        } else {
            return (RewardedVideoAd)anything;
        }
    }

    default Object getHInstanceRewardedVideoAd() {
        Object core;
        if (this instanceof XGettable) {
            // A wrapper returns whatever HMS instance its box holds; other implementations get a
            // new empty Object on every call.
            core = ((XGettable)this).getHInstance();
        } else {
            core = new Object();
        }
        return core;
    }

    /**
     * Every method below reads getGInstance() again and casts it, so the box must hold a Google
     * RewardedVideoAd or each call throws ClassCastException.
     */
    public static class XImpl extends XObject implements RewardedVideoAd {
        /**
         * Throws regardless of GlobalEnvSetting, unlike the routed methods below.
         */
        public String getMediationAdapterClassName() {
            throw new RuntimeException("Not Supported");
        }

        /**
         * Publisher requests are not routed, so a caller that needs to load an ad must use the
         * AdRequest overload.
         */
        public void loadAd(String adUnitId, PublisherAdRequest publisherAdRequest) {
            throw new RuntimeException("Not Supported");
        }


        public XImpl(XBox xBox) {
            super(xBox);
        }


        @Override
        public void setCustomData(String customData) {
            // The HMS check comes first, so on that branch nothing is logged or forwarded.
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // Only the shape of the call is logged; the custom data string itself never
                // reaches the log.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).setCustomData(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).setCustomData(customData);
            }
        }

        @Override
        public String getCustomData() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).getCustomData()");
                return ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).getCustomData();
            }
        }

        @Override
        public void setUserId(String userId) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // As with custom data, the user id value is kept out of the log message.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).setUserId(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).setUserId(userId);
            }
        }

        @Override
        public String getUserId() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).getUserId()");
                return ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).getUserId();
            }
        }

        @Override
        public void setImmersiveMode(boolean immersiveMode) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).setImmersiveMode(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).setImmersiveMode(immersiveMode);
            }
        }

        @Override
        public void loadAd(final String adUnitId, final AdRequest adRequest) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The AdRequest wrapper is unwrapped with getGInstance, and a null request is
                // passed to Google as null instead of being dereferenced.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).loadAd(param0, ((com.google.android.gms.ads.AdRequest) ((param1) == null ? null : (param1.getGInstance()))))");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).loadAd(adUnitId, adRequest == null ? null : (com.google.android.gms.ads.AdRequest)adRequest.getGInstance());
            }
        }

        @Override
        public void show() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // No loaded check is done here and the call goes straight to the Google ad, so a
                // caller that wants a guard should test isLoaded first.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).show()");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).show();
            }
        }

        @Override
        public void pause(Context context) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).pause(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).pause(context);
            }
        }

        @Override
        public void pause() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).pause()");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).pause();
            }
        }

        @Override
        public void resume(Context context) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).resume(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).resume(context);
            }
        }

        @Override
        public void resume() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).resume()");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).resume();
            }
        }

        @Override
        public void destroy(Context context) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The two destroy forms reach different Google overloads, and neither clears
                // anything held in this wrapper's box.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).destroy(param0)");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).destroy(context);
            }
        }

        @Override
        public void destroy() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).destroy()");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).destroy();
            }
        }

        @Override
        public boolean isLoaded() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).isLoaded()");
                // Reports the Google ad's state at the time of the call; nothing is cached in the
                // wrapper.
                return ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).isLoaded();
            }
        }

        @Override
        public void setRewardedVideoAdListener(final RewardedVideoAdListener listener) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The listener is converted through its own getGInstanceRewardedVideoAdListener
                // accessor and cast to the Google listener type; a null listener is passed on as
                // null.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).setRewardedVideoAdListener(((param0) == null ? null : (param0.getGInstanceRewardedVideoAdListener())))");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).setRewardedVideoAdListener((com.google.android.gms.ads.reward.RewardedVideoAdListener)(listener == null ? null : listener.getGInstanceRewardedVideoAdListener()));
            }
        }

        @Override
        public RewardedVideoAdListener getRewardedVideoAdListener() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).getRewardedVideoAdListener()");
                com.google.android.gms.ads.reward.RewardedVideoAdListener gListener = ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).getRewardedVideoAdListener();
                // The result is a new RewardedVideoAdListener.XImpl around the Google listener on
                // every call, so it is never the same object the caller passed to
                // setRewardedVideoAdListener; a missing listener yields null.
                return gListener != null ? new RewardedVideoAdListener.XImpl(new XBox(gListener, (Object)null)) : null;
            }
        }

        @Override
        public void setAdMetadataListener(final AdMetadataListener listener) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // Unlike setRewardedVideoAdListener, this unwraps the metadata listener with
                // getGInstance. For a no-argument AdMetadataListener that is its inner GImpl, so
                // Google callbacks come back into that object's onAdMetadataChanged.
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).setAdMetadataListener(((com.google.android.gms.ads.reward.AdMetadataListener) ((param0) == null ? null : (param0.getGInstance()))))");
                ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).setAdMetadataListener(listener == null ? null : (com.google.android.gms.ads.reward.AdMetadataListener)listener.getGInstance());
            }
        }

        @Override
        public Bundle getAdMetadata() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.reward.RewardedVideoAd) this.getGInstance()).getAdMetadata()");
                // The Bundle is returned as the Google ad gives it; this layer neither copies nor
                // wraps it.
                return ((com.google.android.gms.ads.reward.RewardedVideoAd)this.getGInstance()).getAdMetadata();
            }
        }
    }
}
