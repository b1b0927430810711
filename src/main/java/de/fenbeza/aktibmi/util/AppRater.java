/*
 * Each call to app_launched counts one launch in a private preferences file and stores the time of
 * the first counted launch. Once both thresholds are met, it shows the dialog, whose three buttons
 * write back to the same file and decide what the next launch does.
 */
package de.fenbeza.aktibmi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import de.fenbeza.aktibmi.R;

/**
 * Asks the user to rate the app once it has been started LAUNCHES_UNTIL_PROMPT times over at
 * least DAYS_UNTIL_PROMPT days. "Later" counts both anew; rating or "never" stops asking.
 */
public class AppRater {

    static final int DAYS_UNTIL_PROMPT = 3;
    static final int LAUNCHES_UNTIL_PROMPT = 7;
    static final String PREFS = "de.fenbeza.aktibmi.apprater";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // After "rate now" or "never", nothing is counted or shown again.
        if (prefs.getBoolean("dontshowagain", false))
            return;

        SharedPreferences.Editor editor = prefs.edit();
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet, either on a fresh install or
        // since the preferences were cleared.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        // The count is committed before the check below, so it holds even when the dialog is
        // shown.
        editor.commit();

        // The day threshold is computed in long arithmetic because of the 24L: 3 days is
        // 259,200,000 ms. The dialog comes back on every launch while both conditions hold and no
        // button has been pressed.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    static void showRateDialog(Context context, SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.rate_now, (DialogInterface dialog, int which) -> {
                    prefs.edit().putBoolean("dontshowagain", true).commit();
                    rate(context);
                })
                .setNeutralButton(R.string.rate_later, (DialogInterface dialog, int which) -> {
                    // "Later" starts the count from 0 and the clock from now, so both thresholds
                    // must be met again.
                    prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
                })
                .setNegativeButton(R.string.rate_never, (DialogInterface dialog, int which) -> {
                    prefs.edit().putBoolean("dontshowagain", true).commit();
                })
                .show();
    }

    /**
     * Opens the app's store page.
     */
    public static void rate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURI(context))));
    }

    public static String playStoreURI(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
