/*
 * On each alarm it makes sure the notification channel exists and builds a tap intent to
 * MainActivity. It then posts the notification under a fixed id, so a new reminder replaces any
 * earlier one that is still showing.
 */
package de.fenbeza.aktibmi.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;

/**
 * The daily alarm that Functions.setAlarm schedules: posts the weigh-in notification, which opens
 * the main screen.
 */
public class Reminder extends BroadcastReceiver {

    static final String CHANNEL_ID = "reminder";
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel again
        // with the same id adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE stops
        // other apps from changing its intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // With setAutoCancel, tapping the notification also removes it.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_aktibmi_colored)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
