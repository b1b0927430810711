package de.fenbeza.aktibmi.classes;

import org.joda.time.DateTime;

/**
 * One row of the table named by table (the profile); DBHelper maps columns to these fields by their exact names.
 */
public class User {
    public static String table = "tbl_main_values";
    public int id;
    public int uid;
    public int gender;
    public int purchased;
    public DateTime birthday;
    public String image;
    public String name;
    public String stagedate;
}
