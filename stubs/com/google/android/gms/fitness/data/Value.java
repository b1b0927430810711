// Stand-in for the Google Fit API's Value (com.google.android.gms.fitness.data), which no registry serves:
// a float field value of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}
