/*
 * Wraps the Google Mobile Ads video options and their builder in XObject wrappers. Every operation
 * throws a RuntimeException when GlobalEnvSetting.isHms() is true; otherwise it logs under
 * "XMSRouter" and delegates to the SDK object from getGInstance(). The builder starts from a new
 * SDK builder, each setter wraps whatever builder the SDK returns, and build() wraps the finished
 * SDK options in a VideoOptions.
 */
package org.norvevik.g.ads;

import org.norvevik.g.utils.GlobalEnvSetting;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;
import org.norvevik.g.utils.XObject;
import org.norvevik.g.utils.XmsLog;

public final class VideoOptions extends XObject
{
    /**
     * The boxed object must be an SDK VideoOptions; the getters cast to that type on every call.
     */
    public VideoOptions(XBox ibox) {
        super(ibox);
    }

    /**
     * Each getter reads the SDK value straight through with no caching, so it reflects the SDK
     * object at call time.
     */
    public final boolean getClickToExpandRequested() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getClickToExpandRequested()");
            return ((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getClickToExpandRequested();
        }
    }

    public final boolean getCustomControlsRequested() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getCustomControlsRequested()");
            return ((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getCustomControlsRequested();
        }
    }

    public final boolean getStartMuted() {
        if (GlobalEnvSetting.isHms()) {
            throw new RuntimeException("HMS is not supported");
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getStartMuted()");
            return ((com.google.android.gms.ads.VideoOptions) this.getGInstance()).getStartMuted();
        }
    }

    /**
     * Plain cast: null returns null and any other type throws ClassCastException.
     */
    public static VideoOptions dynamicCast(Object obj) {
        return (VideoOptions)obj;
    }

    /**
     * False for non-XGettable input, null included. An XGettable throws when isHms() is true;
     * otherwise the check is on the wrapped object's type.
     */
    public static boolean isInstance(Object obj) {
        if (!(obj instanceof XGettable)) {
            return false;
        }
        else {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            }
            return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.VideoOptions;
        }
    }

    public static final class Builder extends XObject
    {
        public Builder(XBox ibox) {
            super(ibox);
        }

        /**
         * Creates and holds a new SDK builder; the box constructor instead adopts a given one,
         * which the setters rely on when they wrap returned builders.
         */
        public Builder() {
            super((XBox) null);
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                this.setGInstance(new com.google.android.gms.ads.VideoOptions.Builder());
            }
        }

        /**
         * Null from the SDK stays null; otherwise the options are wrapped in a new VideoOptions
         * each call.
         */
        public final VideoOptions build() {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).build()");
                com.google.android.gms.ads.VideoOptions ret = ((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).build();
                return ret != null ? new VideoOptions(new XBox(ret, null)) : null;
            }
        }

        /**
         * Returns a new wrapper around the builder the SDK setter returns, not this wrapper, so
         * chained calls act on that returned builder. Null from the SDK gives null, and chaining
         * on it throws NullPointerException.
         */
        public final Builder setClickToExpandRequested(boolean clickToExpandRequested) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setClickToExpandRequested(param0)");
                com.google.android.gms.ads.VideoOptions.Builder ret = ((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setClickToExpandRequested(clickToExpandRequested);
                return ret != null ? new Builder(new XBox(ret, null)) : null;
            }
        }

        public final Builder setCustomControlsRequested(boolean customControlsRequested) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setCustomControlsRequested(param0)");
                com.google.android.gms.ads.VideoOptions.Builder ret = ((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setCustomControlsRequested(customControlsRequested);
                return ret != null ? new Builder(new XBox(ret, null)) : null;
            }
        }

        public final Builder setStartMuted(boolean startMuted) {
            if (GlobalEnvSetting.isHms()) {
                throw new RuntimeException("HMS is not supported");
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setStartMuted(param0)");
                com.google.android.gms.ads.VideoOptions.Builder ret = ((com.google.android.gms.ads.VideoOptions.Builder) this.getGInstance()).setStartMuted(startMuted);
                return ret != null ? new Builder(new XBox(ret, null)) : null;
            }
        }

        public static Builder dynamicCast(Object obj) {
            return (Builder)obj;
        }

        /**
         * Non-XGettable input gives false; an XGettable throws when isHms() is true and otherwise
         * is tested against the SDK builder type.
         */
        public static boolean isInstance(Object obj) {
            if (!(obj instanceof XGettable)) {
                return false;
            }
            else {
                if (GlobalEnvSetting.isHms()) {
                    throw new RuntimeException("HMS is not supported");
                }
                return ((XGettable) obj).getGInstance() instanceof com.google.android.gms.ads.VideoOptions.Builder;
            }
        }
    }
}
