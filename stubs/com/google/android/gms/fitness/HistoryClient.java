// Stand-in for the Google Fit API's HistoryClient (com.google.android.gms.fitness), which no registry
// serves: reads, inserts and deletes data points in the on-device FitnessStore.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Each call does its store work synchronously on the caller's thread and returns an already
 * completed Task, so an error is thrown by the call itself, unlike the real client, which
 * completes its Tasks asynchronously.
 */
public class HistoryClient {
    private final FitnessStore store;

    HistoryClient(FitnessStore store) {
        this.store = store;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forResult(store.read(request));
    }

    public Task<Void> insertData(DataSet dataSet) {
        store.insert(dataSet);
        return Tasks.forResult(null);
    }

    public Task<Void> deleteData(DataDeleteRequest request) {
        store.delete(request);
        return Tasks.forResult(null);
    }

    public Task<Void> registerDataUpdateListener(DataUpdateListenerRegistrationRequest request) {
        store.register(request.getDataType(), request.getIntent());
        return Tasks.forResult(null);
    }
}
