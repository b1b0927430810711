package com.fenbeza.aktibmi;

/**
 * One row of the table named by table (the weigh-in reminder); DBHelper maps columns to these fields by their exact names.
 */
public class WeightReminder {
    public static String table = "tbl_weight_reminder";
    public int id;
    public int uid;
    public int checkReminder;
    public int day;
    public String time;
}
