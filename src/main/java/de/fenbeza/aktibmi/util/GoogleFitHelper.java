/*
 * Keeps body weight and body-fat readings in step between the app's local database, reached
 * through DBHandler, and the Google Fit history store, and keeps Fit recording and update
 * listeners running. Connect and ConnectAndSyncFitData first check Fit permissions. If they are
 * missing they request them, and the follow-up work runs in onActivityResult. If they are granted
 * they subscribe, register update listeners and call Collect. Collect loads local rows keyed by
 * creation time in milliseconds, reads five years of Fit data into a map keyed by point timestamp,
 * and passes both maps to a Callback that copies whatever is missing on each side. The fitness
 * options, the DBHandler and the account lookup are shared state that every step depends on.
 */
package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.DataUpdateNotification;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import de.fenbeza.aktibmi.classes.BMI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class GoogleFitHelper {
    /**
     * Set only by the two-argument constructor; permission requests and the update-listener
     * pending intents use it, so those paths need an instance built with an Activity.
     */
    Activity mActivity;
    /**
     * Read and write access for weight, height and body fat; the same object is used to look up
     * the account, to check permissions and to build the revoke request.
     */
    FitnessOptions fitnessOptions;
    /**
     * Passed to requestPermissions and matched again in onActivityResult to recognise the consent
     * result.
     */
    int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Filled once at construction; the methods below call Account() again instead of reading this
     * field.
     */
    GoogleSignInAccount account;
    Context mContext;
    DBHandler dbHandler;
    String TAG="GOOGLE_FIT";
    String clientID = "YOUR_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Receives local entries keyed by their creation time in milliseconds and Fit entries keyed by
     * the data point timestamp in milliseconds.
     */
    public interface Callback {
        public void Sync(HashMap<Long,BMI> AktiBMIEntries, HashMap<Long,GoogleFitEntry> FitEntries);
    }
    /**
     * Builds the helper with an Activity so it can request permissions and register update
     * listeners; the database handle and fitness options are created here and then the account is
     * looked up.
     */
    public GoogleFitHelper(Activity activity,Context context) {
        mActivity = activity;
        mContext = context;
        dbHandler = new DBHandler(mContext,
                null, null, 1);
        fitnessOptions = com.google.android.gms.fitness.FitnessOptions.builder()
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE).build();
        account = Account();
    }
    /**
     * Context-only variant with the same setup; mActivity stays null, so Connect,
     * DeleteAllEntries, onActivityResult and RegisterDataListener need the other constructor.
     */
    public GoogleFitHelper(Context context) {
        mContext = context;
        dbHandler = new DBHandler(mContext,
                null, null, 1);
        fitnessOptions = com.google.android.gms.fitness.FitnessOptions.builder()
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE).build();
        account = Account();
    }
    /**
     * Looks up the Google account tied to these fitness options; it is looked up afresh on each
     * call so it reflects the current sign-in state.
     */
    public GoogleSignInAccount Account(){
        return GoogleSignIn.getAccountForExtension(mContext,fitnessOptions);
    }
    /**
     * Turns Fit off for the app, then drops the three recording subscriptions; Unsubscribe starts
     * at once and does not wait for disableFit to finish.
     */
    public void Disconnect(){

        Fitness.getConfigClient(mContext, Account())
                .disableFit()
                .addOnSuccessListener(
                        aVoid -> Log.i(TAG, "Disabled Google Fit"))
                .addOnFailureListener(
                        e -> Log.w(TAG, "There was an error disabling Google Fit", e));
        Unsubscribe();
    }
    /**
     * With permissions in place this runs the full two-way sync; without them it only starts the
     * consent flow, and onActivityResult repeats these same three steps once access is granted.
     */
    public void Connect(){

        GoogleSignInAccount account = Account();

        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    mActivity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);
        }else{
            Subscribe();

            RegisterDataListener();

            Collect((AktiBMIEntries, FitEntries) -> {

                SyncAllData(AktiBMIEntries,FitEntries);

            });

        }
    }
    /**
     * Like Connect, but the collected data only flows from Fit into the local database, and the
     * caller is told to refresh when rows change. After a consent round trip, onActivityResult
     * runs the two-way sync and not this one.
     */
    public void ConnectAndSyncFitData(RefreshCallback refreshCallback){

        GoogleSignInAccount account = Account();

        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    mActivity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);
        }else {
            Subscribe();

            RegisterDataListener();

            Collect((AktiBMIEntries, FitEntries) -> {

                SyncFitData(AktiBMIEntries, FitEntries, refreshCallback);

            });
        }

    }
    /**
     * Copies entries missing on either side. A local entry and a Fit point count as the same only
     * when their millisecond keys are equal; there is no rounding here, unlike SyncFitData.
     */
    public void SyncAllData(HashMap<Long,BMI> AktiBMIEntries,HashMap<Long,GoogleFitEntry> FitEntries){


        //Transfer AktiBMIEntries that don't exist in FitEntries to Google Fit
        for (Long key : AktiBMIEntries.keySet()) {
            BMI AktiBMIEntry = AktiBMIEntries.get(key);
            // An entry with both weight and fat produces two Fit points at the same instant;
            // values of zero or below are not sent.
            if(FitEntries.get(AktiBMIEntry.created.getMillis()) == null) {
                if (AktiBMIEntry.weight > 0) {
                    WriteToGoogleFit(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT,AktiBMIEntry.created.getMillis(), (float) AktiBMIEntry.weight);
                }
                if (AktiBMIEntry.fat > 0) {
                    WriteToGoogleFit(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE,AktiBMIEntry.created.getMillis(), (float) AktiBMIEntry.fat);
                }

            }
        }

        // Transfer FitEntries that dont't exist in AktiBMIEntries to AktiBMI
        for (Long key : FitEntries.keySet()) {
            GoogleFitEntry FitEntry = FitEntries.get(key);
            // Only the field names "weight" and "percentage" are copied; Fit height points are
            // read but never written locally.
            if(AktiBMIEntries.get(FitEntry.timestamp) == null){
                if(FitEntry.type.equals("weight")){
                    WriteToAktiBMI( FitEntry.value,0,0, FitEntry.timestamp);
                }
                if(FitEntry.type.equals("percentage")){
                    WriteToAktiBMI( 0,FitEntry.value,0, FitEntry.timestamp);

                }
            }
        }

    }
    /**
     * One-way pull from Fit into the local database; it returns the number of changes only through
     * refreshCallback.
     */
    public void SyncFitData(HashMap<Long,BMI> AktiBMIEntries,HashMap<Long,GoogleFitEntry> FitEntries,RefreshCallback refreshCallback){

        boolean modified = false;
        // Transfer FitEntries that dont't exist in AktiBMIEntries to AktiBMI
        for (long key : FitEntries.keySet()) {
            GoogleFitEntry FitEntry = FitEntries.get(key);
            // Drops the sub-second part so Fit points line up with local keys, e.g. 1700000000123
            // becomes 1700000000000.
            long entryKey = FitEntry.timestamp - (FitEntry.timestamp % 1000);
            if(AktiBMIEntries.get(entryKey) == null){


                if(FitEntry.type.equals("weight")){
                    WriteToAktiBMI( FitEntry.value,0,0, entryKey);
                    modified = true;

                }
                if(FitEntry.type.equals("percentage")){
                    WriteToAktiBMI( 0,FitEntry.value,0, entryKey);
                    modified = true;

                }
            }
        }
        // The refresh fires once at most, after the loop, and only if at least one row was
        // written.
        if(modified){
            refreshCallback.Refresh(true);
        }

    }
    /**
     * Gathers both sides and hands them to callback. Nothing is passed back when there is no
     * account or the read fails, so callback runs only after a successful Fit read.
     */
    public void Collect(Callback callback){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }

        // Only rows of the first user are compared.
        int user_id = dbHandler.getFirstUser().id;
        ArrayList<BMI> AktiBMIEntriesRows = dbHandler.getAllRowsFromUser(user_id);

        HashMap<Long,BMI> AktiBMIEntries = new HashMap<Long,BMI>();

        // Rows sharing a creation millisecond collapse to the later one in the list.
        for(int i = 0; i < AktiBMIEntriesRows.size();i++){
            BMI BMI = AktiBMIEntriesRows.get(i);
            AktiBMIEntries.put(BMI.created.getMillis(),BMI);
        }


        // The read window runs from now back five years.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, -5);
        long startTime = cal.getTimeInMillis();

        // Reads all three types in one request, grouped into one-day buckets.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .read(DataType.TYPE_HEIGHT)
                .read(DataType.TYPE_BODY_FAT_PERCENTAGE)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .setLimit(1)
                .build();


        com.google.android.gms.fitness.Fitness.getHistoryClient(mContext, account)
                .readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {


                        HashMap<Long, GoogleFitEntry> FitEntries = new HashMap<Long, GoogleFitEntry>();
                        GoogleFitEntry ins;

                        // An empty response skips the loop and still calls callback with an empty
                        // Fit map.
                        if (dataReadResponse.getBuckets().size() > 0) {
                              for (Bucket bucket : dataReadResponse.getBuckets()) {
                                List<DataSet> dataSets = bucket.getDataSets();
                                for (DataSet dataSet : dataSets) {
                                    for (DataPoint dp : dataSet.getDataPoints()) {

                                        long ts = dp.getTimestamp(TimeUnit.MILLISECONDS);
                                        float val = 0;
                                        String type = "";

                                        // Each of these three data types has a single field, so
                                        // type and val end up holding that field's name and value.
                                        for(Field field : dp.getDataType().getFields()) {
                                            type = field.getName();
                                            val = dp.getValue(field).asFloat();
                                        }

                                        ins = new GoogleFitEntry(ts,val, type);
                                        // Points with the same timestamp overwrite each other
                                        // here, e.g. weight and fat written together for one local
                                        // entry keep only the last one seen.
                                        FitEntries.put(ts, ins);

                                    }
                                }
                            }
                        }
                        callback.Sync(AktiBMIEntries,FitEntries);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        // On a failed read, the access granted with these fitness options is
                        // revoked.
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                                .addExtension(fitnessOptions)
                                .build();

                        GoogleSignInClient client =  GoogleSignIn.getClient(mContext,gso);
                        client.revokeAccess();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<DataReadResponse>() {
                    @Override
                    public void onComplete(Task<DataReadResponse> task) {
                    }
                });

    }
    /**
     * For OPERATION_INSERT or OPERATION_DELETE each point read is written straight to the local
     * database; any other value only runs the two-way sync afterwards.
     */
    public void SyncToAktiBMI(DataType sensor, int operation, long startCalTimestamp, long endCalTimestamp){

        Date nowDate = new Date();

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(nowDate);
        long endMillis  = endTime.getTimeInMillis();

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(startCalTimestamp);
        long startMillis = startTime.getTimeInMillis();

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }




        // Unlike Collect, this loads rows of every user, not only the first.
        ArrayList<BMI> AktiBMIEntriesRows = dbHandler.getAllRows();




        //Get AKTIBMI Entries
        HashMap<Long,BMI> AktiBMIEntries = new HashMap<Long, BMI>();

        for(int i = 0; i < AktiBMIEntriesRows.size();i++){
            BMI BMI = AktiBMIEntriesRows.get(i);
            AktiBMIEntries.put(BMI.created.getMillis(),BMI);
        }

        long start = startMillis;
        long end = endCalTimestamp + 1;
        // Only the one sensor type passed in is read.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(sensor)
                .setTimeRange(start, end, TimeUnit.SECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .setLimit(1)
                .build();

        Fitness.getHistoryClient(mContext, account)
                .readData(readRequest)
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {

                    }
                }).
                addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {

                        HashMap<Long, GoogleFitEntry> FitEntries = new HashMap<Long, GoogleFitEntry>();
                        GoogleFitEntry ins;

                        if (dataReadResponse.getBuckets().size() > 0) {
                            for (Bucket bucket : dataReadResponse.getBuckets()) {
                                List<DataSet> dataSets = bucket.getDataSets();
                                for (DataSet dataSet : dataSets) {
                                    for (DataPoint dp : dataSet.getDataPoints()) {

                                        long ts = dp.getTimestamp(TimeUnit.MILLISECONDS);
                                        float val = 0;
                                        String type = "";
                                        for(Field field : dp.getDataType().getFields()) {
                                            type = field.getName();
                                            val = dp.getValue(field).asFloat();
                                        }
                                        ins = new GoogleFitEntry(ts,val, type);
                                        FitEntries.put(ts, ins);
                                        // These direct writes go through WriteToAktiBMI, which
                                        // finds or creates the row by timestamp.
                                        if(operation == DataUpdateNotification.OPERATION_INSERT || operation == DataUpdateNotification.OPERATION_DELETE){
                                            // Height points are collected into FitEntries but
                                            // never written directly.
                                            if(sensor == DataType.TYPE_WEIGHT){
                                                WriteToAktiBMI(val,0,0,ts);
                                            }
                                            if(sensor == DataType.TYPE_BODY_FAT_PERCENTAGE){
                                                WriteToAktiBMI(0,val,0,ts);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // AktiBMIEntries was built before the writes above, so it does not include
                        // the rows just written.
                        SyncAllData(AktiBMIEntries,FitEntries);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        // Same revoke step as in Collect when the read fails.
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                                .addExtension(fitnessOptions)
                                .build();

                        GoogleSignInClient client =  GoogleSignIn.getClient(mContext,gso);
                        client.revokeAccess();

                    }
                })
                .addOnCompleteListener(new OnCompleteListener<DataReadResponse>() {
                    @Override
                    public void onComplete(Task<DataReadResponse> task) {
                    }
                });

    }
    /**
     * Starts three independent recording subscriptions; each reports its own result in the log,
     * and a failure of one does not stop the others.
     */
    public void Subscribe(){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }
        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
                .subscribe(DataType.TYPE_WEIGHT)
                .addOnSuccessListener(
                        aVoid -> Log.i(TAG, "Successfully subscribed - WEIGHT!"))
                .addOnFailureListener(
                        e -> Log.w(TAG, "There was a problem subscribing. subscribed - WEIGHT", e));
        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
                .subscribe(DataType.TYPE_BODY_FAT_PERCENTAGE)
                .addOnSuccessListener(
                        aVoid -> Log.i(TAG, "Successfully subscribed! - FAT"))
                .addOnFailureListener(
                        e -> Log.w(TAG, "There was a problem subscribing. - FAT", e));
        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
                .subscribe(DataType.TYPE_HEIGHT)
                .addOnSuccessListener(
                        aVoid -> Log.i(TAG, "Successfully subscribed! - WEIGHT"))
                .addOnFailureListener(
                        e -> Log.w(TAG, "There was a problem subscribing. - WEIGHT", e));

    }
    /**
     * Mirrors Subscribe for the same three types; results are only logged.
     */
    public void Unsubscribe(){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }

        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
            .unsubscribe(DataType.TYPE_WEIGHT)
            .addOnSuccessListener(
                    aVoid -> Log.i(TAG, "Successfully unsubscribed."))
            .addOnFailureListener(
                    e -> Log.w(TAG, "Failed to unsubscribe."));
        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
            .unsubscribe(DataType.TYPE_BODY_FAT_PERCENTAGE)
            .addOnSuccessListener(
                    aVoid -> Log.i(TAG, "Successfully unsubscribed."))
            .addOnFailureListener(
                    e -> Log.w(TAG, "Failed to unsubscribe."));
        com.google.android.gms.fitness.Fitness.getRecordingClient(mContext, account)
            .unsubscribe(DataType.TYPE_HEIGHT)
            .addOnSuccessListener(
                    aVoid -> Log.i(TAG, "Successfully unsubscribed."))
            .addOnFailureListener(
                    e -> Log.w(TAG, "Failed to unsubscribe."));
    }
    /**
     * Registers a pending intent to GoogleFitDataUpdateService for one data type. The three calls
     * share the same Intent, so the distinct id used as request code keeps three separate
     * PendingIntents; with a shared code FLAG_UPDATE_CURRENT would fold them into one.
     * FLAG_MUTABLE lets the platform add the update details when it fires the intent. Only success
     * is logged.
     */
    public void RegisterDataListenerItem(DataType sensor,GoogleSignInAccount account, int id){
        Intent intent = new Intent(mActivity, GoogleFitDataUpdateService.class);

        PendingIntent pendingIntent = PendingIntent.getService(
                mActivity,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        DataUpdateListenerRegistrationRequest request =
                new DataUpdateListenerRegistrationRequest.Builder()
                        .setDataType(sensor)
                        .setPendingIntent(pendingIntent)
                        .build();

        Fitness
                .getHistoryClient(mActivity, account)
                .registerDataUpdateListener(request)
                .addOnSuccessListener(
                        aVoid -> Log.i("GOOGLE_FIT_UPDATE", "DataUpdateListener registered - " + sensor));
    }
    /**
     * Request codes 1, 2 and 3 give each type its own pending intent.
     */
    public void RegisterDataListener(){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }

        RegisterDataListenerItem(DataType.TYPE_WEIGHT,account,1);
        RegisterDataListenerItem(DataType.TYPE_HEIGHT,account,2);
        RegisterDataListenerItem(DataType.TYPE_BODY_FAT_PERCENTAGE,account,3);


    }
    /**
     * Writes one reading into the local database for the first user. The target weight and height
     * come from the user's latest row, or stay 0 when there is none. A row at exactly this
     * timestamp is updated; otherwise a new row is added. The height argument is not stored.
     */
    public void WriteToAktiBMI(float weight,float fat, float height, long timestamp){

        DateTime dbDate = new DateTime().withMillis(timestamp);
        int uid = dbHandler.getFirstUser().id;

        ArrayList<BMI> LastEntry = dbHandler.getLastRow(uid);
        BMI BMIEntry = null;
        double desired_weight = 0;
        double h = 0;
        if(LastEntry != null)if(LastEntry.size() > 0){
            BMIEntry = LastEntry.get(0);
            if(BMIEntry != null){
                desired_weight = BMIEntry.desired_weight;
                h = BMIEntry.height;
            }
        }
        // The row found here, if any, replaces the latest row held above.
        BMIEntry = dbHandler.getExisting(timestamp,uid);


        if(BMIEntry == null){

            BMI condEntry = dbHandler.getSurroundingEntry(timestamp,uid);
            // Example: (72.5, 0, 0, t) with no row at t adds a row with weight 72.5, fat 0 and the
            // last known height and target.
            BMI WriteEntry = new BMI();
            WriteEntry.uid = uid;
            WriteEntry.desired_weight = desired_weight;
            WriteEntry.height = h;
            // A fat-only point has no weight of its own, so the weight is taken from the entry
            // around that time; with no entry yet, the point is left for a later sync.
            if(fat > 0){
                if(condEntry == null)
                    return;
                WriteEntry.weight = condEntry.weight;
            }else{
                WriteEntry.weight = weight;
            }
            WriteEntry.fat =  fat;
            WriteEntry.created = dbDate;
            dbHandler.addBMI(WriteEntry);


        }else{
            // On update the height is reset to the latest row's height, which is 0 if the user has
            // no rows.
            BMIEntry.height = h;
            // Only positive values overwrite, so a fat-only call keeps the stored weight and a
            // weight-only call keeps the stored fat.
            if(weight > 0){
                BMIEntry.weight = weight;
            }
            if(fat > 0){
                BMIEntry.fat = fat;
            }
            BMIEntry.created = dbDate;
            dbHandler.updateBMI(BMIEntry);
        }

    }
    /**
     * Inserts one instantaneous point under a raw data source owned by this app's package.
     * Exceptions thrown while building the point are caught and printed; insert failures are only
     * logged.
     */
    public void WriteToGoogleFit(DataType sensor, Field type, long timestamp, float value){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }

        try{

            // Fit gets whole seconds, e.g. 1700000000123 ms becomes 1700000000 s, so the
            // sub-second part is lost.
            long googleTimestamp = timestamp / 1000;
            DataSource ds = new DataSource.Builder()
                    .setAppPackageName(mContext)
                    .setDataType(sensor)
                    .setType(DataSource.TYPE_RAW)
                    .build();
            DataPoint p = DataPoint.builder(ds)
                    .setField(
                            type
                            ,
                            value
                    ).setTimeInterval(googleTimestamp, googleTimestamp, TimeUnit.SECONDS).build();

            DataSet ds2 = DataSet.builder(ds).add(p).build();

            com.google.android.gms.fitness.Fitness.getHistoryClient(mContext, account)
                    .insertData(ds2)
                    .addOnSuccessListener(
                            aVoid -> Log.i(TAG, "DataSet added successfully!"))
                    .addOnFailureListener(
                            e -> Log.w(TAG, "There was an error adding the DataSet", e));


        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Moves a Fit reading by deleting the old point and writing the new one; the write happens
     * only after the delete reports success.
     */
    public void UpdateGoogleFitEntry(DataType sensor, Field type, long timestampOld,long timestampNew, float value){

        Delete(sensor,timestampOld,() -> {
            WriteToGoogleFit(sensor,type,timestampNew,value);
        });

    }
    public void Init(){

    }
    /**
     * One Fit data point: its timestamp in milliseconds, its value and the name of its field,
     * which is "weight", "height" or "percentage" for the types read here.
     */
    private class GoogleFitEntry {

        long timestamp;
        float value;
        String type;

        GoogleFitEntry(long timestamp, float value, String type) {
            this.timestamp = timestamp;
            this.value = value;
            this.type = type;
        }
    }
    /**
     * Deletes the Fit points this app can see from the last year, one at a time by type. Without
     * permissions it only starts the consent flow, and nothing is deleted then.
     */
    public void DeleteAllEntries(){

        GoogleSignInAccount account = Account();
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    mActivity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);
        }else {

            // This window is one year, shorter than the five years Collect reads, so older points
            // stay.
            Calendar cal = Calendar.getInstance();
            Date now = new Date();
            cal.setTime(now);
            long endTime = cal.getTimeInMillis();
            cal.add(Calendar.YEAR, -1);
            long startTime = cal.getTimeInMillis();

            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .read(DataType.TYPE_WEIGHT)
                    .read(DataType.TYPE_HEIGHT)
                    .read(DataType.TYPE_BODY_FAT_PERCENTAGE)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setLimit(1)
                    .build();


            com.google.android.gms.fitness.Fitness.getHistoryClient(mContext, account)
                    .readData(readRequest)
                    .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                        @Override
                        public void onSuccess(DataReadResponse dataReadResponse) {


                            if (dataReadResponse.getBuckets().size() > 0) {
                                for (Bucket bucket : dataReadResponse.getBuckets()) {
                                    List<DataSet> dataSets = bucket.getDataSets();
                                    for (DataSet dataSet : dataSets) {
                                        for (DataPoint dp : dataSet.getDataPoints()) {

                                            long ts = dp.getTimestamp(TimeUnit.MILLISECONDS);
                                            String type = "";

                                            for (Field field : dp.getDataType().getFields()) {
                                                type = field.getName();

                                            }
                                            // Points whose field name is none of the three are
                                            // skipped.
                                            if(type.equals("weight") ){

                                                Delete(DataType.TYPE_WEIGHT,ts,null);

                                            }else if(type.equals("height")){

                                                Delete(DataType.TYPE_HEIGHT,ts,null);

                                            }else if(type.equals("percentage")){

                                                Delete(DataType.TYPE_BODY_FAT_PERCENTAGE,ts,null);

                                            }


                                        }
                                    }
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<DataReadResponse>() {
                        @Override
                        public void onComplete(Task<DataReadResponse> task) {
                        }
                    });

        }

    }
    /**
     * Deletes every point of sensor in the one-second window starting at timestamp, e.g.
     * 1700000000000 to 1700000001000 ms. callback may be null and runs only after a successful
     * delete; with no account it returns and never calls callback.
     */
    public void Delete(DataType sensor, long timestamp, DeleteCallback callback){

        GoogleSignInAccount account = Account();
        if (account == null) {
            return;
        }



        DataDeleteRequest deleteRequest = new DataDeleteRequest.Builder()
                .setTimeInterval(timestamp, timestamp + 1000, TimeUnit.MILLISECONDS)
                .addDataType(sensor)
                .build();



         Fitness.getHistoryClient(mContext, account).deleteData(deleteRequest)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        if(callback != null){
                            callback.Del();
                        }
                    }
                });


    }
    /**
     * Handles only the Fit consent request code. Consent runs the same subscribe, listen and
     * two-way sync steps as Connect; a refusal turns the app's Google Fit setting off. It returns
     * false on every path.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){


        if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                Subscribe();

                RegisterDataListener();

                Collect((AktiBMIEntries, FitEntries) -> {
                    SyncAllData(AktiBMIEntries, FitEntries);
                });

            } else {
                if(requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE){
                    Functions.setGoogleFit(mContext,false);

                }
            }
        }

        return false;
    }
    /**
     * SyncFitData calls it with true after writing at least one local row.
     */
    public interface RefreshCallback {
        public void Refresh(boolean refresh);
    }
    /**
     * Run by Delete once Fit confirms the deletion.
     */
    public interface DeleteCallback {
        public void Del();
    }
}
