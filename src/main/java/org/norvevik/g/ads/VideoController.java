/*
 * Wraps the Google Mobile Ads video controller and its lifecycle-callback type so callers work
 * through XObject wrappers instead of the SDK classes directly. Each operation first checks
 * GlobalEnvSetting.isHms() and throws a RuntimeException when it is true. Otherwise it logs the
 * call under the "XMSRouter" tag and forwards it to the SDK object held by getGInstance(). SDK
 * results that are objects come back wrapped in new wrappers, and wrapper arguments are unwrapped
 * before they are passed in. Callbacks can either wrap an existing SDK callback object or be
 * subclassed so the SDK calls the subclass's overrides.
 */
package org.norvevik.g.ads;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class VideoController extends XObject
{
    /**
     * The box is handed to XObject; every method later casts getGInstance() to the SDK
     * VideoController, so a box holding anything else fails with ClassCastException at the first
     * call, not here.
     */
    public VideoController(XBox ibox) {
        super(ibox);
    }

    /**
     * Every instance method below follows this shape: reject when isHms() is true, log, then cast
     * and delegate, returning the SDK's value unchanged.
     */
    public final float getAspectRatio() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).getAspectRatio()");
            return ((com.google.android.gms.ads.VideoController) this.getGInstance()).getAspectRatio();
        }
    }

    /**
     * A non-null SDK callback is wrapped in a fresh XImpl on each call, so two calls return
     * distinct wrappers that compare unequal with ==, while null from the SDK is returned as null.
     */
    public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).getVideoLifecycleCallbacks()");
            com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks ret = ((com.google.android.gms.ads.VideoController) this.getGInstance()).getVideoLifecycleCallbacks();
            return ret != null ? new VideoLifecycleCallbacks.XImpl(new XBox(ret, null)) : null;
        }
    }

    public final boolean hasVideoContent() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).hasVideoContent()");
            return ((com.google.android.gms.ads.VideoController) this.getGInstance()).hasVideoContent();
        }
    }

    public final boolean isClickToExpandEnabled() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).isClickToExpandEnabled()");
            return ((com.google.android.gms.ads.VideoController) this.getGInstance()).isClickToExpandEnabled();
        }
    }

    public final boolean isCustomControlsEnabled() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).isCustomControlsEnabled()");
            return ((com.google.android.gms.ads.VideoController) this.getGInstance()).isCustomControlsEnabled();
        }
    }

    public final boolean isMuted() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).isMuted()");
            return ((com.google.android.gms.ads.VideoController) this.getGInstance()).isMuted();
        }
    }

    /**
     * The flag is passed through as is; the log text shows it as param0 rather than its value.
     */
    public final void mute(boolean mute) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).mute(param0)");
            ((com.google.android.gms.ads.VideoController) this.getGInstance()).mute(mute);
        }
    }

    public final void pause() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).pause()");
            ((com.google.android.gms.ads.VideoController) this.getGInstance()).pause();
        }
    }

    public final void play() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).play()");
            ((com.google.android.gms.ads.VideoController) this.getGInstance()).play();
        }
    }

    /**
     * The wrapper is unwrapped before registration. For a subclass built with the no-arg
     * constructor that unwrapped object is its GImpl, so SDK events reach the subclass's
     * overrides; for an XImpl the SDK object it was built from is registered again. Null clears
     * the callbacks.
     */
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).setVideoLifecycleCallbacks(((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) ((param0) == null ? null : (param0.getGInstance()))))");
            ((com.google.android.gms.ads.VideoController) this.getGInstance()).setVideoLifecycleCallbacks(videoLifecycleCallbacks == null ? null : (com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks)(videoLifecycleCallbacks.getGInstance()));
        }
    }

    public final void stop() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController) this.getGInstance()).stop()");
            ((com.google.android.gms.ads.VideoController) this.getGInstance()).stop();
        }
    }

    /**
     * Plain cast with no wrapping: null returns null and any other type throws ClassCastException.
     */
    public static VideoController dynamicCast(Object obj) {
        return (VideoController)obj;
    }

    /**
     * Non-XGettable input, null included, gives false before the environment check. An XGettable
     * input throws when isHms() is true; otherwise the answer depends on the type of the object it
     * wraps, not on the wrapper's own class.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.VideoController;
        }
    }

    /**
     * Works in one of two modes chosen by the constructor. In wrapper mode it forwards each
     * callback to an SDK callback object it was given. In subclass mode it owns a GImpl that the
     * SDK calls, and that GImpl calls back into this object.
     */
    public static abstract class VideoLifecycleCallbacks extends XObject
    {
        /**
         * True when forwarding to an existing SDK object and false when this object owns a GImpl;
         * each callback method chooses its route from it.
         */
        private boolean wrapper;

        /**
         * Used by subclasses. wrapper starts true and becomes false only after the GImpl is
         * installed. When isHms() is true the constructor throws before that, so no half-built
         * object is returned.
         */
        public VideoLifecycleCallbacks() {
            super((XBox) null);
            this.wrapper = true;
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                this.setGInstance(new GImpl());
                this.wrapper = false;
            }
        }

        /**
         * Wrapper mode: the boxed object must be an SDK VideoLifecycleCallbacks, because each
         * callback casts to that type.
         */
        public VideoLifecycleCallbacks(XBox box) {
            super(box);
            this.wrapper = true;
        }

        /**
         * In subclass mode this calls onVideoEndCallSuper rather than the SDK object's onVideoEnd.
         * GImpl.onVideoEnd calls straight back into this method, so routing through it would
         * recurse without end whenever a subclass keeps this default. The same split is used by
         * every callback below.
         */
        public void onVideoEnd() {
            if (this.wrapper) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoEnd()");
                ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoEnd();
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance())).onVideoEndCallSuper()");
                ((GImpl) this.getGInstance()).onVideoEndCallSuper();
            }
        }

        /**
         * The muted flag travels unchanged along either route, so a GImpl-triggered call ends in
         * the SDK base onVideoMute with the same value.
         */
        public void onVideoMute(boolean muted) {
            if (this.wrapper) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoMute(param0)");
                ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoMute(muted);
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance())).onVideoMuteCallSuper(param0)");
                ((GImpl) this.getGInstance()).onVideoMuteCallSuper(muted);
            }
        }

        public void onVideoPause() {
            if (this.wrapper) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoPause()");
                ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoPause();
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance())).onVideoPauseCallSuper()");
                ((GImpl) this.getGInstance()).onVideoPauseCallSuper();
            }
        }

        /**
         * Same two routes as onVideoEnd. Subclasses that override should call super only if they
         * want the SDK base behaviour.
         */
        public void onVideoPlay() {
            if (this.wrapper) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoPlay()");
                ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoPlay();
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance())).onVideoPlayCallSuper()");
                ((GImpl) this.getGInstance()).onVideoPlayCallSuper();
            }
        }

        public void onVideoStart() {
            if (this.wrapper) {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoStart()");
                ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance()).onVideoStart();
            } else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                XmsLog.d("XMSRouter", "((GImpl) ((com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) this.getGInstance())).onVideoStartCallSuper()");
                ((GImpl) this.getGInstance()).onVideoStartCallSuper();
            }
        }

        /**
         * Existing wrappers are returned as is. Any other XGettable has its inner object cast to
         * the SDK callback type, which throws ClassCastException if it is not one, and wrapped in
         * a new XImpl. Null falls to the last branch and comes back as null.
         */
        public static VideoLifecycleCallbacks dynamicCast(Object obj) {
            if (obj instanceof VideoLifecycleCallbacks) {
                return (VideoLifecycleCallbacks) obj;
            } else if (obj instanceof XGettable) {
                com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks gInstance = (com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks) ((XGettable) obj).getGInstance();
                return new XImpl(new XBox(gInstance, null));
            } else {
                return (VideoLifecycleCallbacks) obj;
            }
        }

        /**
         * Same check as VideoController.isInstance, against the SDK callback type: false for
         * non-XGettable input, and a throw for XGettable input when isHms() is true.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;
            }
        }

        /**
         * The object the SDK actually holds in subclass mode. As an inner class it keeps a
         * reference to its owning wrapper, and each SDK override forwards to that wrapper's method
         * of the same name so dynamic dispatch reaches subclass overrides.
         */
        private class GImpl extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
        {
            @Override
            public void onVideoEnd(){
                VideoLifecycleCallbacks.this.onVideoEnd();
            }

            @Override
            public void onVideoMute(boolean muted){
                VideoLifecycleCallbacks.this.onVideoMute(muted);
            }

            @Override
            public void onVideoPause(){
                VideoLifecycleCallbacks.this.onVideoPause();
            }

            @Override
            public void onVideoPlay(){
                VideoLifecycleCallbacks.this.onVideoPlay();
            }

            @Override
            public void onVideoStart(){
                VideoLifecycleCallbacks.this.onVideoStart();
            }

            /**
             * These CallSuper methods let the wrapper reach the SDK base implementations directly,
             * skipping GImpl's own overrides that would loop back into the wrapper.
             */
            public void onVideoEndCallSuper(){
                super.onVideoEnd();
            }

            public void onVideoMuteCallSuper(boolean muted){
                super.onVideoMute(muted);
            }

            public void onVideoPauseCallSuper(){
                super.onVideoPause();
            }

            public void onVideoPlayCallSuper(){
                super.onVideoPlay();
            }

            public void onVideoStartCallSuper(){
                super.onVideoStart();
            }

            public GImpl() {}
        }

        /**
         * Concrete subclass needed because the outer class is abstract. It only wraps an existing
         * SDK callback in wrapper mode and adds no behaviour.
         */
        public static class XImpl extends VideoLifecycleCallbacks
        {
            public XImpl(XBox ibox) {
                super(ibox);
            }
        }
    }
}
