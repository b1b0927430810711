/*
 * Declares the destroy, pause and resume lifecycle hooks of a mediation adapter, on top of
 * MediationExtrasReceiver. The XImpl keeps an XBox via XObject. Like the default accessors and
 * static helpers, it answers every hook with a RuntimeException carrying the message Not
 * Supported, so it cannot be driven through a lifecycle.
 */
package org.norvevik.g.ads.mediation;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XInterface;
import org.norvevik.g.utils.XObject;

public interface MediationAdapter extends XInterface, MediationExtrasReceiver {
    default Object getZInstanceMediationAdapter() { throw new RuntimeException("Not Supported"); }

    default com.google.android.gms.ads.mediation.MediationAdapter getGInstanceMediationAdapter() { throw new RuntimeException("Not Supported"); }

    default Object getHInstanceMediationAdapter() { throw new RuntimeException("Not Supported"); }

    static MediationAdapter dynamicCast(Object o) { throw new RuntimeException("Not Supported"); }

    static boolean isInstance(Object o) { throw new RuntimeException("Not Supported"); }

    void onDestroy();

    void onPause();

    void onResume();


    class XImpl extends XObject implements MediationAdapter {
        public XImpl(XBox box) {
            super(box);
        }

        
		public void onDestroy() { throw new RuntimeException("Not Supported"); }

        
		public void onPause() { throw new RuntimeException("Not Supported"); }

        
		public void onResume() { throw new RuntimeException("Not Supported"); }
    }


}
