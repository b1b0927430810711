package de.fenbeza.aktibmi.util;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * The automatic database backup; this program backs up to Google Drive (DriveServiceHelperGoogle).
 */
public abstract class DriveServiceHelper {
    /**
     * Set after an entry changed, so the next startBackup backs up even when the last backup is less
     * than a day old.
     */
    public static boolean redoBackup = false;
    /**
     * Called when the sign-in screen was cancelled, e.g. to close the dialog that started it.
     */
    public DismissCallback onDismiss;

    public interface DismissCallback {
        void callback();
    }

    public static DriveServiceHelper get(FragmentActivity activity) {
        return new DriveServiceHelperGoogle(activity);
    }

    public abstract void startBackup();

    public abstract void activateBackup(boolean activate, TextView textLastAutoBackup);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
