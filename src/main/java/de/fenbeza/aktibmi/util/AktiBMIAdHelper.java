package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.UpgradeActivity;

/**
 * The app's own ad: every SHOW_EVERY-th start, non-premium users are shown the pro version.
 */
public class AktiBMIAdHelper {

    static final int SHOW_EVERY = 5;

    /**
     * Counts this start; on the SHOW_EVERY-th the ad is shown and the count starts again.
     */
    public static void init(Activity activity) {
        if (AdHelper.isPremium(activity))
            return;

        int counter = Functions.getCounterForCustomAds(activity) + 1;
        if (counter < SHOW_EVERY) {
            Functions.setCounterForCustomAds(activity, counter);
            return;
        }
        Functions.setCounterForCustomAds(activity, 0);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.custom_ad_headline)
                .setMessage(R.string.custom_ad_text)
                .setPositiveButton(R.string.custom_ad_more, (DialogInterface dialog, int which) -> {
                    activity.startActivity(new Intent(activity, UpgradeActivity.class));
                })
                .setNegativeButton(R.string.custom_ad_close, null)
                .show();
    }
}
