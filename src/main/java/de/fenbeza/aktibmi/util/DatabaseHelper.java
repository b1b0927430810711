/*
 * Creates or extends the SQLite table named by a class's static "table" field so that it has one
 * column for each field of a mapped type. Init checks for the table with existTable, then either
 * issues CREATE TABLE with every mapped field or ALTER TABLE ADD COLUMN for each mapped field the
 * table lacks. It works through a DBHandler it makes itself, opens the database with
 * getWritableDatabase and closes the handler once the table has been handled.
 */
package de.fenbeza.aktibmi.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHelper  {

    public static <T> void Init(Context context, Class<T> cls)
    {
        DBHandler helper = new DBHandler(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String objectTitle = "";
        try {
            objectTitle = (String)cls.getDeclaredField("table").get(cls);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (objectTitle != null && objectTitle != "") {
            boolean table_exists = existTable(db, objectTitle);

            StringBuilder builder = new StringBuilder();


            Field[] fields = cls.getDeclaredFields();


            if (!table_exists) {
                //region CREATE TABLE
                List<String> columns = new ArrayList<String>();
                builder = builder.append("CREATE TABLE " + objectTitle + "(");
                for (Field field : fields) {
                    String type = "";
                    // Only boxed Double maps to DECIMAL(18,2), so a primitive double field gets no
                    // column; java.util.Date maps to DATETIME, and Joda DateTime fields are
                    // skipped.
                    if (field.getType() == Integer.TYPE || field.getType() == Boolean.TYPE)
                        type = "INTEGER";
                    else if (field.getType() == Double.class)
                        type = "DECIMAL(18,2)";
                    else if (field.getType() == Date.class)
                        type = "DATETIME";
                    else if (field.getType() == String.class)
                        type = "TEXT";

                    if (type != "" && !field.getName().equals("table")) {
                        String additionalAttrib = "";
                        // As in DBHelper, a field named ID becomes the autoincrementing primary
                        // key; the other columns carry no constraint.
                        if (field.getName().equals("ID"))
                            additionalAttrib = "PRIMARY KEY AUTOINCREMENT";
                        columns.add(field.getName() + " " + type + " " + additionalAttrib);
                    }

                }
                builder = builder.append(TextUtils.join(", ", columns) + ");");
                db.execSQL(builder.toString());
                //endregion
            } else {
                for (Field field : fields) {
                    String type = "";
                    if (field.getType() == Integer.TYPE || field.getType() == Boolean.TYPE)
                        type = "INTEGER";
                    else if (field.getType() == Double.class)
                        type = "DECIMAL(18,2)";
                    else if (field.getType() == Date.class)
                        type = "DATETIME";
                    else if (field.getType() == String.class)
                        type = "TEXT";

                    if (type != "" && !field.getName().equals("table")) {
                        Cursor cursor = db.rawQuery("SELECT * FROM " + objectTitle + " LIMIT 1", null);
                        // Virtual is not checked here, so every mapped field the table lacks is
                        // added, and an exception from ALTER TABLE passes to the caller.
                        if (cursor.getColumnIndex(field.getName()) == -1) {
                            db.execSQL("ALTER TABLE " + objectTitle + " ADD COLUMN " + field.getName() + " " + type + ";");
                        }
                        if (cursor != null) cursor.close();
                    }
                }
            }

            helper.close();
        }
    }


    /**
     * Returns true when sqlite_master has at least one table entry with this name, and false for a
     * null name, a null database or a closed database.
     */
    public static boolean existTable(SQLiteDatabase db, String table)
    {
        if (table == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String [] {"table", table});
        boolean exist = false;

        if (cursor != null && cursor.moveToFirst())
        {
            while (cursor.isAfterLast() == false) {
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String tbl_name = cursor.getString(cursor.getColumnIndex("tbl_name"));
                int root = cursor.getInt(cursor.getColumnIndex("rootpage"));
                String sql = cursor.getString(cursor.getColumnIndex("sql"));

                cursor.moveToNext();
                exist = true;
            }
        }
        cursor.close();

        return exist;
    }
}
