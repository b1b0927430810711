// Stand-in for the Google Fit API's DataDeleteRequest (com.google.android.gms.fitness.request), which no
// registry serves: the data types and time interval whose points are removed.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The real builder rejects a request without a valid time interval; this one builds anyway, and
 * with no interval set, 0 to 0 matches no point in the store's half-open delete.
 */
public class DataDeleteRequest {
    private final List<DataType> dataTypes;
    private final long startTimeMillis;
    private final long endTimeMillis;

    private DataDeleteRequest(Builder builder) {
        dataTypes = builder.dataTypes;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startTimeMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endTimeMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long startTimeMillis;
        private long endTimeMillis;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(startTime);
            endTimeMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public DataDeleteRequest build() {
            return new DataDeleteRequest(this);
        }
    }
}
