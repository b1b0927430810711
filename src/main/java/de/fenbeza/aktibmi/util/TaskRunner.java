package de.fenbeza.aktibmi.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task on a background thread and hands its result to the callback on the main thread.
 */
public class TaskRunner {

    private static final Executor executor = Executors.newSingleThreadExecutor();

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
