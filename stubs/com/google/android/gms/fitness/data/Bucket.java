// Stand-in for the Google Fit API's Bucket (com.google.android.gms.fitness.data), which no registry serves:
// the data sets of one time bucket of a read.
package com.google.android.gms.fitness.data;

import java.util.List;

public class Bucket {
    private final List<DataSet> dataSets;

    /**
     * Made by the stand-in's store when it answers a bucketed read.
     */
    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
