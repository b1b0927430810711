/*
 * Maps SQLite rows to Java objects or Capacitor JS objects and back, using reflection over a model
 * class's declared fields whose names match column names. Every public method that touches the
 * database calls DBHandler.initializeInstance, takes the database from openDatabase and returns it
 * with closeDatabase, so those calls stay paired. Model classes carry a table field naming their
 * table, and Commit also reads Insert and ID fields to choose between insert and update. Init
 * creates the table, or adds columns the table lacks, so it needs to run before the other methods
 * rely on those columns.
 */
package com.fenbeza.aktibmi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;

import de.fenbeza.aktibmi.classes.BMI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DBHelper
{
    /**
     * Marks a model field that Init leaves out when it creates or extends the table; RUNTIME
     * retention is required because Init looks it up with getAnnotation while running.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Virtual
    {
    }

    /**
     * Copies column i of the cursor's current row into an int field on object, so the cursor must
     * already be positioned on a row.
     */
    public static void mh_setInt(Field field, Object object, Cursor cursor, int i) throws IllegalAccessException
    {
        field.set(object, cursor.getInt(i));
    }

    /**
     * Runs a raw query and turns each row into a JSObject keyed by column name, choosing the value
     * type per cell from the cursor: floats as double, integers as int, strings as String. NULL
     * and blob cells are left out of the object because the switch has no case for them, and a
     * query with no rows gives an empty array.
     */
    public static JSArray ToList(Context context, String query)
    {
        DBHandler.initializeInstance(context);
        SQLiteDatabase database = DBHandler.getInstance().openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        JSArray list = new JSArray();
        // Parsing in UTC keeps the stored wall-clock digits unchanged; the offset subtraction
        // below then turns them into a UTC instant, which the ISO formatter prints with a Z
        // suffix.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH).withZoneUTC();
        DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();

        // The default time zone, whose offset is subtracted from stored "created"/"birthday" values
        DateTimeZone tz = DateTimeZone.getDefault();

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                String[] columnNames = cursor.getColumnNames();
                while (!cursor.isAfterLast())
                {
                    JSObject obj = new JSObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++)
                    {
                        int type = cursor.getType(i);

                        switch (type)
                        {
                            case Cursor.FIELD_TYPE_FLOAT:
                            {
                                obj.put(columnNames[i], cursor.getDouble(i));
                            }
                            break;
                            case Cursor.FIELD_TYPE_INTEGER:
                            {
                                obj.put(columnNames[i], cursor.getInt(i));
                            }
                            break;
                            case Cursor.FIELD_TYPE_STRING:
                            {
                                // Only these two column names get date conversion, and any other
                                // text column passes through unchanged; text that doesn't match
                                // yyyy-MM-dd HH:mm:ss makes parseDateTime throw.
                                if (Objects.equals(columnNames[i], "created") || Objects.equals(columnNames[i], "birthday"))
                                {
                                    String dbDate = cursor.getString(i);
                                    DateTime dt = format.parseDateTime(dbDate);
                                    // The offset is the one in force at each row's local time, so
                                    // summer and winter rows each get their own. For example, at
                                    // UTC+2 (7,200,000 ms), stored 10:00:00 is printed as
                                    // 08:00:00.000Z.
                                    obj.put(columnNames[i], dateTimeFormatter.print(dt.minusMillis(tz.getOffsetFromLocal(dt.getMillis()))));
                                }
                                else
                                {
                                    obj.put(columnNames[i], cursor.getString(i));
                                }
                            }
                            break;
                        }
                    }

                    list.put(obj);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        // closeDatabase runs even when the cursor is null, balancing the openDatabase call above.
        DBHandler.getInstance().closeDatabase();
        return list;
    }

    /**
     * Builds one instance of classType per row. BMI rows are filled by a fixed column-by-name
     * path, and any other class is filled reflectively through set for each declared field that
     * has a matching column. Rows whose instance can't be created are logged and skipped, so the
     * result may be shorter than the row count.
     */
    public static <T> ArrayList<T> ToList(Context context, Class<T> classType, String query)
    {
        Field[] declaredFields = classType.getDeclaredFields();
        DBHandler.initializeInstance(context);
        SQLiteDatabase database = DBHandler.getInstance().openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        ArrayList<T> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst())
        {
            // Each BMI column index is resolved once before the loop; -1 marks a column the query
            // didn't select, which leaves that field at its Java default.
            if (classType == BMI.class)
            {
                int icreated = cursor.getColumnIndex("created");
                int ilast_modified = cursor.getColumnIndex("last_modified");

                int iuid = cursor.getColumnIndex("uid");
                int idesired_weight = cursor.getColumnIndex("desired_weight");
                int iheight = cursor.getColumnIndex("height");
                int iweight = cursor.getColumnIndex("weight");
                int iid = cursor.getColumnIndex("id");
                int idescription = cursor.getColumnIndex("description");
                int ifat = cursor.getColumnIndex("fat");
                int imuscle = cursor.getColumnIndex("muscle");
                int iwater = cursor.getColumnIndex("water");
                int iwaist = cursor.getColumnIndex("waist");
                int ihip = cursor.getColumnIndex("hip");
                int ibelly = cursor.getColumnIndex("belly");
                int ichest = cursor.getColumnIndex("chest");
                int imonth = cursor.getColumnIndex("month");
                int iday = cursor.getColumnIndex("day");
                int iyear = cursor.getColumnIndex("year");

                // Unlike the JS ToList, this formatter parses in the default zone with no offset
                // shift, so a stored 10:00:00 becomes 10:00 local time.
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

                while (!cursor.isAfterLast())
                {
                    BMI obj = new BMI();

                    // last_modified is read under the created check, so a query that selects
                    // created must also select last_modified.
                    if (icreated != -1)
                    {
                        // A NULL date stays null instead of being parsed.
                        obj.created = cursor.isNull(icreated) ? null : format.parseDateTime(cursor.getString(icreated));
                        obj.last_modified = cursor.isNull(ilast_modified) ? null : format.parseDateTime(cursor.getString(ilast_modified));
                    }
                    if (iuid != -1)
                        obj.uid = cursor.getInt(iuid);
                    if (idesired_weight != -1)
                        obj.desired_weight = cursor.getDouble(idesired_weight);
                    if (iheight != -1)
                        obj.height = cursor.getDouble(iheight);
                    if (iweight != -1)
                        obj.weight = cursor.getDouble(iweight);
                    if (iid != -1)
                        obj.id = cursor.getInt(iid);
                    if (idescription != -1)
                        obj.description = cursor.getString(idescription);
                    if (ifat != -1)
                        obj.fat = cursor.getDouble(ifat);
                    if (imuscle != -1)
                        obj.muscle = cursor.getDouble(imuscle);
                    if (iwater != -1)
                        obj.water = cursor.getDouble(iwater);
                    if (iwaist != -1)
                        obj.waist = cursor.getDouble(iwaist);
                    if (ihip != -1)
                        obj.hip = cursor.getDouble(ihip);
                    if (ibelly != -1)
                        obj.belly = cursor.getDouble(ibelly);
                    if (ichest != -1)
                        obj.chest = cursor.getDouble(ichest);
                    if (imonth != -1)
                        obj.month = cursor.getInt(imonth);
                    if (iday != -1)
                        obj.day = cursor.getInt(iday);
                    if (iyear != -1)
                        obj.year = cursor.getInt(iyear);

                    // The unchecked cast holds because classType is BMI on this path.
                    list.add((T) obj);
                    cursor.moveToNext();
                }

                // This branch returns early, so the cursor and the database must be released here as
                // well.
                cursor.close();
                DBHandler.getInstance().closeDatabase();
                return list;
            }

            while (!cursor.isAfterLast())
            {
                try
                {
                    // newInstance needs an accessible no-argument constructor; otherwise the
                    // exception is caught below and this row is dropped.
                    T obj = classType.newInstance();
                    for (Field field : declaredFields)
                    {
                        // Fields are matched to columns by exact name, and a field without a
                        // column is left at its default.
                        int index = cursor.getColumnIndex(field.getName());

                        if (index > -1)
                        {
                            set(obj, field, cursor);
                        }
                    }

                    list.add(obj);
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                cursor.moveToNext();
            }
        }

        // Reached for an empty result, a null cursor or a non-BMI class; closeDatabase balances
        // the openDatabase call above.
        if (cursor != null)
            cursor.close();
        DBHandler.getInstance().closeDatabase();
        return list;
    }


    /**
     * Private method called by ToList method
     * Reads the column named like the field and stores it in the field, converted to the field's type.
     */
    private static <T> void set(Object obj, Field field, Cursor cursor)
    {
        try
        {
            // day, month and year are read as text and parsed to int, so a column holding "07"
            // becomes 7; a NULL leaves the field unchanged, and non-numeric text throws into the
            // catch below.
            if (field.getName().equals("day")
                    || field.getName().equals("month")
                    || field.getName().equals("year"))
            {
                String val = cursor.getString(cursor.getColumnIndex(field.getName()));
                if (val != null)
                    field.set(obj, Integer.parseInt(val));
            }
            else if (field.getType() == String.class)
            {
                field.set(obj, cursor.getString(cursor.getColumnIndex(field.getName())));
            }
            else if (field.getType() == int.class)
            {
                field.set(obj, cursor.getInt(cursor.getColumnIndex(field.getName())));
            }
            else if (field.getType() == boolean.class)
            {
                // Booleans are stored as integers, and only a value above 0 reads as true.
                field.set(obj, cursor.getInt(cursor.getColumnIndex(field.getName())) > 0);
            }
            else if (field.getType() == double.class || field.getType() == Double.class)
            {
                field.set(obj, cursor.getDouble(cursor.getColumnIndex(field.getName())));
            }
            else if (field.getType() == DateTime.class)
            {
                // The text must match yyyy-MM-dd HH:mm:ss, the same pattern Commit writes, and is
                // parsed in the default time zone.
                String dateString = cursor.getString(cursor.getColumnIndex(field.getName()));
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);
                field.set(obj, formatter.parseDateTime(dateString));
            }
        }
        catch (Exception ex)
        {
            // A failure on one field is logged and skips only that field, so the rest of the
            // object is still filled.
            ex.printStackTrace();
        }
    }

    /**
     * Saves one object: reads its table name, Insert flag and ID through reflection, collects each
     * field that has a matching column and a supported type into ContentValues, then inserts or
     * updates. The three lookups share one try, so they stop at the first missing field; if table
     * isn't found the name stays empty and nothing is written. After an insert the new row id is
     * written back into ID.
     */
    public static <T> void Commit(Context context, T obj)
    {
        boolean dbinsert = false;
        String table = "";
        int id = 0;

        ContentValues values = new ContentValues();

        Field[] fields = obj.getClass().getDeclaredFields();

        try
        {
            table = (String) obj.getClass().getDeclaredField("table").get(obj);
            dbinsert = (boolean) obj.getClass().getDeclaredField("Insert").get(obj);
            id = (int) obj.getClass().getDeclaredField("ID").get(obj);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        if (table != null && table != "")
        {
            DBHandler.initializeInstance(context);

            SQLiteDatabase database = DBHandler.getInstance().openDatabase();
            // This query only supplies the table's column names, so fields without a column are
            // left out of the values.
            Cursor cursor = database.rawQuery("SELECT * FROM " + table, null);


            for (Field field : fields)
            {
                // Each field is handled in its own try, and failures are ignored so the remaining
                // fields still get saved.
                try
                {
                    // ID never goes into the values; it only selects between insert and update.
                    if (!field.getName().equals("ID"))
                    {
                        if (cursor.getColumnIndex(field.getName()) > -1)
                        {
                            if (field.getType() == String.class)
                            {
                                values.put(field.getName(), (String) field.get(obj));
                            }
                            else if (field.getType() == int.class)
                            {
                                values.put(field.getName(), (Integer) field.get(obj));
                            }
                            else if (field.getType() == boolean.class)
                            {
                                values.put(field.getName(), (Boolean) field.get(obj));
                            }
                            else if (field.getType() == Double.class || field.getType() == double.class)
                            {
                                values.put(field.getName(), (Double) field.get(obj));
                            }
                            else if (field.getType() == DateTime.class)
                            {
                                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);
                                if (field.get(obj) == null)
                                {
                                    // A null DateTime is stored as SQL NULL.
                                    values.putNull(field.getName());
                                }
                                else
                                    values.put(field.getName(), formatter.print((DateTime) field.get(obj)));
                            }
                        }
                    }
                }
                catch (Exception ex)
                {

                }
            }
            cursor.close();

            // An object with ID 0 is inserted, while one with ID 12 and Insert false updates the
            // row where id=12.
            if (id == 0 || dbinsert)
            {
                // insert returns the new row id, or -1 on error, and that value is stored back
                // into ID.
                long valueID = database.insert(table, null, values);
                try
                {
                    obj.getClass().getDeclaredField("ID").set(obj, (int) valueID);
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchFieldException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                database.update(table, values, "id=" + id, null);
            }

            DBHandler.getInstance().closeDatabase();
        }
    }

    /**
     * Deletes the row whose id equals the object's ID field from the table named by its table
     * field. The two lookups use separate tries, so a missing ID leaves id at 0 and the statement
     * targets id=0.
     */
    public static <T> void Delete(Context context, T obj)
    {
        String table = "";
        int id = 0;

        try
        {
            table = (String) obj.getClass().getDeclaredField("table").get(obj);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        try
        {
            id = (int) obj.getClass().getDeclaredField("ID").get(obj);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        DBHandler.initializeInstance(context);

        SQLiteDatabase database = DBHandler.getInstance().openDatabase();
        database.execSQL("delete from " + table + " where id=" + id);

        DBHandler.getInstance().closeDatabase();
    }

    /**
     * Prepares the database for classType: loads names through Functions.LoadNames and runs
     * DBHandler's CheckForUnitAndUpdate. It then creates the table named by the class's table
     * field, or, if that table exists, adds a column for each supported field it lacks. int and
     * boolean map to INTEGER, double or Double to DECIMAL(18,2), DateTime to DATETIME and String
     * to TEXT, and other types get no column.
     */
    public static <T> void Init(Context context, Class<T> classType)
    {
        Functions.LoadNames(context);

        DBHandler.initializeInstance(context);

        DBHandler.getInstance().CheckForUnitAndUpdate(context);

        SQLiteDatabase database = DBHandler.getInstance().openDatabase();
        String table = "";
        try
        {
            // Field.get ignores its argument for a static field, which is why the Class object
            // itself can be passed.
            table = (String) classType.getDeclaredField("table").get(classType);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        if (table != null && table != "")
        {
            boolean tableDoesExist = TableExists(database, table);

            StringBuilder createString = new StringBuilder();
            Field[] fields = classType.getDeclaredFields();
            ArrayList<String> arguments = new ArrayList<>();

            // A new table gets one column per field of a supported type. Other types, fields
            // marked Virtual and the static table field are skipped.
            if (!tableDoesExist)
            {
                createString.append("CREATE TABLE ").append(table).append("(");
                for (int i = 0; i < fields.length; i++)
                {
                    Field field = fields[i];
                    String field_type = "";

                    if (field.getType() == int.class || field.getType() == boolean.class)
                    {
                        field_type = "INTEGER";
                    }
                    else if (field.getType() == Double.class || field.getType() == double.class)
                    {
                        field_type = "DECIMAL(18,2)";
                    }
                    else if (field.getType() == DateTime.class)
                    {
                        field_type = "DATETIME";
                    }
                    else if (field.getType() == String.class)
                    {
                        field_type = "TEXT";
                    }

                    if (field_type != "")
                    {
                        if (!field.getName().equals("table") && field.getAnnotation(Virtual.class) == null)
                        {
                            String other = "";
                            // Only a field named exactly id becomes the key, giving "id INTEGER
                            // PRIMARY KEY AUTOINCREMENT"; other columns end in a trailing space,
                            // such as "weight DECIMAL(18,2) ".
                            if (field.getName().equals("id"))
                                other = "PRIMARY KEY AUTOINCREMENT";

                            arguments.add(field.getName() + " " + field_type + " " + other);
                        }
                    }
                }

                createString.append(TextUtils.join(", ", arguments));
                createString.append(");");
                database.execSQL(createString.toString());
            }
            else
            {
                // For an existing table, each supported field is checked against the current
                // columns and appended with ALTER TABLE when missing; existing columns are never
                // removed or retyped.
                for (int i = 0; i < fields.length; i++)
                {
                    Field field = fields[i];
                    String field_name = field.getName();
                    String field_type = "";

                    if (field.getType() == int.class || field.getType() == boolean.class)
                    {
                        field_type = "INTEGER";
                    }
                    else if (field.getType() == Double.class || field.getType() == double.class)
                    {
                        field_type = "DECIMAL(18,2)";
                    }
                    else if (field.getType() == DateTime.class)
                    {
                        field_type = "DATETIME";
                    }
                    else if (field.getType() == String.class)
                    {
                        field_type = "TEXT";
                    }

                    if (field_type != "")
                    {
                        if (!field.getName().equals("table"))
                        {
                            // The column list is re-read for each field, so it includes columns
                            // added earlier in this loop.
                            Cursor cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 1", null);
                            if (cursor.getColumnIndex(field_name) == -1 && field.getAnnotation(Virtual.class) == null)
                            {
                                // A failed ALTER is ignored so the remaining fields are still
                                // checked.
                                try
                                {
                                    database.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + field_type + ";");
                                }
                                catch (Exception ex)
                                {

                                }
                            }
                            if (cursor != null)
                                cursor.close();
                        }
                    }
                }
            }
        }

        DBHandler.getInstance().closeDatabase();
    }

    /**
     * Looks the name up in sqlite_master with bound parameters and reports whether any row came
     * back; a null name, null database or closed database gives false without querying.
     */
    public static boolean TableExists(SQLiteDatabase db, String tableName)
    {
        boolean tableDoesExist = false;

        if (tableName == null || db == null || !db.isOpen())
        {
            return false;
        }

        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});

        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    cursor.moveToNext();
                    tableDoesExist = true;
                }
            }
        }

        cursor.close();

        return tableDoesExist;
    }

    /**
     * Runs a query and returns column 0 of its last row as int, or 0 when there are no rows; for
     * example, a SELECT COUNT(*) returns the count from its single row.
     */
    public static int GetInt(Context context, String query)
    {
        DBHandler.initializeInstance(context);
        SQLiteDatabase database = DBHandler.getInstance().openDatabase();
        int r = 0;

        Cursor cursor = database.rawQuery(query, new String[]{});

        if (cursor != null && cursor.moveToFirst())
        {
            while (!cursor.isAfterLast())
            {
                r = cursor.getInt(0);
                cursor.moveToNext();
            }
        }

        cursor.close();

        DBHandler.getInstance().closeDatabase();
        return r;
    }
}
