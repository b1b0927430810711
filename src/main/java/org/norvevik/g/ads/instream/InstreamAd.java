/*
 * Defines an abstract instream-ad wrapper and its abstract load callback, each built on XObject
 * with either a supplied XBox or a null one. The concrete XImpl subclasses only pass a box to the
 * parent constructor. dynamicCast, isInstance and both callback methods throw RuntimeException
 * with the message Not Supported.
 */
package org.norvevik.g.ads.instream;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public abstract class InstreamAd extends XObject {
    public InstreamAd(XBox box) {
        super(box);
    }

    public InstreamAd() {
        super((XBox) null);
    }

    public static InstreamAd dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    public abstract static class InstreamAdLoadCallback extends XObject {
        public InstreamAdLoadCallback(XBox box) {
            super(box);
        }

        public InstreamAdLoadCallback() {
            super((XBox) null);
        }

        /**
         * Subclasses that keep these defaults, including the nested XImpl, get the exception when
         * either load outcome is delivered.
         */
        public void onInstreamAdFailedToLoad(int errorCode) { throw new RuntimeException("Not Supported"); }

        public void onInstreamAdLoaded(InstreamAd ad) { throw new RuntimeException("Not Supported"); }

        public static InstreamAdLoadCallback dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

        public static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }


        public static class XImpl extends InstreamAdLoadCallback {
            public XImpl(XBox box) {
                super(box);
            }
        }
    }


    public static class XImpl extends InstreamAd {
        public XImpl(XBox box) {
            super(box);
        }
    }
}
