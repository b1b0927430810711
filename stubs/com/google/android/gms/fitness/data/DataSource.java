// Stand-in for the Google Fit API's DataSource (com.google.android.gms.fitness.data), which no registry
// serves: where a data point comes from; the store needs only its data type.
package com.google.android.gms.fitness.data;

import android.content.Context;

public class DataSource {
    public static final int TYPE_RAW = 0;

    final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public static class Builder {
        private DataType dataType;

        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
