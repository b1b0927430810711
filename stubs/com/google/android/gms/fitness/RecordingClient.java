// Stand-in for the Google Fit API's RecordingClient (com.google.android.gms.fitness), which no registry
// serves: keeps the app's subscriptions in the on-device FitnessStore.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    private final FitnessStore store;

    RecordingClient(FitnessStore store) {
        this.store = store;
    }

    public Task<Void> subscribe(DataType dataType) {
        store.subscribe(dataType, true);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(DataType dataType) {
        store.subscribe(dataType, false);
        return Tasks.forResult(null);
    }
}
