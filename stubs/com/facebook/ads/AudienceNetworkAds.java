/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds. The real SDK loads
 * its code as a DEX at run time, which cannot run here; this one only records for which
 * application it was initialised and serves no ads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static Context initialized;

    public static void initialize(Context context) {
        initialized = context.getApplicationContext();
    }

    public static boolean isInitialized(Context context) {
        return context.getApplicationContext() == initialized;
    }
}
