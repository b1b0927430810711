/*
 * Maps between SQLite tables and plain Java objects by reflection, pairing each declared field
 * with the column of the same name. Init creates a table from a class's fields or adds the columns
 * it lacks. ToList runs a query and builds one object per result row. Commit inserts or updates an
 * object's row and Delete removes it; both find the table through the object's "table" field and
 * the row through its "ID" field. All these methods get the database from the shared DBHandler
 * instance, and dates are stored as text in the pattern "yyyy-MM-dd HH:mm:ss".
 */
package de.fenbeza.aktibmi.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.fenbeza.aktibmi.classes.BMI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DBHelper {
    /**
     * Marks a field that Init must not add as a column to a table that already exists; runtime
     * retention is what lets getAnnotation see it.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Virtual {

    }

    /**
     * Reads the int at columnindex in the cursor's current row and stores it in field of Instance;
     * an inaccessible field makes Field.set throw IllegalAccessException, which goes to the
     * caller.
     */
    public static void mh_setInt(Field field, Object Instance, Cursor cursor, int columnindex) throws IllegalAccessException
    {
        int value =
                cursor.getInt(columnindex);
        field.set(Instance, value);
    }


    /**
     * Returns one T per result row of query, or an empty list when the cursor is null or has no
     * rows. BMI rows are mapped by hand; for any other class, each declared field whose name
     * matches a result column is filled through set. The cursor is closed and closeDatabase is
     * called before returning, so the caller gets only the built objects.
     */
    public static <T> ArrayList<T> ToList(Context context, Class<T> cls, String query)
    {
        Field[] fields = cls.getDeclaredFields();
        DBHandler.initializeInstance(context);

        Cursor cursor = DBHandler.getInstance().openDatabase().rawQuery(query, null);

        ArrayList<T> result = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()){
            // Column indexes are looked up once, before the row loop; a column the query did not
            // select gives -1, and its BMI field keeps the value the BMI constructor gave it.
            if (cls == BMI.class) {
                int uid = cursor.getColumnIndex("uid");
                int desired_weight = cursor.getColumnIndex("desired_weight");
                int height = cursor.getColumnIndex("height");
                int weight = cursor.getColumnIndex("weight");
                int id = cursor.getColumnIndex("id");
                int description = cursor.getColumnIndex("description");
                int fat = cursor.getColumnIndex("fat");
                int muscle = cursor.getColumnIndex("muscle");
                int water = cursor.getColumnIndex("water");
                int waist = cursor.getColumnIndex("waist");
                int hip = cursor.getColumnIndex("hip");
                int belly = cursor.getColumnIndex("belly");
                int chest = cursor.getColumnIndex("chest");
                int created = cursor.getColumnIndex("created");
                int last_modified = cursor.getColumnIndex("last_modified");
                int inmonth = cursor.getColumnIndex("month");
                int inyear = cursor.getColumnIndex("year");
                int inday = cursor.getColumnIndex("day");

                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);


                while (!cursor.isAfterLast()) {
                    BMI inst = new BMI();
                    // Both timestamps are read under the check on created alone; text that does
                    // not fit the pattern makes parseDateTime throw, and nothing in this method
                    // catches it.
                    if (created != -1)
                    {
                        String createdstring = cursor.getString(created);
                        String last_modifiedstring = cursor.getString(last_modified);
                        DateTime dtcreated, dtlast_modified;
                        dtcreated = fmt.parseDateTime(createdstring);
                        dtlast_modified  = fmt.parseDateTime(last_modifiedstring);
                        inst.created = dtcreated;
                        inst.last_modified = dtlast_modified;

                    }

                    if (uid != -1) inst.uid = cursor.getInt(uid);
                    if (weight != -1) inst.weight = cursor.getDouble(weight);
                    if (desired_weight != -1) inst.desired_weight = cursor.getDouble(desired_weight);
                    if (height != -1) inst.height = cursor.getDouble(height);
                    if (id != -1) inst.id = cursor.getInt(id);
                    if (description != -1) inst.description = cursor.getString(description);
                    if (fat != -1) inst.fat = cursor.getDouble(fat);
                    if (muscle != -1) inst.muscle = cursor.getDouble(muscle);
                    if (water != -1) inst.water = cursor.getDouble(water);
                    if (waist != -1) inst.waist = cursor.getDouble(waist);
                    if (hip != -1) inst.hip = cursor.getDouble(hip);
                    if (belly != -1) inst.belly = cursor.getDouble(belly);
                    if (chest != -1) inst.chest = cursor.getDouble(chest);

                    if (inmonth != -1) inst.month = cursor.getInt(inmonth);
                    if (inday != -1) inst.day = cursor.getInt(inday);
                    if (inyear != -1) inst.year = cursor.getInt(inyear);



                    // The unchecked cast holds because this branch runs only when cls is
                    // BMI.class, so T is BMI.
                    result.add((T) inst);
                    cursor.moveToNext();

                }
            }
            else {
                while (!cursor.isAfterLast()) {
                    try {
                        // cls needs an accessible no-argument constructor; if construction fails,
                        // the stack trace is printed, the row is skipped and the loop still moves
                        // on to the next row.
                        T instance = cls.newInstance();
                        for (Field field : fields) {
                            String name = field.getName();
                            int columnindex = cursor.getColumnIndex(name);
                            // Only fields with a matching column are touched, so a query selecting
                            // two columns fills just those two fields and leaves the rest at their
                            // defaults.
                            if (columnindex > -1) {
                                DBHelper.set(instance, field, cursor);
                            }

                        }
                        result.add(instance);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
        }
        if (cursor != null) cursor.close();
        // Closing here, after the cursor, means the database is released whether or not any row
        // was read.
        DBHandler.getInstance().closeDatabase();
        return result;
    }

    /**
     * Copies the column named like field from the current row, choosing the getter by field type:
     * String, primitive int, boolean, double or Double, and DateTime parsed from the date pattern.
     * A field of any other type, including boxed Integer, is left unchanged. Every exception is
     * printed and swallowed, so a bad column leaves only that field at its old value.
     */
    private static <T> void set(Object instance , Field field, Cursor cursor){
        try {
            // day, month and year are read as text and parsed to int
            if (field.getName().equals("day") || field.getName().equals("month") || field.getName().equals("year"))
            {
                // A NULL column leaves the field unchanged; text such as "07" is stored as 7, and
                // non-numeric text throws NumberFormatException, which the catch below absorbs.
                String temp = cursor.getString(cursor.getColumnIndex(field.getName()));
                if (temp != null) field.set(instance, Integer.parseInt(temp));
                return;
            }

            // For the boolean branch any non-zero integer counts as true, so a stored 2 gives true
            // and 0 gives false.
            if (field.getType() == String.class)
                field.set(instance, cursor.getString(cursor.getColumnIndex(field.getName())));
            else if (field.getType()== Integer.TYPE)
                field.set(instance, cursor.getInt(cursor.getColumnIndex(field.getName())));
            else if (field.getType()== Boolean.TYPE)
                field.set(instance, (cursor.getInt(cursor.getColumnIndex(field.getName())) > 0) ? true : false);
            else if (field.getType() == Double.TYPE || field.getType() == Double.class)
                field.set(instance, cursor.getDouble(cursor.getColumnIndex(field.getName())));
            else if (field.getType() == DateTime.class){
                String date = cursor.getString(cursor.getColumnIndex(field.getName()));
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);
                field.set(instance,  fmt.parseDateTime(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes item to its table: reads the table name, the Insert flag and ID by reflection, then
     * builds ContentValues from every field whose name is a column of that table. It inserts when
     * ID is 0 or Insert is true and writes the new row id back into ID; otherwise it updates the
     * row whose id equals ID. When no table name is found, nothing is written.
     */
    public static <T> void Commit(Context context, T item)
    {
        ContentValues values = new ContentValues();
        Class<?> cls = item.getClass();
        Field[] fields = cls.getDeclaredFields();
        String objectTitle = "";
        boolean insert = false;
        int ID = 0;

        try {
            // The three lookups share one try, so the first failure skips the rest: a missing
            // "table" field leaves "" and nothing is written, and a missing "Insert" field leaves
            // ID at 0, which leads to an insert.
            objectTitle = (String)item.getClass().getDeclaredField("table").get(item);
            insert = (boolean)item.getClass().getDeclaredField("Insert").get(item);
            ID = (int)item.getClass().getDeclaredField("ID").get(item);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (objectTitle != null && objectTitle != "") {

            DBHandler.initializeInstance(context);
            SQLiteDatabase db = DBHandler.getInstance().openDatabase();

            // The query serves only to learn the table's column names from the cursor; no row is
            // read, so it works on an empty table as well.
            Cursor cursor = db.rawQuery("SELECT * FROM " + objectTitle, null);

            for (Field field : fields)
            {
                try {
                    // ID never goes into values, so the database assigns the key on insert and an
                    // update never changes it.
                    if (field.getName().equals("ID")) continue;
                    int columnindex = cursor.getColumnIndex(field.getName());
                    if (columnindex > -1) {
                        // A field whose type fits no branch is not written, and an exception on
                        // one field is swallowed so the remaining fields are still copied.
                        if (field.getType() == String.class)
                            values.put(field.getName(), (String) field.get(item));
                        else if (field.getType() == Integer.TYPE)
                            values.put(field.getName(), (int) field.get(item));
                        else if (field.getType() == Boolean.TYPE)
                            values.put(field.getName(), (boolean) field.get(item));
                        else if (field.getType() == Double.TYPE || field.getType() == Double.class)
                            values.put(field.getName(), (Double) field.get(item));
                        else if (field.getType() == DateTime.class) {
                            DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);
                            if (field.get(item) == null)
                            {
                                // A null DateTime is stored as the four-letter text "null", not as
                                // SQL NULL.
                                values.put(field.getName(), "null");
                            }
                            else {
                                values.put(field.getName(), fmt.print((DateTime) field.get(item)));
                            }
                        }
                    }

                }
                catch (Exception ex){
                }
            }
            cursor.close();
            // a new row is written when there is no ID yet or Insert is set
            if (ID == 0 || insert) {
                // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value is
                // cast to int and stored in the item's ID field.
                long inserted = db.insert(objectTitle, null, values);
                try {
                    item.getClass().getDeclaredField("ID").set(item, (int) inserted);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            else {
                // SQLite column names are case-insensitive, so "id" here matches an ID column made
                // by Init.
                db.update(objectTitle, values, "id=" + ID, null);
            }
            DBHandler.getInstance().closeDatabase();
        }
    }

    /**
     * Deletes the row whose id equals the item's ID from the table named in its "table" field. The
     * two lookups have separate try blocks, so one failing does not stop the other, and unlike
     * Commit the statement runs even when a lookup failed, using "" or 0.
     */
    public static <T> void Delete(Context context, T item)
    {
        String tablename = "";
        int id = 0;
        try {
            tablename = (String)item.getClass().getDeclaredField("table").get(item);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            id = (int)item.getClass().getDeclaredField("ID").get(item);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        DBHandler.initializeInstance(context);
        SQLiteDatabase db = DBHandler.getInstance().openDatabase();
        db.execSQL("delete from " + tablename + " where id="+id);
        DBHandler.getInstance().closeDatabase();
    }

    /**
     * Makes the table for cls ready: after the two DBHandler and Functions calls, it either
     * creates the table with one column per mapped field or adds each mapped, non-Virtual field
     * the table lacks. Existing columns are never dropped or retyped.
     */
    public static <T> void Init(Context context, Class<T> cls)
    {
        Functions.LoadNames(context);

        DBHandler.initializeInstance(context);
        DBHandler.getInstance().CheckForUnitAndUpdate(context);


        SQLiteDatabase db = DBHandler.getInstance().openDatabase();
        String objectTitle = "";
        try {
            // The "table" field must be static here, since get receives the Class object rather
            // than an instance.
            objectTitle = (String)cls.getDeclaredField("table").get(cls);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (objectTitle != null && objectTitle != "") {
            boolean table_exists = TableExists(db, objectTitle);

            StringBuilder builder = new StringBuilder();


            Field[] fields = cls.getDeclaredFields();


            if (!table_exists) {
                //region CREATE TABLE
                List<String> columns = new ArrayList<String>();
                builder = builder.append("CREATE TABLE " + objectTitle + "(");
                for (Field field : fields) {
                    String type = "";
                    // int and boolean map to INTEGER, double and Double to DECIMAL(18,2), DateTime
                    // to DATETIME and String to TEXT; other types and the "table" field get no
                    // column. For int ID, String name and double weight the statement is "CREATE
                    // TABLE t(ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , weight
                    // DECIMAL(18,2) );".
                    if (field.getType() == Integer.TYPE || field.getType() == Boolean.TYPE)
                        type = "INTEGER";
                    else if (field.getType() == Double.TYPE || field.getType() == Double.class)
                        type = "DECIMAL(18,2)";
                    else if (field.getType() == DateTime.class)
                        type = "DATETIME";
                    else if (field.getType() == String.class)
                        type = "TEXT";

                    if (type != "" && !field.getName().equals("table")) {
                        String additionalAttrib = "";
                        if (field.getName().equals("ID"))
                            additionalAttrib = "PRIMARY KEY AUTOINCREMENT";
                        columns.add(field.getName() + " " + type + " " + additionalAttrib);
                    }

                }
                builder = builder.append(TextUtils.join(", ", columns) + ");");
                db.execSQL(builder.toString());
                //endregion
            } else {
                //region CHECK IF ALL COLUMNS ARE EXISTING; AND PREPARE SQL COMMAND

                for (Field field : fields) {
                    String type = "";
                    String name = field.getName();

                    if (field.getType() == Integer.TYPE || field.getType() == Boolean.TYPE)
                        type = "INTEGER";
                    else if (field.getType() == Double.TYPE || field.getType() == Double.class)
                        type = "DECIMAL(18,2)";
                    else if (field.getType() == DateTime.class)
                        type = "DATETIME";
                    else if (field.getType() == String.class)
                        type = "TEXT";

                    if (type != "" && !field.getName().equals("table")) {
                        // The LIMIT 1 query is run again for each field and serves only to read
                        // the column names; a failing ALTER TABLE is ignored, so Init carries on
                        // with the next field.
                        Cursor cursor = db.rawQuery("SELECT * FROM " + objectTitle + " LIMIT 1", null);
                        if (cursor.getColumnIndex(name) == -1 && field.getAnnotation(Virtual.class) == null) {
                            try {
                                db.execSQL("ALTER TABLE " + objectTitle + " ADD COLUMN " + field.getName() + " " + type + ";");
                            } catch (Exception e) {

                            }
                        }
                        if (cursor != null) cursor.close();
                    }
                }
                //endregion
            }
            DBHandler.getInstance().closeDatabase();
        }
    }

    /**
     * Returns true when sqlite_master holds at least one table entry with this name, using bound
     * parameters; a null name, a null database or a closed database gives false without a query.
     */
    public static boolean TableExists(SQLiteDatabase db, String table)
    {
        if (table == null || db == null || !db.isOpen())
        {
            return false;
        }

        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String [] {"table", table});
        boolean exist = false;

        if (cursor != null && cursor.moveToFirst())
        {
            while (cursor.isAfterLast() == false) {
                cursor.moveToNext();
                exist = true;
            }
        }
        cursor.close();

        return exist;
    }

    /**
     * Runs query and returns column 0 of its last row, or 0 when there are no rows; for rows 3 and
     * then 5 the result is 5.
     */
    public static int GetInt(Context context, String query)
    {
        DBHandler.initializeInstance(context);
        SQLiteDatabase db = DBHandler.getInstance().openDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{});

        int returnvalue = 0;

        if (cursor != null && cursor.moveToFirst()){
            while (!cursor.isAfterLast()) {
                returnvalue = cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        DBHandler.getInstance().closeDatabase();
        return returnvalue;
    }

}
