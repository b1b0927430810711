// Stand-in for the Google Fit API's DataReadRequest (com.google.android.gms.fitness.request), which no
// registry serves: the data types, time range and bucket size of a read.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Without bucketByTime the duration stays 0 and FitnessStore puts every point in one bucket,
 * whereas the real API answers an unbucketed read with data sets rather than buckets.
 */
public class DataReadRequest {
    private final List<DataType> dataTypes;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final long bucketDurationMillis;

    private DataReadRequest(Builder builder) {
        dataTypes = builder.dataTypes;
        startTimeMillis = builder.startTimeMillis;
        endTimeMillis = builder.endTimeMillis;
        bucketDurationMillis = builder.bucketDurationMillis;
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

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketDurationMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> dataTypes = new ArrayList<>();
        private long startTimeMillis;
        private long endTimeMillis;
        private long bucketDurationMillis;

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startTimeMillis = timeUnit.toMillis(start);
            endTimeMillis = timeUnit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        /**
         * As in the real API, the limit does not apply to bucketed reads, which are the only reads here.
         */
        public Builder setLimit(int limit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
