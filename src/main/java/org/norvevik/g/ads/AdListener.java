/*
 * Adapts a Google Mobile Ads listener to this library's XObject model and routes ad lifecycle
 * callbacks in one of two modes. The no-argument constructor is for subclassing: it stores an
 * inner GImpl as the G instance, and the Google SDK calls it. Each callback on GImpl re-enters the
 * matching public method here, so overrides in a subclass run. The XBox constructor instead wraps
 * an existing Google listener, and each public method forwards to it. When the environment reports
 * HMS, every callback, the no-argument constructor and isInstance throw RuntimeException.
 */
package org.norvevik.g.ads;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public class AdListener extends XObject {
    /**
     * False only after the no-argument constructor has installed a GImpl. It picks the route for
     * every callback: true forwards to the held Google listener, false reaches the Google base
     * implementation through GImpl's CallSuper methods. Both constructors set it, so the initial
     * true is never the deciding value.
     */
    private boolean wrapper = true;

    /**
     * Handed to the Google SDK as the real listener. Each override calls back into the outer
     * instance, so a subclass's overrides of AdListener receive the SDK's events.
     */
    private class GImpl extends com.google.android.gms.ads.AdListener {
        public GImpl(){}
        public void onAdClicked() { AdListener.this.onAdClicked(); }
        public void onAdClosed() { AdListener.this.onAdClosed(); }
        public void onAdFailedToLoad(int errorCode) { AdListener.this.onAdFailedToLoad(errorCode); }
        public void onAdImpression() { AdListener.this.onAdImpression(); }
        public void onAdLeftApplication() { AdListener.this.onAdLeftApplication(); }
        public void onAdLoaded() { AdListener.this.onAdLoaded(); }
        public void onAdOpened() { AdListener.this.onAdOpened(); }

        /**
         * The CallSuper methods are needed because calling onAdClicked on GImpl would return to
         * AdListener.onAdClicked, which would call GImpl again and recurse without end.
         */
        public void onAdClickedCallSuper() {
            super.onAdClicked();
        }

        public void onAdClosedCallSuper() {
            super.onAdClosed();
        }

        /**
         * errorCode passes through unchanged, so the base class receives the same value the SDK
         * reported.
         */
        public void onAdFailedToLoadCallSuper(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        public void onAdImpressionCallSuper() {
            super.onAdImpression();
        }

        public void onAdLeftApplicationCallSuper() {
            super.onAdLeftApplication();
        }

        public void onAdLoadedCallSuper() {
            super.onAdLoaded();
        }

        public void onAdOpenedCallSuper() {
            super.onAdOpened();
        }
    }

    /**
     * Constructor for subclasses that override callbacks.
     */
    public AdListener() {
        // Starts with an empty box, then stores a GImpl. wrapper must become false after that
        // store, because the callback methods then cast the G instance to GImpl.
        super((XBox) null);
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else {
            this.setGInstance(new GImpl());
            wrapper = false;
        }
    }

    /**
     * The Google listener held in xbox receives every callback directly. No GImpl exists in this
     * mode.
     */
    public AdListener(XBox xbox) {
        super(xbox);
        wrapper = true;
    }


    /**
     * Trace for a subclass that does not override this method: the SDK calls GImpl.onAdClicked,
     * which calls this method; wrapper is false, so it calls onAdClickedCallSuper, which runs the
     * Google base body. If a subclass overrides this method and does not call super, the chain
     * stops at the override.
     */
    public void onAdClicked() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdClicked()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdClicked();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                // The GImpl cast holds because only the no-argument constructor sets wrapper to
                // false, and it does so right after storing a GImpl.
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdClickedCallSuper()");
                ((GImpl) this.getGInstance()).onAdClickedCallSuper();
            }
        }
    }

    public void onAdClosed() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdClosed()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdClosed();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdClosedCallSuper()");
                ((GImpl) this.getGInstance()).onAdClosedCallSuper();
            }
        }
    }

    /**
     * Routes the same way as onAdClicked, with errorCode forwarded as-is in both branches.
     */
    public void onAdFailedToLoad(int errorCode) {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdFailedToLoad(param0)");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdFailedToLoad(errorCode);
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdFailedToLoadCallSuper(param0)");
                ((GImpl) this.getGInstance()).onAdFailedToLoadCallSuper(errorCode);
            }
        }
    }

    public void onAdImpression() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdImpression()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdImpression();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdImpressionCallSuper()");
                ((GImpl) this.getGInstance()).onAdImpressionCallSuper();
            }
        }
    }

    public void onAdLeftApplication() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdLeftApplication()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdLeftApplication();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdLeftApplicationCallSuper()");
                ((GImpl) this.getGInstance()).onAdLeftApplicationCallSuper();
            }
        }
    }

    public void onAdLoaded() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdLoaded()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdLoaded();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdLoadedCallSuper()");
                ((GImpl) this.getGInstance()).onAdLoadedCallSuper();
            }
        }
    }

    public void onAdOpened() {
        if (this.wrapper) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdOpened()");
                ((com.google.android.gms.ads.AdListener) this.getGInstance()).onAdOpened();
            }
        } else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.AdListener) this.getGInstance())).onAdOpenedCallSuper()");
                ((GImpl) this.getGInstance()).onAdOpenedCallSuper();
            }
        }
    }

    /**
     * A plain cast: null returns null, and any object that is not an AdListener throws
     * ClassCastException.
     */
    public static AdListener dynamicCast(Object obj) {
        return (AdListener) obj;
    }


    /**
     * Tests the wrapped G instance, not this wrapper's own class.
     */
    public static boolean isInstance(Object obj) {
        // This check runs before the HMS check, so an object that is not XGettable returns false
        // even on HMS.
        if (!(obj instanceof XGettable)) return false;
        if (GlobalEnvSetting.isHms()) throw new RuntimeException("HMS is not supported");
        else return ((XGettable)obj).getGInstance() instanceof com.google.android.gms.ads.AdListener;
    }
}
