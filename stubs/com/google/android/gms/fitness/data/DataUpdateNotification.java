// Stand-in for the Google Fit API's DataUpdateNotification (com.google.android.gms.fitness.data), which no
// registry serves: what changed in the store, sent as an extra of a registered listener's PendingIntent.
package com.google.android.gms.fitness.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * The data type is parcelled by name and read back through DataType.forName, so any type other
 * than the stub's weight, height and body fat comes back null, unlike the real class, whose data
 * types are not limited to these three.
 */
public class DataUpdateNotification implements Parcelable {
    public static final String EXTRA_DATA_UPDATE_NOTIFICATION = "com.google.android.gms.fitness.data.DATA_UPDATE_NOTIFICATION";
    public static final int OPERATION_INSERT = 1;
    public static final int OPERATION_DELETE = 2;

    private final DataType dataType;
    private final int operationType;
    private final long updateStartTimeMillis;
    private final long updateEndTimeMillis;

    /**
     * Made by the stand-in's store when points of dataType change.
     */
    public DataUpdateNotification(DataType dataType, int operationType, long updateStartTimeMillis, long updateEndTimeMillis) {
        this.dataType = dataType;
        this.operationType = operationType;
        this.updateStartTimeMillis = updateStartTimeMillis;
        this.updateEndTimeMillis = updateEndTimeMillis;
    }

    public static DataUpdateNotification getDataUpdateNotification(Intent intent) {
        return intent.getParcelableExtra(EXTRA_DATA_UPDATE_NOTIFICATION);
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getOperationType() {
        return operationType;
    }

    public long getUpdateStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(updateStartTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getUpdateEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(updateEndTimeMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType.getName());
        dest.writeInt(operationType);
        dest.writeLong(updateStartTimeMillis);
        dest.writeLong(updateEndTimeMillis);
    }

    public static final Creator<DataUpdateNotification> CREATOR = new Creator<DataUpdateNotification>() {
        @Override
        public DataUpdateNotification createFromParcel(Parcel in) {
            return new DataUpdateNotification(DataType.forName(in.readString()), in.readInt(), in.readLong(), in.readLong());
        }

        @Override
        public DataUpdateNotification[] newArray(int size) {
            return new DataUpdateNotification[size];
        }
    };
}
