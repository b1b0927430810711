/*
 * Keeps a weight-tracking history in a local SQLite file through SQLiteOpenHelper, with one table
 * of dated measurement rows, one of user profile rows and one of weight reminders. Most methods
 * open the helper's writable database, run one insert, update, delete or query and close it again.
 * Most read methods pass a SQL string to DBHelper.ToList, which maps the rows onto BMI or User
 * objects. Dates are written as yyyy-MM-dd HH:mm:ss text, so ordering by created and the strftime
 * grouping in the chart queries follow time order. initializeInstance sets up one shared instance,
 * and openDatabase and closeDatabase then share a reference-counted connection, while import,
 * export and the unit conversions work on the whole file or on every row at once.
 */
package com.fenbeza.aktibmi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.api.client.util.IOUtils;

import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DBHandler extends SQLiteOpenHelper {

    // All Static variables
    private static final int DATABASE_VERSION = 14;

    // Database Name
    private static final String DATABASE_NAME = "aktiBMI.db";

    // Table names
    private static final String TABLE_BMI_VALUES = "tbl_bmi_values";
    private static final String TABLE_MAIN_VALUES = "tbl_main_values";
    private static final String TABLE_ONBOARDING_QUESTIONS = "tbl_onboarding_questions";
    private static final String TABLE_WEIGHT_REMINDER = "tbl_weight_reminder";

    // Common Columns
    public static final String COLUMN_ID = "id";

    // Column names
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_UserID = "uid";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_HEIGHT_FT = "height_ft";
    public static final String COLUMN_HEIGHT_INCH = "height_inch";
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_DESIRED_WEIGHT = "desired_weight";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_BIRTHDAY = "birthday";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_FAT = "fat";
    public static final String COLUMN_MUSCLE = "muscle";
    public static final String COLUMN_WATER = "water";
    public static final String COLUMN_WAIST = "waist";
    public static final String COLUMN_HIP = "hip";
    public static final String COLUMN_BELLY = "belly";
    public static final String COLUMN_CHEST = "chest";
    public static final String COLUMN_CREATED = "created";
    public static final String COLUMN_LAST_MODIFIED = "last_modified";
    public static final String COLUMN_PURCHASED = "purchased";
    public  static  final  String  COLUMN_IMAGE = "image";
    public static final String COLUMN_STAGEDATE = "stagedate";

    /**
     * Kept for the DBHelper.ToList and DBHelper.GetInt calls in the read methods, which take the
     * context rather than an open database.
     */
    private  Context mContext;

    //Database PATH: the file SQLiteOpenHelper opens, set from the context by the constructors
    public static String DB_FILEPATH = "/data/data/de.fenbeza.aktibmi/databases/aktiBMI.db";

    public DBHandler(Context context, String name,
                     SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
        mContext = context;
        // Resolves the same path the helper opens for DATABASE_NAME, so import and export touch
        // the file that getWritableDatabase uses.
        DB_FILEPATH = context.getDatabasePath(DATABASE_NAME).getPath();
    }

    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        DB_FILEPATH = context.getDatabasePath(DATABASE_NAME).getPath();
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each CREATE uses IF NOT EXISTS, so running onCreate again from onUpgrade leaves existing
        // tables and their rows as they are. The CURRENT_TIMESTAMP defaults apply only when an
        // insert leaves a date out, and addBMI always supplies both dates.
        String CREATE_BMI_VALUES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_BMI_VALUES + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_UserID + " INTEGER,"
                + COLUMN_HEIGHT + " DECIMAL(18,2),"
                + COLUMN_HEIGHT_FT + " INTEGER,"
                + COLUMN_HEIGHT_INCH + " INTEGER,"
                + COLUMN_WEIGHT + " DECIMAL(18,2),"
                + COLUMN_FAT + " DECIMAL(18,2),"
                + COLUMN_MUSCLE + " DECIMAL(18,2),"
                + COLUMN_WATER + " DECIMAL(18,2),"
                + COLUMN_WAIST + " DECIMAL(18,2),"
                + COLUMN_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + COLUMN_LAST_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + COLUMN_DESCRIPTION + " TEXT,"
                + COLUMN_DESIRED_WEIGHT + " INTEGER" + ");";

        db.execSQL(CREATE_BMI_VALUES_TABLE);

        // purchased defaults to 0 and birthday to the current timestamp when an insert omits them;
        // addMain supplies both.
        String CREATE_MAIN_VALUES_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MAIN_VALUES + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_UserID + " INTEGER,"
                + COLUMN_GENDER + " integer,"
                + COLUMN_PURCHASED + " integer DEFAULT 0,"
                + COLUMN_BIRTHDAY + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + COLUMN_IMAGE + " TEXT,"
                + COLUMN_NAME + " TEXT" + ");";

        db.execSQL(CREATE_MAIN_VALUES_TABLE);

        // These reminder column names are written inline rather than through constants, so the
        // literals in updateWeightReminder and addWeightReminder must change together with them.
        String CREATE_WEIGHT_REMINDER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_WEIGHT_REMINDER + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_UserID + " INTEGER,"
                + "checkReminder" + " integer,"
                + "day" + " integer DEFAULT 0,"
                + "time" + " TEXT" + ");";

        db.execSQL(CREATE_WEIGHT_REMINDER_TABLE);
    }

    // Upgrading database: create any missing tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Overridden as a no-op so that opening a file with a higher stored version, for example after
     * importDatabase, does not raise the exception SQLiteOpenHelper's default downgrade handling
     * throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Looks only at the newest row by created and returns true when such a row exists and its
     * height, read as an int, is below 20. The out-parameter receives that row's feet and inches
     * in centimetres whenever a row exists. An empty table gives false and leaves the reference
     * unset. Example: 5 ft 10 in gives 5 × 12 × 2.54 + 10 × 2.54 = 152.4 + 25.4 = 177.8.
     */
    public boolean checkForHeightInFt(AtomicReference<Double> heightInCM)
    {
        //get writeable dabase
        SQLiteDatabase db = getWritableDatabase();

        //check the latest entry: a height below 20 means it is stored in FT and IN
        Cursor query = db.rawQuery("SELECT * FROM " + TABLE_BMI_VALUES + " order by created desc LIMIT 1" , null);

        // Stays true only when the query returns no row, and that forces a false result whatever
        // heightBelowTwenty holds.
        boolean newEntry = true;

        boolean heightBelowTwenty = true;

        if(query != null)
        {
            // LIMIT 1 means this body runs at most once, so every value below comes from the
            // newest row only.
            while (query.moveToNext())
            {
                newEntry = false;

                // getInt drops the decimals, so a stored 19.9 reads as 19 and still counts as
                // below 20. The 0 that updateAllEntries' imperial branch writes also passes the
                // test.
                int height_cm = query.getInt(query.getColumnIndex(COLUMN_HEIGHT));

                heightInCM.set((query.getInt(query.getColumnIndex(COLUMN_HEIGHT_FT)) * 12.0 * 2.54) + (query.getInt(query.getColumnIndex(COLUMN_HEIGHT_INCH)) * 2.54));

                heightBelowTwenty = height_cm < 20;
            }
            query.close();
        }

        // Closes the helper's cached connection; the next getWritableDatabase call, as in
        // CheckForUnitAndUpdate, opens it again.
        db.close();

        if (!heightBelowTwenty || newEntry)
            return false;

        return true;
    }

    //import db
    public void importDatabase(Context context, InputStream inputStream) throws IOException {

        //close the current db, its file gets overwritten
        close();
        // Import and export read and write this path directly rather than going through the
        // helper. It must name the same file the helper opens as DATABASE_NAME.
        File newDb = new File(DB_FILEPATH);

        // The file is overwritten only after close() above has released the helper's own
        // connection, and try-with-resources closes the file stream before the reopen below. That
        // reopen lets SQLiteOpenHelper compare the imported file's stored version with
        // DATABASE_VERSION and run onCreate, onUpgrade or the empty onDowngrade before anything
        // else queries the new file.
        try (FileOutputStream outputStream = new FileOutputStream(newDb)) {
            IOUtils.copy(inputStream, outputStream);
        }

        //reopen so SQLite picks up the new file
        getWritableDatabase().close();

        //reset the flag that the db is updated
        Functions.deleteUpdated(context);
    }

    //update all the entries
    public void CheckForUnitAndUpdate(Context context)
    {
        //already updated
        if(Functions.getDBUpdated(context))
        {
            return;
        }

        //update updated status
        Functions.setDBUpdated(context);

        //delete all units
        Functions.deleteUnits(context);

        // Out-parameter for checkForHeightInFt: it receives the newest row's feet and inches in
        // centimetres, and that value then becomes the height of every row.
        AtomicReference<Double> heightInCM = new AtomicReference<>();

        // Functions.setDBUpdated and Functions.deleteUnits have already run when this check
        // starts, so any failure in the update below happens after both.
        if(checkForHeightInFt(heightInCM))
        {
            // Converts pounds to kilograms on every row, rounded to one decimal: 180 lb × 0.453592
            // = 81.64656, stored as 81.6. Every row's height becomes the single heightInCM value
            // taken from the newest row, and height_ft and height_inch keep their values.
            String updateSQL = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                    COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_HEIGHT + " =  " + heightInCM.get();

            SQLiteDatabase db = getWritableDatabase();

            db.execSQL(updateSQL);

            db.close();

            // now it has only metrics
            Functions.setWeightUnit(context, 1);
            // Both unit preferences are set to 1 after a conversion and to 0 when none was needed;
            // no other value is written here.
            Functions.setLengthUnit(context, 1);
        }
        else
        {
            // else not update, it has only metric
            Functions.setWeightUnit(context, 0);
            Functions.setLengthUnit(context, 0);
        }
    }

    //export db
    public static void exportDatabase(OutputStream outputStream) throws IOException {
        // Streams the raw file in 1024-byte chunks until read signals the end of the file, then
        // flushes and closes the caller's stream, so the caller must not write to outputStream
        // afterwards.
        File oldDb = new File(DB_FILEPATH);

        FileInputStream readDb = new FileInputStream(oldDb);
        byte[] buffer = new byte[1024];
        int size;
        while ((size = readDb.read(buffer)) > 0) {
            outputStream.write(buffer, 0, size);
        }
        outputStream.flush();
        outputStream.close();
        readDb.close();
    }

    // Singleton pattern implementation
    private static DBHandler instance;

    /**
     * Builds the shared instance on the first call and ignores later calls. It also stores the
     * instance in mDatabaseHelper for openDatabase, so it must run before getInstance,
     * openDatabase or closeDatabase. Being synchronized, two threads starting at once cannot build
     * two instances.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            mDatabaseHelper = instance = new DBHandler(context);
        }
    }

    /**
     * Throws IllegalStateException instead of returning null when initializeInstance has not run
     * yet.
     */
    public static synchronized DBHandler getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DBHandler.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }


    /**
     * Counts openDatabase calls not yet matched by closeDatabase; the shared connection stays open
     * while this is above zero.
     */
    private int mOpenCounter;

    private SQLiteDatabase mDatabase;
    /**
     * Static and set only by initializeInstance, so openDatabase on any DBHandler goes through the
     * shared instance's connection.
     */
    private static SQLiteOpenHelper mDatabaseHelper;

    /**
     * Only the call that lifts the count to 1 opens the connection, and later callers get the same
     * SQLiteDatabase. Example: open, open, close leaves the count at 1 with the database open, and
     * one more close shuts it.
     */
    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;

        if(mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }

        return mDatabase;
    }

    /**
     * Each call must pair with an earlier openDatabase; only the call that brings the count back
     * to 0 closes the shared connection.
     */
    public synchronized void closeDatabase() {
        mOpenCounter--;

        if(mOpenCounter == 0) {
            // Closing database
            mDatabase.close();
        }
    }

    // Edit Row in BMI Table
    public void updateBMI(BMI bmi) {
        // Format for the date string from database
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                .withLocale(Locale.ENGLISH);

        // Values to update
        ContentValues values= new ContentValues();

        // The row is matched by bmi.id. Every measurement field and the created stamp are
        // overwritten from the object, and last_modified becomes the current local time.
        values.put(COLUMN_HEIGHT, bmi.height);
        values.put(COLUMN_WEIGHT, bmi.weight);
        values.put(COLUMN_DESIRED_WEIGHT, bmi.desired_weight);
        values.put(COLUMN_UserID, bmi.uid);
        values.put(COLUMN_DESCRIPTION, bmi.description);
        values.put(COLUMN_FAT, bmi.fat);
        values.put(COLUMN_MUSCLE, bmi.muscle);
        values.put(COLUMN_WATER, bmi.water);
        values.put(COLUMN_WAIST, bmi.waist);
        values.put(COLUMN_HIP, bmi.hip);
        values.put(COLUMN_BELLY, bmi.belly);
        values.put(COLUMN_CHEST, bmi.chest);
        values.put(COLUMN_LAST_MODIFIED, fmt.print(new DateTime()));
        // created is written in the same yyyy-MM-dd HH:mm:ss text form as addBMI, which keeps text
        // ordering and the strftime calls in the queries consistent across both paths.
        values.put(COLUMN_CREATED, fmt.print(bmi.created));

        SQLiteDatabase db = this.getWritableDatabase();
        // If no row has this id, update changes nothing and raises no error.
        db.update(TABLE_BMI_VALUES, values, COLUMN_ID + "=" + bmi.id, null);
        db.close(); // Closing database connection
    }

    // Edit Row in User Table
    public void updateUser(User mainTable) {
        // Format for the date string from database
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                .withLocale(Locale.ENGLISH);

        // Values to update
        ContentValues values= new ContentValues();
        // uid and purchased are left out of this update, so they keep the values written by
        // addMain or userPurchased.
        values.put(COLUMN_GENDER, mainTable.gender);
        values.put(COLUMN_BIRTHDAY, fmt.print(mainTable.birthday));
        values.put(COLUMN_IMAGE, mainTable.image);
        values.put(COLUMN_NAME, mainTable.name);
        values.put(COLUMN_STAGEDATE, mainTable.stagedate);

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_MAIN_VALUES, values, COLUMN_ID + "=" + mainTable.id, null);
        db.close(); // Closing database connection
    }

    // Edit Row in weight Reminder Table
    public void updateWeightReminder(WeightReminder weightReminder) {
        // Values to update
        ContentValues values= new ContentValues();
        // Every reminder column except id is overwritten from the object, and the row is matched
        // on weightReminder.id.
        values.put("time", weightReminder.time);
        values.put("day", weightReminder.day);
        values.put(COLUMN_UserID, weightReminder.uid);
        values.put("checkReminder", weightReminder.checkReminder);

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_WEIGHT_REMINDER, values, COLUMN_ID + "=" + weightReminder.id, null);
        db.close(); // Closing database connection
    }

    //Set purchased to all users to value 1
    public void userPurchased()
    {
        ContentValues values= new ContentValues();
        // purchased is an integer flag: this method writes 1, and the column default gives 0.
        values.put(COLUMN_PURCHASED, 1);

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_MAIN_VALUES, values, "", null);
        db.close(); // Closing database connection
    }

    // Deleting single row in BMI table
    public void deleteBMI(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes at most one row, since id is the primary key; an id that does not exist deletes
        // nothing.
        db.execSQL("delete from "+ TABLE_BMI_VALUES + " where " + COLUMN_ID + "="+id+"");
        db.close();
    }

    // Deleting all rows in BMI and Main table
    public void deleteAllEntries() {
        // Clears measurement and profile rows but leaves the weight reminder table as it is.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_BMI_VALUES);
        db.execSQL("delete from "+ TABLE_MAIN_VALUES);
        db.close();
    }

    // Single Row for BMI Table
    public void addBMI(BMI bmiTable) {
        // Format for the date string from database
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                .withLocale(Locale.ENGLISH);

        // Inserting Row
        ContentValues values= new ContentValues();
        // No id is put, so SQLite assigns the next AUTOINCREMENT value. created comes from the
        // object rather than the column default, so a row can carry whatever date the caller sets.
        values.put(COLUMN_HEIGHT, bmiTable.height);
        values.put(COLUMN_WEIGHT, bmiTable.weight);
        values.put(COLUMN_DESIRED_WEIGHT, bmiTable.desired_weight);
        values.put(COLUMN_UserID, bmiTable.uid);
        values.put(COLUMN_DESCRIPTION, bmiTable.description);
        values.put(COLUMN_FAT, bmiTable.fat);
        values.put(COLUMN_MUSCLE, bmiTable.muscle);
        values.put(COLUMN_WATER, bmiTable.water);
        values.put(COLUMN_WAIST, bmiTable.waist);
        values.put(COLUMN_HIP, bmiTable.hip);
        values.put(COLUMN_BELLY, bmiTable.belly);
        values.put(COLUMN_CHEST, bmiTable.chest);
        values.put(COLUMN_CREATED, fmt.print(bmiTable.created));
        values.put(COLUMN_LAST_MODIFIED, fmt.print(new DateTime()));

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_BMI_VALUES, null, values);
        db.close(); // Closing database connection
    }

    // Single Row for Main Table
    public void addMain(User mainTable) {
        // Format for the date string from database
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                .withLocale(Locale.ENGLISH);

        // Inserting Row
        ContentValues values= new ContentValues();
        // birthday uses the same text layout as the measurement dates; id is again left to
        // AUTOINCREMENT.
        values.put(COLUMN_BIRTHDAY, fmt.print(mainTable.birthday));
        values.put(COLUMN_GENDER, mainTable.gender);
        values.put(COLUMN_UserID, mainTable.uid);
        values.put(COLUMN_PURCHASED, mainTable.purchased);
        values.put(COLUMN_IMAGE, mainTable.image);
        values.put(COLUMN_NAME, mainTable.name);

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_MAIN_VALUES, null, values);
        db.close(); // Closing database connection
    }

    // Single Row for Weight Reminder Table
    public void addWeightReminder(WeightReminder weightReminder) {

        // Inserting Row
        ContentValues values= new ContentValues();
        values.put("time", weightReminder.time);
        values.put("day", weightReminder.day);
        values.put(COLUMN_UserID, weightReminder.uid);
        values.put("checkReminder", weightReminder.checkReminder);

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_WEIGHT_REMINDER, null, values);
        db.close(); // Closing database connection
    }

    // Single Row for Onboarding Questions Table
    public void addOnboardingQuestions(OnboardingQuestions onboardingQuestions) {

        // Inserting Row
        ContentValues values= new ContentValues();
        values.put("referenceID", onboardingQuestions.referenceID);
        values.put("questionID", onboardingQuestions.questionID);
        values.put(COLUMN_UserID, onboardingQuestions.uid);
        values.put("value", onboardingQuestions.value);

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_ONBOARDING_QUESTIONS, null, values);
        db.close(); // Closing database connection
    }

    // First Row of Main Table
    public User getUser() {
        // The query has no ORDER BY, so this code does not fix which row SQLite returns first;
        // with no rows the method returns null.
        ArrayList<User> user = DBHelper.ToList(mContext, User.class, "SELECT * FROM "
                + TABLE_MAIN_VALUES);

        if(user.size() > 0)
        {
            return user.get(0);
        }

        return null;
    }

    // Get Count of BMI Table
    public int getCountAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // count(0) always yields exactly one row, so moveToFirst succeeds and an empty table gives
        // 0.
        Cursor cursor = db.rawQuery("select count(0) FROM " + TABLE_BMI_VALUES, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    // Get list of BMI Table
    public ArrayList<BMI> getAllRows() {
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED + " desc");
    }

    // Get list of BMI Table with limit
    public ArrayList<BMI> getAllRows(int limit) {
        return DBHelper.ToList(mContext, BMI.class, "SELECT "
                + " * FROM " + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED
                + " desc LIMIT " + limit);
    }

    // Get list of BMI Table with limit and offset
    public ArrayList<BMI> getAllRows(int limit, int offset) {
        // Pages newest first: limit 10 with offset 20 skips the 20 newest rows and returns the
        // next 10.
        return DBHelper.ToList(mContext, BMI.class, "SELECT "
                + " * FROM " + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED
                + " desc LIMIT " + limit + " OFFSET " + offset);
    }

    // Get list of BMI Table for last Row
    public ArrayList<BMI> getLastRow() {
        // Returns a list holding at most one row, the newest by created, and an empty list when
        // the table has no rows.
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED + " desc LIMIT 1");
    }

    // Get list of BMI Table for first Row
    public ArrayList<BMI> getFirstRow() {
        // Ascending order here, so the single row returned is the oldest one.
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED + " LIMIT 1");
    }

    // Get BMI Table row count
    public int getCount() {
        // Gives the same count as getCountAllRows, read through DBHelper.GetInt instead of a local
        // cursor.
        return DBHelper.GetInt(mContext, "SELECT COUNT(0) FROM "
                + TABLE_BMI_VALUES);
    }

    // Get first Row of BMI Table with Fat
    public BMI getFirstRowWithFat() {
        // '> 0' skips rows where fat is 0 and rows where it is NULL, since a comparison with NULL
        // is never true. The same filter drives each of the first and last WithX methods below.
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_FAT + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Fat
    public BMI getLastRowWithFat() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_FAT + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get all Rows where passed Column > 0 sorted by Date desc
    public ArrayList<BMI> getAllRowsWithColumn(String column) {
        // column is pasted into the SQL text, so callers must pass one of the column-name
        // constants.
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + column + " > 0" + " order by "
                + COLUMN_CREATED + " desc");
    }

    // Get the latest Row per day where passed Column > 0 sorted by Date desc - for last x entries
    public ArrayList<BMI> getAllRowsWithColumn_MonthFlexible(String column, int entries) {

        // The subquery groups rows by calendar day. By SQLite's rule for a bare column beside MAX,
        // it takes b.id and the column from each day's latest row, and joining on that id keeps
        // one row per day. A day whose latest row has the column at 0 is dropped even if an
        // earlier row that day had a value. Days come newest first and entries caps them, so 7
        // returns at most the last 7 days that qualify.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, strftime('%Y', a.created) as year, " +
                "a.weight as weight, a."+column+" as "+column+" " +
                "FROM "+ TABLE_BMI_VALUES +" a\n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b."+column+
                " FROM "+ TABLE_BMI_VALUES +" b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created), strftime('%d', b.created) \n"  +
                "order by b.created) as tmp ON a.id = tmp.id\n" +
                "\n" +
                "\n" +
                "\n" +
                "WHERE tmp."+column+" > 0 order by a.created desc" +
                " LIMIT " + entries;

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the latest Row per month where passed Column > 0 up to passed date sorted by Date desc
    public ArrayList<BMI> getAllRowsWithColumn_YearFlexible(String column, int year, int month, int day, BMI bmi) {

        // Unlike the daily version, the value filter sits inside the subquery, so each month
        // yields its latest row with a value above 0. The end bound is text ending in 23:59:59, so
        // every entry on the given day is included.
        String query = "SELECT strftime('%m', a.created) as month, strftime('%Y', a.created) as year, tmp.weight as weight, tmp." +column+" as " +column+" " +
                "\n" +
                "FROM "+ TABLE_BMI_VALUES +" a \n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight, b."+column+"  FROM "+ TABLE_BMI_VALUES +" b \n" +
                "WHERE b."+column+" > 0 " +
                "\n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)\n" +
                "order by b.created desc) as tmp ON a.id = tmp.id\n" +
                "\n" +
                "WHERE a." +column + " > 0 " +
                "AND a."+COLUMN_CREATED+" <= '" + year +"-"+ Functions.Right("00"+month, 2) +"-"+ Functions.Right("00"+day, 2) +" 23:59:59' order by a.created desc";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the last Row with fat before passed date
    public ArrayList<BMI> getAllRowsWithColumn_Month_Prev(String column, int year, int month, int day) {

        // The bound is the bare date, and a date string with no time sorts before the same date
        // followed by a time. Rows on the given day itself are therefore excluded, and only the
        // newest earlier row is returned.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, a.weight as weight, " +
                "a."+column+" as "+column+" " +
                "FROM "+ TABLE_BMI_VALUES +" a WHERE a.fat > 0 AND a."+COLUMN_CREATED+
                " < '"+year+"-"+ Functions.Right("00"+month, 2) +"-"+Functions.Right("00"+day, 2)+"' order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the last weight and fat Row before passed year
    public ArrayList<BMI> getAllRowsWithFat_Year_Prev(int year) {

        // year-01-01 with no time sorts before every entry of that year, so this returns the
        // newest row from any earlier year, or an empty list.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, " +
                "a.weight as weight, a.fat as fat " +
                "FROM "+ TABLE_BMI_VALUES +" a " +
                "WHERE a.created < '"+year+"-01-01' order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get first Row of BMI Table with Muscle
    public BMI getFirstRowWithMuscle() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_MUSCLE + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Muscle
    public BMI getLastRowWithMuscle() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_MUSCLE + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get first Row of BMI Table with Water
    public BMI getFirstRowWithWater() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_WATER + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Water
    public BMI getLastRowWithWater() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_WATER + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get first Row of BMI Table with Chest
    public BMI getFirstRowWithChest() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_CHEST + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Chest
    public BMI getLastRowWithChest() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_CHEST + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get first Row of BMI Table with Waist
    public BMI getFirstRowWithWaist() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_WAIST + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Waist
    public BMI getLastRowWithWaist() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_WAIST + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get first Row of BMI Table with Belly
    public BMI getFirstRowWithBelly() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_BELLY + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Belly
    public BMI getLastRowWithBelly() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_BELLY + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get first Row of BMI Table with Hip
    public BMI getFirstRowWithHip() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_HIP + " > 0 " + "order by "
                + COLUMN_CREATED + " LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get last Row of BMI Table with Hip
    public BMI getLastRowWithHip() {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE " + COLUMN_HIP + " > 0 " + "order by "
                + COLUMN_CREATED + " desc LIMIT 1");

        if(bmis.size() > 0) {
            return bmis.get(0);
        }
        return null;
    }

    // Get weight rows per Month of passed Year
    public ArrayList<BMI> getRowsForCharting_Year(int year) {

        // get for one year entries for weight
        String query = "SELECT strftime('%m', a.created) as month, tmp.weight as weight \n" +
                "FROM "+ TABLE_BMI_VALUES +" a \n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight as weight FROM "+ TABLE_BMI_VALUES
                +" b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)\n" +
                "order by b.created) as tmp ON a.id = tmp.id\n" +
                "\n" +
                "WHERE strftime('%Y', a.created) = '" + year + "' \n" +
                "order by a.created desc";

        // The subquery picks the latest row of every month across all years, and the outer
        // strftime('%Y') test then keeps only months of the given year, newest month first.
        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the last weight row before passed Year
    public ArrayList<BMI> getRowsForCharting_Year_Prev(int year) {

        // Returns only day, month and weight of the newest row dated before the given year; the
        // date-only bound works as in getAllRowsWithFat_Year_Prev.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, " +
                "a.weight as weight " +
                "FROM "+ TABLE_BMI_VALUES +" a WHERE " +
                "a.created < '"+year+"-01-01' order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get weight rows per Month up to passed date
    public ArrayList<BMI> getRowsForCharting_YearFlexible(int year, int month, int day) {

        // Uses the same monthly pick as getRowsForCharting_Year, but it spans all years up to and
        // including the given day and has no value filter.
        String query = "SELECT strftime('%m', a.created) as month, strftime('%Y', a.created) as year, tmp.weight as weight \n" +
                "FROM "+ TABLE_BMI_VALUES +" a \n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight FROM "+ TABLE_BMI_VALUES +" b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)\n" +
                "order by b.created) as tmp ON a.id = tmp.id\n" +
                "\n" +
                "WHERE a."+COLUMN_CREATED+" <= '" + year +"-"+ Functions.Right("00"+month, 2) +"-"+ Functions.Right("00"+day, 2) +" 23:59:59'" +
                "order by a.created desc";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the latest weight row per day for the last x entries
    public ArrayList<BMI> getRowsForCharting_MonthFlexible(DateTime dateTime, int entries) {

        // Same daily grouping as getAllRowsWithColumn_MonthFlexible, but for weight alone and with
        // no value filter: latest row per calendar day, newest first, capped at entries.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, " +
                "strftime('%Y', a.created) as year, a.weight as weight " +
                "FROM "+ TABLE_BMI_VALUES +" a\n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight FROM "+ TABLE_BMI_VALUES +" b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created), strftime('%d', b.created) \n"  +
                "order by b.created) as tmp ON a.id = tmp.id\n" +
                "\n" +
                "\n" +
                "\n" +
                "order by a.created desc " +
                "LIMIT " + entries;

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    // Get the last weight row before passed date
    public ArrayList<BMI> getRowsForCharting_Month_Prev(int year, int month, int day) {
        // As in getAllRowsWithColumn_Month_Prev, the date-only bound leaves out rows on the given
        // day.
        String query = "SELECT strftime('%d', a.created) as day, strftime('%m', a.created) as month, " +
                "a.weight as weight " +
                "FROM "+ TABLE_BMI_VALUES +" a WHERE " +
                "a.created < '"+year+"-"+ Functions.Right("00"+month, 2) +"-"+Functions.Right("00"+day, 2)+"' order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    //Get BMI for passed Id
    public BMI getBMI(int id) {
        // get(0) throws IndexOutOfBoundsException when no row has this id, so callers need an id
        // known to exist.
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM "
                + TABLE_BMI_VALUES + " WHERE ID=" + id + " order by " + COLUMN_CREATED + " desc").get(0);
    }

    /**
     * When isUpdated is true, rewrites every measurement row in one UPDATE. The two factors are
     * not exact inverses, but in this case a round trip at one decimal returns the starting value:
     * 80 kg × 2.2046 = 176.368, stored as 176.4 lb, and 176.4 × 0.453592 = 80.0136, stored as 80.0
     * kg.
     */
    public void updateAllEntries(boolean isUpdated, boolean newUnitMetric, double heightCM, int cFT, int cINCH) {

        // do nothing
        if(!isUpdated)
            return;

        if(newUnitMetric) { // update units to metric

            // Pounds become kilograms on every row. Height is set to heightCM for all rows,
            // while height_ft and height_inch keep their values.
            String updateSQL = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                    COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_HEIGHT + " =  " + heightCM;

            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(updateSQL);
            db.close();
        } else {  // update units to imperial

            // The imperial branch sets height to 0 on every row, which makes checkForHeightInFt
            // return true afterwards, and it stores the same cFT and cINCH on all rows.
            String updateSQL = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                    COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 2.2046, 1), " +
                    COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 2.2046, 1), " +
                    COLUMN_HEIGHT + " = 0, " +
                    COLUMN_HEIGHT_FT + "=" + cFT + ", " +
                    COLUMN_HEIGHT_INCH + "=" + cINCH;

            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(updateSQL);
            db.close();
        }
    }
}
