// Stand-in for the Google Fit API's DataUpdateListenerRegistrationRequest
// (com.google.android.gms.fitness.request), which no registry serves: the data type whose changes are sent
// to the PendingIntent.
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;

import com.google.android.gms.fitness.data.DataType;

public class DataUpdateListenerRegistrationRequest {
    private final DataType dataType;
    private final PendingIntent intent;

    private DataUpdateListenerRegistrationRequest(DataType dataType, PendingIntent intent) {
        this.dataType = dataType;
        this.intent = intent;
    }

    public DataType getDataType() {
        return dataType;
    }

    public PendingIntent getIntent() {
        return intent;
    }

    public static class Builder {
        private DataType dataType;
        private PendingIntent intent;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setPendingIntent(PendingIntent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * This stub builds with whatever was set, even null, whereas the real Google Fit builder
         * refuses to build unless a pending intent and a data type or data source have been set.
         */
        public DataUpdateListenerRegistrationRequest build() {
            return new DataUpdateListenerRegistrationRequest(dataType, intent);
        }
    }
}
