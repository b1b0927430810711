// Stand-in for the Google Fit API's DataPoint (com.google.android.gms.fitness.data), which no registry
// serves: one value of a data type at a time, kept in milliseconds.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps only the data type and the end of the interval: builder drops the data source and
 * setTimeInterval drops the start, whereas a real point keeps its source and separate start and
 * end times.
 */
public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values;
    private final long timestampMillis;

    private DataPoint(DataType dataType, Map<Field, Value> values, long timestampMillis) {
        this.dataType = dataType;
        this.values = values;
        this.timestampMillis = timestampMillis;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource.dataType);
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * The end of the point's time interval.
     */
    public long getTimestamp(TimeUnit timeUnit) {
        return timeUnit.convert(timestampMillis, TimeUnit.MILLISECONDS);
    }

    public Value getValue(Field field) {
        return values.get(field);
    }

    public static class Builder {
        private final DataType dataType;
        private final Map<Field, Value> values = new HashMap<>();
        private long timestampMillis;

        private Builder(DataType dataType) {
            this.dataType = dataType;
        }

        public Builder setField(Field field, float value) {
            values.put(field, new Value(value));
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            timestampMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(dataType, values, timestampMillis);
        }
    }
}
