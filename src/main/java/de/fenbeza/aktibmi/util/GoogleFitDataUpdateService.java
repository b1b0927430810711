package de.fenbeza.aktibmi.util;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.fitness.data.DataUpdateNotification;

import java.util.concurrent.TimeUnit;

/**
 * Started by Google Fit through the PendingIntents GoogleFitHelper registers when weight, height or body
 * fat data changes; passes the change to GoogleFitHelper.SyncToAktiBMI, which takes its times in seconds.
 */
public class GoogleFitDataUpdateService extends IntentService {

    public GoogleFitDataUpdateService() {
        super("GoogleFitDataUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DataUpdateNotification update = DataUpdateNotification.getDataUpdateNotification(intent);
        if (update == null)
            return;
        new GoogleFitHelper(this).SyncToAktiBMI(update.getDataType(), update.getOperationType(),
                update.getUpdateStartTime(TimeUnit.SECONDS), update.getUpdateEndTime(TimeUnit.SECONDS));
    }
}
