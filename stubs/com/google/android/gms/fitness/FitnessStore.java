// Stand-in for the Google Fit store behind the Google Fit API (com.google.android.gms.fitness), which no
// registry serves: data points, one per data type and time, and the app's subscriptions are kept in the
// app's private database google_fit_store.db; data-update listeners are kept while the process runs and
// get their PendingIntent sent, with a DataUpdateNotification, when points of their type change.
package com.google.android.gms.fitness;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.DataUpdateNotification;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

class FitnessStore extends SQLiteOpenHelper {
    private static FitnessStore instance;
    private final Context mContext;
    private final Map<String, List<PendingIntent>> listeners = new HashMap<>();

    private FitnessStore(Context context) {
        super(context, "google_fit_store.db", null, 1);
        mContext = context;
    }

    /**
     * One store per application, as on a device, where a new process has a new application.
     */
    static synchronized FitnessStore get(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext())
            instance = new FitnessStore(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE points (type TEXT, time INTEGER, value REAL, PRIMARY KEY (type, time))");
        db.execSQL("CREATE TABLE subscriptions (type TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A point at a time that already holds one replaces it; listeners hear only of points that changed.
     */
    synchronized void insert(DataSet dataSet) {
        SQLiteDatabase db = getWritableDatabase();
        DataType type = null;
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        for (DataPoint dp : dataSet.getDataPoints()) {
            Field field = dp.getDataType().getFields().get(0);
            long time = dp.getTimestamp(TimeUnit.MILLISECONDS);
            float value = dp.getValue(field).asFloat();
            try (Cursor cursor = db.rawQuery("SELECT value FROM points WHERE type = ? AND time = ?",
                    new String[]{dp.getDataType().getName(), String.valueOf(time)})) {
                if (cursor.moveToFirst() && cursor.getFloat(0) == value)
                    continue;
            }
            ContentValues values = new ContentValues();
            values.put("type", dp.getDataType().getName());
            values.put("time", time);
            values.put("value", value);
            db.insertWithOnConflict("points", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            type = dp.getDataType();
            start = Math.min(start, time);
            end = Math.max(end, time);
        }
        if (type != null)
            notifyListeners(type, DataUpdateNotification.OPERATION_INSERT, start, end);
    }

    /**
     * Points from the start of the range up to, not including, its end, in buckets of the requested
     * duration counted from the start; only buckets holding points are returned, each with one data set per
     * requested type.
     */
    synchronized DataReadResponse read(DataReadRequest request) {
        SQLiteDatabase db = getReadableDatabase();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long duration = request.getBucketDuration(TimeUnit.MILLISECONDS);
        Map<DataType, DataSource> sources = new HashMap<>();
        for (DataType type : request.getDataTypes())
            sources.put(type, new DataSource.Builder()
                    .setAppPackageName(mContext)
                    .setDataType(type)
                    .setType(DataSource.TYPE_RAW)
                    .build());
        TreeMap<Long, Map<DataType, DataSet.Builder>> buckets = new TreeMap<>();
        for (DataType type : request.getDataTypes()) {
            try (Cursor cursor = db.rawQuery("SELECT time, value FROM points WHERE type = ? AND time >= ? AND time < ? ORDER BY time",
                    new String[]{type.getName(), String.valueOf(start), String.valueOf(end)})) {
                while (cursor.moveToNext()) {
                    long time = cursor.getLong(0);
                    long bucket = duration > 0 ? (time - start) / duration : 0;
                    Map<DataType, DataSet.Builder> sets = buckets.get(bucket);
                    if (sets == null) {
                        sets = new HashMap<>();
                        for (DataType t : request.getDataTypes())
                            sets.put(t, DataSet.builder(sources.get(t)));
                        buckets.put(bucket, sets);
                    }
                    sets.get(type).add(DataPoint.builder(sources.get(type))
                            .setField(type.getFields().get(0), cursor.getFloat(1))
                            .setTimeInterval(time, time, TimeUnit.MILLISECONDS)
                            .build());
                }
            }
        }
        List<Bucket> result = new ArrayList<>();
        for (Map<DataType, DataSet.Builder> sets : buckets.values()) {
            List<DataSet> dataSets = new ArrayList<>();
            for (DataType type : request.getDataTypes())
                dataSets.add(sets.get(type).build());
            result.add(new Bucket(dataSets));
        }
        return new DataReadResponse(result);
    }

    /**
     * Removes the points of the requested types from the start of the interval up to, not including, its
     * end.
     */
    synchronized void delete(DataDeleteRequest request) {
        SQLiteDatabase db = getWritableDatabase();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (DataType type : request.getDataTypes()) {
            int deleted = db.delete("points", "type = ? AND time >= ? AND time < ?",
                    new String[]{type.getName(), String.valueOf(start), String.valueOf(end)});
            if (deleted > 0)
                notifyListeners(type, DataUpdateNotification.OPERATION_DELETE, start, end);
        }
    }

    /**
     * Only adds or removes the type name in the subscriptions table; unlike a real subscription,
     * which makes Google Fit record data of that type in the background, nothing is recorded here.
     */
    synchronized void subscribe(DataType type, boolean subscribe) {
        if (subscribe) {
            ContentValues values = new ContentValues();
            values.put("type", type.getName());
            getWritableDatabase().insertWithOnConflict("subscriptions", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            getWritableDatabase().delete("subscriptions", "type = ?", new String[]{type.getName()});
        }
    }

    synchronized void register(DataType type, PendingIntent intent) {
        List<PendingIntent> list = listeners.get(type.getName());
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type.getName(), list);
        }
        if (!list.contains(intent))
            list.add(intent);
    }

    /**
     * Unlike the real disableFit, which also revokes the app's granted Fit permissions, this drops
     * only the stored subscriptions and the in-memory listeners.
     */
    synchronized void disable() {
        getWritableDatabase().delete("subscriptions", null, null);
        listeners.clear();
    }

    private void notifyListeners(DataType type, int operation, long start, long end) {
        List<PendingIntent> list = listeners.get(type.getName());
        if (list == null)
            return;
        for (PendingIntent intent : new ArrayList<>(list)) {
            Intent fillIn = new Intent().putExtra(DataUpdateNotification.EXTRA_DATA_UPDATE_NOTIFICATION,
                    new DataUpdateNotification(type, operation, start, end));
            try {
                intent.send(mContext, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                list.remove(intent);
            }
        }
    }
}
