// Stand-in for the Google Fit API's DataReadResponse (com.google.android.gms.fitness.result), which no
// registry serves: the buckets a read returns.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

public class DataReadResponse {
    private final List<Bucket> buckets;

    /**
     * Made by the stand-in's store when it answers a read.
     */
    public DataReadResponse(List<Bucket> buckets) {
        this.buckets = buckets;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
