// Stand-in for the Google Fit API's ConfigClient (com.google.android.gms.fitness), which no registry
// serves: disabling Fit removes the app's subscriptions and update listeners from the on-device FitnessStore.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final FitnessStore store;

    ConfigClient(FitnessStore store) {
        this.store = store;
    }

    public Task<Void> disableFit() {
        store.disable();
        return Tasks.forResult(null);
    }
}
