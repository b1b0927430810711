/*
 * Keeps the app's body measurement entries and user profile in one local SQLite file, created and
 * versioned through SQLiteOpenHelper. Writes build ContentValues or raw SQL, open the database
 * with getWritableDatabase and close it again; reads pass a query string and a target class to
 * DBHelper.ToList and get back BMI or User lists. Entry times are stored as text in the
 * "yyyy-MM-dd HH:mm:ss" form, so every ordering, range bound and equality lookup on created
 * compares that text, while strftime groups it by day or month for the chart queries. Unit changes
 * rewrite weight and height in every row, and a one-time check converts imperial data to metric.
 * Import and export copy the whole file at the static DB_FILEPATH, and a static shared instance
 * offers reference-counted openDatabase and closeDatabase.
 */
package de.fenbeza.aktibmi.util;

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
import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate on the first open of a new file and
 * onUpgrade when DATABASE_VERSION rises; the same object also serves as the static shared instance
 * further down.
 */
public class DBHandler extends SQLiteOpenHelper {

    private static final String TABLE_BMI_VALUES = "tbl_bmi_values";
    private static final String TABLE_MAIN_VALUES = "tbl_main_values";
    private static final String TABLE_WEIGHT_REMINDER = "tbl_weight_reminder";

    // BMI Columns
    public static final String COLUMN_ID = "id";
    /**
     * Holds centimetres in the metric state; the imperial branch of updateAllEntries sets it to 0
     * and fills height_ft and height_inch instead, and checkForHeightInFt reads a value below 20
     * as that imperial state.
     */
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_HEIGHT_FT = "height_ft";
    public static final String COLUMN_HEIGHT_INCH = "height_inch";
    /**
     * Pounds or kilograms depending on the unit in force; conversions rewrite it in place,
     * rounding to one decimal.
     */
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_UserID = "uid";
    public static final String COLUMN_FAT = "fat";
    public static final String COLUMN_MUSCLE = "muscle";
    public static final String COLUMN_WATER = "water";
    public static final String COLUMN_WAIST = "waist";
    public static final String COLUMN_HIP = "hip";
    public static final String COLUMN_BELLY = "belly";
    public static final String COLUMN_CHEST = "chest";
    public static final String COLUMN_DESCRIPTION = "description";
    /**
     * addBMI and updateBMI write created and last_modified as zero-padded "yyyy-MM-dd HH:mm:ss"
     * text, so text order equals time order; every "order by created" and every <, <= or =
     * comparison on created relies on that fixed form.
     */
    public static final String COLUMN_CREATED = "created";
    public static final String COLUMN_LAST_MODIFIED = "last_modified";
    public static final String COLUMN_DESIRED_WEIGHT = "desired_weight";

    // Main Columns
    public static final String COLUMN_BIRTHDAY = "birthday";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_PURCHASED = "purchased";

    private static final String DATABASE_NAME = "aktiBMI.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade only
     * creates tables that are missing.
     */
    private static final int DATABASE_VERSION = 14;
    /**
     * Handed to DBHelper.ToList by the query methods that map rows into BMI or User objects.
     */
    private Context mContext;


    /**
     * The file SQLiteOpenHelper opens; importDatabase and exportDatabase read and write it. Set
     * from the context by the constructors.
     */
    public static String DB_FILEPATH = "/data/data/de.fenbeza.aktibmi/databases/"+DATABASE_NAME;

    /**
     * The name and version arguments do not reach the helper: the file name and version are always
     * the constants. Both constructors also overwrite the static DB_FILEPATH from the context, so
     * the most recently constructed handler decides the path import and export use.
     */
    public DBHandler(Context context, String name,
                     SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
        mContext = context;
        DB_FILEPATH = context.getDatabasePath(DATABASE_NAME).getPath();
    }
    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        DB_FILEPATH = context.getDatabasePath(DATABASE_NAME).getPath();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS on each statement lets onUpgrade run this whole method against an existing
        // file without an error and without dropping data. DECIMAL(18,2) only gives numeric
        // affinity in SQLite; it does not limit the stored decimals.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BMI_VALUES + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_UserID + " INTEGER," +
                COLUMN_HEIGHT + " DECIMAL(18,2)," +
                COLUMN_HEIGHT_FT + " INTEGER," +
                COLUMN_HEIGHT_INCH + " INTEGER," +
                COLUMN_WEIGHT + " DECIMAL(18,2)," +
                COLUMN_FAT + " DECIMAL(18,2)," +
                COLUMN_MUSCLE + " DECIMAL(18,2)," +
                COLUMN_WATER + " DECIMAL(18,2)," +
                COLUMN_WAIST + " DECIMAL(18,2)," +
                COLUMN_HIP + " DECIMAL(18,2)," +
                COLUMN_BELLY + " DECIMAL(18,2)," +
                COLUMN_CHEST + " DECIMAL(18,2)," +
                COLUMN_CREATED + " DATETIME DEFAULT CURRENT_TIMESTAMP," +
                COLUMN_LAST_MODIFIED + " DATETIME DEFAULT CURRENT_TIMESTAMP," +
                COLUMN_DESCRIPTION + " TEXT," +
                COLUMN_DESIRED_WEIGHT + " INTEGER" +
                ");");


        // updateUser and userPurchased update every row of this table, so it behaves as a single
        // profile row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MAIN_VALUES + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_UserID + " INTEGER," +
                COLUMN_GENDER + " integer," +
                COLUMN_PURCHASED + " integer DEFAULT 0," +
                COLUMN_BIRTHDAY+ " DATETIME DEFAULT CURRENT_TIMESTAMP" +
                ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_WEIGHT_REMINDER + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_UserID + " INTEGER," +
                "checkReminder" + " integer," +
                "day" + " integer DEFAULT 0," +
                "time TEXT" +
                ");");
    }

    /**
     * Overriding with an empty body replaces the base helper's exception on a version downgrade,
     * so an imported file with a higher version opens unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion,
                            int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Re-running onCreate only adds tables absent from the old file; existing tables keep the
        // columns they already had.
        onCreate(db);
    }


    // Returns true if the latest entry stores its height in feet/inches; that height in cm is put into heightInCm
    public boolean checkForHeightInFt(AtomicReference<Double> heightInCm) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the newest row by created text decides the unit; older rows are not inspected.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BMI_VALUES + " order by " + COLUMN_CREATED + " desc LIMIT 1", null);

        Boolean tableIsEmpty = true;
        Boolean heightValue = true;
        int heightFt;
        int heightInch;
        int height;

        // On an empty table nothing is read, heightInCm keeps whatever it held, and the method
        // returns false.
        if (cursor != null && cursor.moveToNext()) {
            tableIsEmpty = false;

            // getInt truncates the stored decimal height, so 19.9 reads as 19 and still counts as
            // below 20.
            height = cursor.getInt(cursor.getColumnIndex(COLUMN_HEIGHT));
            heightFt = cursor.getInt(cursor.getColumnIndex(COLUMN_HEIGHT_FT));
            heightInch = cursor.getInt(cursor.getColumnIndex(COLUMN_HEIGHT_INCH));

            // Feet and inches to centimetres: 5 ft 10 in gives 5*12*2.54 + 10*2.54 = 152.4 + 25.4
            // = 177.8. This is set whenever a row exists, even when the method then returns false.
            heightInCm.set((heightFt * 12.0) * 2.54 + (heightInch) * 2.54);

            // A height under 20 is not a plausible centimetre value, so it marks rows left by the
            // imperial branch of updateAllEntries, which writes height 0.
            if (height < 20)
                heightValue = true;
            else
                heightValue = false;
        }

        if (cursor != null) cursor.close();
        db.close();

        if (tableIsEmpty || !heightValue)
            return false;
        else
            return true;
    }

    // Import database
    public void importDatabase(Context context, InputStream source) throws IOException {
        // Closes the helper's connection first so no open handle still points at the file that is
        // about to be overwritten.
        this.close();

        File oldDB = new File(DB_FILEPATH);

        // The source bytes are copied whole over the current database file.
        try (OutputStream out = new FileOutputStream(oldDB)) {
            IOUtils.copy(source, out);
        }

        // Opening once right after the copy lets SQLiteOpenHelper run onUpgrade or onDowngrade on
        // a file of another version before any query reads it.
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();

        // Reached only when the copy succeeded; an IOException from the copy skips this call.
        Functions.deleteUpdated(context);
    }

    /**
     * One-time migration guarded by Functions.getDBUpdated; the flag is set before the work, so if
     * the work throws, later calls still return early and do not retry. The newest entry decides
     * whether stored data is imperial and must be converted.
     */
    public void CheckForUnitAndUpdate(Context context) {
        if (Functions.getDBUpdated(context))
            return;

        Functions.setDBUpdated(context);

        Functions.deleteUnits(context);

        // Filled by checkForHeightInFt only when a row exists; it is read below only when that
        // call returned true, so it is never null there.
        AtomicReference<Double> heightInCm = new AtomicReference<>();

        boolean unitInImpl = checkForHeightInFt(heightInCm);

        if (unitInImpl) {
            // Converts every row from pounds to kilograms at 0.453592, rounded to one decimal (180
            // lb becomes 81.6), and gives all rows one height, the newest entry's height in
            // centimetres; height_ft and height_inch keep their values.
            String updateQuery = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                    COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 0.453592, 1), " +
                    COLUMN_HEIGHT + " =  " + heightInCm.get();
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL(updateQuery);
            db.close();

            Functions.setWeightUnit(context, 1);
            Functions.setLengthUnit(context, 1);
        } else {
            Functions.setWeightUnit(context, 0);
            Functions.setLengthUnit(context, 0);
        }
    }

    // Export database
    public static void exportDatabase(OutputStream destination) throws IOException {
        // Reads the static path, which comes from the context only after a handler has been
        // constructed; before that the preset default is used. Copies in 1 KB chunks until read
        // returns 0 or -1, then closes destination itself, so the caller cannot write to it
        // afterwards.
        File dbFile = new File(DB_FILEPATH);
        try (FileInputStream fis = new FileInputStream(dbFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                destination.write(buffer, 0, length);
            }
            destination.flush();
            destination.close();
        }
    }

    /**
     * Number of openDatabase calls not yet matched by closeDatabase; both methods are synchronized
     * on this object, which serialises changes to it.
     */
    private int mOpenCounter;

    /**
     * Always the same object as instance; both are set together in initializeInstance.
     */
    private static SQLiteOpenHelper mDatabaseHelper;

    private SQLiteDatabase mDatabase;

    private static DBHandler instance;

    /**
     * Only the first call creates the shared handler; later calls, even with another context,
     * change nothing. It must run before getInstance, which throws otherwise.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new DBHandler(context);
            mDatabaseHelper = instance;
        }
    }

    public static synchronized DBHandler getInstance() {

        if (instance == null) {
            throw new IllegalStateException("DBHandler is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    /**
     * The first open gets the connection and later ones reuse it until the same number of
     * closeDatabase calls brings the count back to 0. Every open must be paired with exactly one
     * close: open, open, close leaves the connection open with the count at 1.
     */
    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        if (mOpenCounter == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            // Closing database
            mDatabase.close();
        }
    }

    /**
     * Overwrites every data column of the row whose id equals b.id, taking created from b and
     * setting last_modified to the current time; if no row has that id, nothing changes and no
     * error is raised.
     */
    public void updateBMI(BMI b) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

        ContentValues values = new ContentValues();
        values.put(COLUMN_HEIGHT, b.height);
        values.put(COLUMN_WEIGHT, b.weight);
        values.put(COLUMN_DESIRED_WEIGHT, b.desired_weight);
        values.put(COLUMN_UserID, b.uid);
        values.put(COLUMN_DESCRIPTION, b.description);
        values.put(COLUMN_FAT, b.fat);
        values.put(COLUMN_MUSCLE, b.muscle);
        values.put(COLUMN_WATER, b.water);
        values.put(COLUMN_WAIST, b.waist);
        values.put(COLUMN_HIP, b.hip);
        values.put(COLUMN_BELLY, b.belly);
        values.put(COLUMN_CHEST, b.chest);
        values.put(COLUMN_LAST_MODIFIED, formatter.print(new DateTime()));
        values.put(COLUMN_CREATED, formatter.print(b.created));

        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_BMI_VALUES, values, String.format(COLUMN_ID + "=%s", b.id), null);
        db.close();
    }

    /**
     * The empty where clause adds no WHERE to the update, so every row of the main table gets the
     * new gender and birthday.
     */
    public void updateUser(User u) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

        ContentValues values = new ContentValues();
        values.put(COLUMN_GENDER, u.gender);
        values.put(COLUMN_BIRTHDAY, formatter.print(u.birthday));
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_MAIN_VALUES, values, String.format(""), null);
        db.close();
    }

    /**
     * The same all-rows update as updateUser, marking purchased as 1.
     */
    public void userPurchased() {

        ContentValues values = new ContentValues();
        values.put(COLUMN_PURCHASED, 1);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_MAIN_VALUES, values, String.format(""), null);
        db.close();
    }

    /**
     * Removes one entry by id; an id with no row deletes nothing.
     */
    public void deleteBMI(int rowId) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_BMI_VALUES + " where " + COLUMN_ID + "=" + rowId);
        db.close();
    }

    /**
     * Clears all entries and all profile rows; the reminder table is left as it is.
     */
    public void deleteAllEntries() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_BMI_VALUES);
        db.execSQL("delete from " + TABLE_MAIN_VALUES);
        db.close();
    }

    /**
     * The id comes from AUTOINCREMENT; no check for an existing row with the same created value
     * happens here.
     */
    public void addBMI(BMI b) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

        ContentValues values = new ContentValues();
        values.put(COLUMN_HEIGHT, b.height);
        values.put(COLUMN_WEIGHT, b.weight);
        values.put(COLUMN_DESIRED_WEIGHT, b.desired_weight);
        values.put(COLUMN_UserID, b.uid);
        values.put(COLUMN_DESCRIPTION, b.description);
        values.put(COLUMN_FAT, b.fat);
        values.put(COLUMN_MUSCLE, b.muscle);
        values.put(COLUMN_WATER, b.water);
        values.put(COLUMN_WAIST, b.waist);
        values.put(COLUMN_HIP, b.hip);
        values.put(COLUMN_BELLY, b.belly);
        values.put(COLUMN_CHEST, b.chest);
        values.put(COLUMN_CREATED, formatter.print(b.created));
        values.put(COLUMN_LAST_MODIFIED, formatter.print(new DateTime()));
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_BMI_VALUES, null, values);
        db.close();
    }

    /**
     * Each call adds another profile row, while getUser and getFirstUser return only the first
     * one.
     */
    public void addMain(User u) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

        ContentValues values = new ContentValues();
        values.put(COLUMN_BIRTHDAY, formatter.print(u.birthday));
        values.put(COLUMN_GENDER, u.gender);
        values.put(COLUMN_UserID, u.uid);
        values.put(COLUMN_PURCHASED, u.purchased);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_MAIN_VALUES, null, values);
        db.close();
    }

    /**
     * Null when the table is empty; with several rows the query gives no order, so which row comes
     * first is not fixed.
     */
    public User getUser() {
        ArrayList<User> users = DBHelper.ToList(mContext, User.class, "SELECT * FROM " + TABLE_MAIN_VALUES);
        if(users.size() > 0)
            return users.get(0);
        return  null;
    }
    /**
     * Unlike getUser, this never returns null: an empty table yields a new, unsaved User whose id
     * is 1.
     */
    public User getFirstUser() {
        ArrayList<User> users = DBHelper.ToList(mContext, User.class, "SELECT * FROM " + TABLE_MAIN_VALUES + " ORDER BY ID");

        if(users.size() > 0)
            return users.get(0);
        else{
            User u = new User();
            u.id = 1;
            return u;
        }
    }
    /**
     * count(0) counts every row, since the constant 0 is never NULL. The cursor is closed here,
     * the database is not.
     */
    public int getCountAllRows(){
        String countQuery = "select count(0) FROM " + TABLE_BMI_VALUES;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
    public ArrayList<BMI> getAllRows() {
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " order by created desc");
    }
    /**
     * uid is concatenated into the SQL as a number; rows come newest first.
     */
    public ArrayList<BMI> getAllRowsFromUser(int uid) {
        return DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE uid="+uid+" order by created desc");
    }
    public ArrayList<BMI> getAllRows(int Count) {
        return DBHelper.ToList(mContext, BMI.class, "SELECT  * FROM " + TABLE_BMI_VALUES + " order by created desc LIMIT "+Count);
    }
    /**
     * Paging newest first: Limit 10 with Offset 20 skips the 20 newest rows and returns the 21st
     * to the 30th.
     */
    public ArrayList<BMI> getAllRows(int Limit, int Offset) {
        return DBHelper.ToList(mContext, BMI.class, "SELECT  * FROM " + TABLE_BMI_VALUES + " order by created desc LIMIT "+Limit + " OFFSET " + Offset);
    }
    /**
     * A list holding the newest entry, or empty when the table is empty.
     */
    public ArrayList<BMI> getLastRow(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " order by created desc LIMIT 1" );
        return bmis;

    }
    public ArrayList<BMI> getLastRow(int id){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES +" WHERE uid="+id+" order by created desc LIMIT 1" );
        return bmis;

    }
    /**
     * Ascending created order, so the single row is the oldest entry.
     */
    public ArrayList<BMI> getFirstRow(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " order by created LIMIT 1" );
        return bmis;

    }
    /**
     * The same count as getCountAllRows, taken through DBHelper.GetInt.
     */
    public int getCount() {
        return DBHelper.GetInt(mContext, "SELECT COUNT(0) FROM " + TABLE_BMI_VALUES);

    }
    /**
     * Oldest entry with fat above 0, or null; the Last variant sorts descending to get the newest.
     * The same first/last pair repeats below for muscle, water, chest, waist, belly and hip.
     */
    public BMI getFirstRowWithFat(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE fat > 0 order by created LIMIT 1" );
        if(bmis.size() > 0)
            return bmis.get(0);

        return null;

    }
    public BMI getLastRowWithFat(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE fat > 0 order by created desc LIMIT 1" );
        if(bmis.size() > 0)
            return bmis.get(0);

        return null;
    }
    /**
     * Finds an entry whose created text equals createdAt to the second, in the default time zone
     * that new DateTime() carries. The bound has to be built in the same "yyyy-MM-dd HH:mm:ss"
     * shape addBMI writes, because the match is string equality; milliseconds play no part.
     */
    public BMI getExisting(long createdAt){
        DateTime _created = new DateTime().withMillis(createdAt);
        int year = _created.get(DateTimeFieldType.year());
        int month = _created.get(DateTimeFieldType.monthOfYear());
        int day = _created.get(DateTimeFieldType.dayOfMonth());

        int hour = _created.get(DateTimeFieldType.hourOfDay());
        int minute = _created.get(DateTimeFieldType.minuteOfHour());
        int second = _created.get(DateTimeFieldType.secondOfMinute());
        _created.get(DateTimeFieldType.millisOfSecond());

        Context context = mContext;
        String _month = Functions.Right("00" + String.valueOf(month), 2);
        String _day = Functions.Right("00" + String.valueOf(day), 2);

        String _hour = Functions.Right("00" + String.valueOf(hour), 2);
        String _minute = Functions.Right("00" + String.valueOf(minute), 2);
        String _second = Functions.Right("00" + String.valueOf(second), 2);

        ArrayList<BMI> bmis = DBHelper.ToList(context, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE created = '" + year + "-" + _month + "-" + _day + " " + _hour + ":" + _minute + ":" + _second + "'  LIMIT 1");
        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    /**
     * Same second-exact match as above, restricted to one user's rows.
     */
    public BMI getExisting(long createdAt, int uid){
        DateTime _created = new DateTime().withMillis(createdAt);
        int year = _created.get(DateTimeFieldType.year());
        int month = _created.get(DateTimeFieldType.monthOfYear());
        int day = _created.get(DateTimeFieldType.dayOfMonth());

        int hour = _created.get(DateTimeFieldType.hourOfDay());
        int minute = _created.get(DateTimeFieldType.minuteOfHour());
        int second = _created.get(DateTimeFieldType.secondOfMinute());
        _created.get(DateTimeFieldType.millisOfSecond());

        Context context = mContext;
        String _month = Functions.Right("00" + String.valueOf(month), 2);
        String _day = Functions.Right("00" + String.valueOf(day), 2);

        String _hour = Functions.Right("00" + String.valueOf(hour), 2);
        String _minute = Functions.Right("00" + String.valueOf(minute), 2);
        String _second = Functions.Right("00" + String.valueOf(second), 2);

        ArrayList<BMI> bmis = DBHelper.ToList(context, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE uid="+uid+" AND created = '" + year + "-" + _month + "-" + _day + " " + _hour + ":" + _minute + ":" + _second + "'  LIMIT 1");
        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    /**
     * Newest entry at or before createdAt, or null. The bound carries an extra ":" and millisecond
     * part after the seconds; a stored value from the same second ends at the seconds, is a prefix
     * of the bound, compares as smaller and is therefore included.
     */
    public BMI getSurroundingEntry(long createdAt){
        DateTime _created = new DateTime().withMillis(createdAt);
        int year = _created.get(DateTimeFieldType.year());
        int month = _created.get(DateTimeFieldType.monthOfYear());
        int day = _created.get(DateTimeFieldType.dayOfMonth());

        int hour = _created.get(DateTimeFieldType.hourOfDay());
        int minute = _created.get(DateTimeFieldType.minuteOfHour());
        int second = _created.get(DateTimeFieldType.secondOfMinute());
        int milli = _created.get(DateTimeFieldType.millisOfSecond());


        Context context = mContext;

        String _month2 = Functions.Right("00" + String.valueOf(month), 2);
        String _day2 = Functions.Right("00" + String.valueOf(day), 2);

        String _hour2 = Functions.Right("00" + String.valueOf(hour), 2);
        String _minute2 = Functions.Right("00" + String.valueOf(minute), 2);
        String _second2 = Functions.Right("00" + String.valueOf(second), 2);
        String _milli2 = Functions.Right("00" + String.valueOf(milli), 2);

        ArrayList<BMI> bmis = DBHelper.ToList(context, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE created <= '" + year + "-" + _month2 + "-" + _day2 + " " + _hour2 + ":" + _minute2 + ":" + _second2 + ":" + _milli2 + "' order by created desc LIMIT 1");
        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    /**
     * The user's entry in force at createdAt: the latest one at or before it, or null.
     */
    public BMI getSurroundingEntry(long createdAt, int uid){
        DateTime _created = new DateTime().withMillis(createdAt);
        int year = _created.get(DateTimeFieldType.year());
        int month = _created.get(DateTimeFieldType.monthOfYear());
        int day = _created.get(DateTimeFieldType.dayOfMonth());

        int hour = _created.get(DateTimeFieldType.hourOfDay());
        int minute = _created.get(DateTimeFieldType.minuteOfHour());
        int second = _created.get(DateTimeFieldType.secondOfMinute());
        int milli = _created.get(DateTimeFieldType.millisOfSecond());


        Context context = mContext;

        String _month2 = Functions.Right("00" + String.valueOf(month), 2);
        String _day2 = Functions.Right("00" + String.valueOf(day), 2);

        String _hour2 = Functions.Right("00" + String.valueOf(hour), 2);
        String _minute2 = Functions.Right("00" + String.valueOf(minute), 2);
        String _second2 = Functions.Right("00" + String.valueOf(second), 2);
        String _milli2 = Functions.Right("00" + String.valueOf(milli), 2);

        ArrayList<BMI> bmis = DBHelper.ToList(context, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE uid="+uid+" AND created <= '" + year + "-" + _month2 + "-" + _day2 + " " + _hour2 + ":" + _minute2 + ":" + _second2 + ":" + _milli2 + "' order by created desc LIMIT 1");
        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    /**
     * column is inserted into the SQL as text, so it must be a column name of the entries table;
     * returns the rows where it is above 0, newest first.
     */
    public ArrayList<BMI> getAllRowsWithColumn(String column) {
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE " + column + " > 0 order by created desc" );
        return bmis;
    }
    /**
     * The inner query groups by calendar day and takes MAX(created); SQLite takes the bare columns
     * of such a query from the row holding the maximum, so each group yields the id of that day's
     * last entry. Joining on id brings back the full row, and days whose last entry has column 0
     * or NULL are dropped rather than replaced by an earlier entry of that day. Newest days come
     * first, at most limit rows.
     */
    public ArrayList<BMI> getAllRowsWithColumn_MonthFlexible(String column, int limit){


        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "strftime('%Y', a.created) as year, "+
                "a.weight as weight, "+
                "a."+column+" as "+column+" "+
                "FROM " + TABLE_BMI_VALUES + " a\n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b."+column+" " +
                "FROM " + TABLE_BMI_VALUES + " b " +
                "\n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created), strftime('%d', b.created) " +
                "\n" +
                "order by b.created) as tmp ON a.id = tmp.id" +
                "\n" +
                "\n" +
                "\n" +
                "WHERE tmp."+column+" > 0 " +
                "order by a.created desc "+
                "LIMIT "+limit;

        return DBHelper.ToList(mContext, BMI.class, query);
    }
    /**
     * Per calendar month, the last entry whose column is above 0, limited to months up to the end
     * of the given day (23:59:59 on it); month and day are made two-digit so the text bound lines
     * up with stored created values.
     */
    public ArrayList<BMI> getAllRowsWithColumn_YearFlexible(String column, int year, int month, int day, BMI tmpBMI){

        String query = "SELECT " +
                "strftime('%m', a.created) as month, "+
                "strftime('%Y', a.created) as year, "+
                "tmp.weight as weight, "+
                "tmp."+column+" as "+column+" \n" +
                "FROM " + TABLE_BMI_VALUES + " a \n" +"\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight, b."+column+"  " +
                "FROM " + TABLE_BMI_VALUES + " b \n" +
                "WHERE b."+column+" > 0 " +"\n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)" +"\n" +
                "order by b.created desc) as tmp ON a.id = tmp.id" +
                "\n" +
                "\n" +
                "WHERE a."+column+" > 0 "+
                "AND a.created <= '"+year+"-"+Functions.Right("00"+month, 2)+"-"+Functions.Right("00"+day, 2)+" 23:59:59' "+
                "order by a.created desc";

        return DBHelper.ToList(mContext, BMI.class, query);
    }
    /**
     * Newest entry with column above 0 before the given day; a bare date sorts before any time on
     * that same day, so the whole given day is excluded.
     */
    public ArrayList<BMI> getAllRowsWithColumn_Month_Prev(String column, int year, int month, int day) {

        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "a.weight as weight, "+
                "a."+column+" as "+column+" "+
                "FROM " + TABLE_BMI_VALUES + " a " +
                "WHERE a."+column+" > 0 " +
                "AND a.created < '"+year+"-"+Functions.Right("00"+month, 2)+"-"+Functions.Right("00"+day, 2)+"' "+
                "order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }
    /**
     * Newest entry of any kind before the first of January of year, whether or not its fat is set.
     */
    public ArrayList<BMI> getAllRowsWithFat_Year_Prev(int year) {

        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "a.weight as weight, "+
                "a.fat as fat "+
                "FROM " + TABLE_BMI_VALUES + " a " +
                "WHERE a.created < '"+year+"-01-01' "+
                "order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    public BMI getFirstRowWithMuscle(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE muscle > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithMuscle(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE muscle > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getFirstRowWithWater(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE water > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithWater(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE water > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getFirstRowWithChest(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE chest > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithChest(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE chest > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getFirstRowWithWaist(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE waist > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithWaist(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE waist > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getFirstRowWithBelly(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE belly > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithBelly(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE belly > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getFirstRowWithHip(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE hip > 0 order by created LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    public BMI getLastRowWithHip(){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE hip > 0 order by created desc LIMIT 1" );

        if(bmis.size() > 0)
            return bmis.get(0);
        else
            return null;
    }
    /**
     * One value per month of a single year: the last entry of each month, grouped across all years
     * and then filtered on the year text. The query selects only month and weight.
     */
    public ArrayList<BMI> getRowsForCharting_Year(int year) {

        String query = "SELECT " +
                "strftime('%m', a.created) as month, "+
                "tmp.weight as weight " +
                "\n" +
                "FROM " + TABLE_BMI_VALUES + " a \n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight as weight FROM " + TABLE_BMI_VALUES + " b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)" +
                "\n" +
                "order by b.created) as tmp ON a.id = tmp.id" +
                "\n" +
                "\n" +
                "WHERE strftime('%Y', a.created) = '" + year + "' " +
                "\n" +
                "order by a.created desc";

        return DBHelper.ToList(mContext, BMI.class, query);
    }
    /**
     * Newest entry before the first of January of year, selected as day, month and weight.
     */
    public ArrayList<BMI> getRowsForCharting_Year_Prev(int year) {

        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "a.weight as weight "+
                "FROM " + TABLE_BMI_VALUES + " a " +
                "WHERE a.created < '"+year+"-01-01' "+
                "order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }
    /**
     * Last entry of each calendar month through the end of the given day, newest month first, with
     * no lower bound on the year.
     */
    public ArrayList<BMI> getRowsForCharting_YearFlexible(int year, int month, int day){
        String query = "SELECT " +
                "strftime('%m', a.created) as month, "+
                "strftime('%Y', a.created) as year, "+
                "tmp.weight as weight " +
                "\n" +
                "FROM " + TABLE_BMI_VALUES + " a \n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight FROM " + TABLE_BMI_VALUES + " b \n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created)" +
                "\n" +
                "order by b.created) as tmp ON a.id = tmp.id" +
                "\n" +
                "\n" +
                "WHERE a.created <= '" + year + "-" + Functions.Right("00" + month, 2) + "-" + Functions.Right("00" + day, 2) + " 23:59:59'" +
                "order by a.created desc";

        return DBHelper.ToList(mContext, BMI.class, query);
    }

    /**
     * Last entry of each calendar day over the whole table, newest first, at most limit rows.
     */
    public ArrayList<BMI> getRowsForCharting_MonthFlexible(DateTime day, int limit){
        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "strftime('%Y', a.created) as year, "+
                "a.weight as weight "+
                "FROM " + TABLE_BMI_VALUES + " a" +
                "\n" +
                "\n" +
                "INNER JOIN (SELECT b.id, MAX(b.created) as created, b.weight " +
                "FROM " + TABLE_BMI_VALUES + " b " +
                "\n" +
                "group by strftime('%m', b.created), strftime('%Y', b.created), strftime('%d', b.created) " +
                "\n" +
                "order by b.created) as tmp ON a.id = tmp.id" +
                "\n" +
                "\n" +
                "\n" +
                "order by a.created desc "+
                "LIMIT "+limit;


        return DBHelper.ToList(mContext, BMI.class, query);
    }

    /**
     * Newest entry before the start of the given day, selected as day, month and weight.
     */
    public ArrayList<BMI> getRowsForCharting_Month_Prev(int year, int month, int day) {

        String query = "SELECT " +
                "strftime('%d', a.created) as day, "+
                "strftime('%m', a.created) as month, "+
                "a.weight as weight "+
                "FROM " + TABLE_BMI_VALUES + " a " +
                "WHERE a.created < '"+year+"-"+Functions.Right("00"+month, 2)+"-"+Functions.Right("00"+day, 2)+"' "+
                "order by created desc LIMIT 1";

        return DBHelper.ToList(mContext, BMI.class, query);
    }


    /**
     * Expects an existing id: when nothing matches, get(0) throws IndexOutOfBoundsException. "ID"
     * matches the id column because SQLite column names are case-insensitive.
     */
    public BMI getBMI(int id){
        ArrayList<BMI> bmis = DBHelper.ToList(mContext, BMI.class, "SELECT * FROM " + TABLE_BMI_VALUES + " WHERE ID="+id +" order by created desc" );

        return bmis.get(0);
    }
    /**
     * Rewrites all entries only when options is true; false does nothing. convertUnit true turns
     * pounds into kilograms and gives every row the one height passed in centimetres; false turns
     * kilograms into pounds at 2.2046 (80 kg becomes 176.4), sets height to 0 and stores feet and
     * inches, which is the state checkForHeightInFt later reads as imperial.
     */
    public void updateAllEntries(boolean options,boolean convertUnit, double height, int heightFt, int heightInch) {
        if(options) {
            if (convertUnit) { // convert to metric
                String updateQuery = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                        COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 0.453592, 1), " +
                        COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 0.453592, 1), " +
                        COLUMN_HEIGHT + " =  " + height;
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL(updateQuery);
                db.close();

            } else { // convert to imperial
                String updateQuery = "UPDATE " + TABLE_BMI_VALUES + " SET " +
                        COLUMN_WEIGHT + " = round(" + COLUMN_WEIGHT + " * 2.2046, 1), " +
                        COLUMN_DESIRED_WEIGHT + " = round(" + COLUMN_DESIRED_WEIGHT + " * 2.2046, 1), " +
                        COLUMN_HEIGHT + " = 0, " +
                        COLUMN_HEIGHT_FT + "=" + heightFt + ", " +
                        COLUMN_HEIGHT_INCH + "=" + heightInch;
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL(updateQuery);
                db.close();
            }
        }
    }

}
