/*
 * Model for one stored body measurement, whose fields DBHelper maps by name to columns of the
 * table named in the static table field, which Init keeps out of the schema.
 */
package de.fenbeza.aktibmi.classes;

import org.joda.time.DateTime;

public class BMI {
    public static String table = "tbl_bmi_values";
    public int id;
    public int uid;
    public double weight;
    public double height;
    public double desired_weight;
    public double fat;
    public double muscle;
    public double water;
    public double waist;
    public double hip;
    public double belly;
    public double chest;
    public DateTime created;
    public DateTime last_modified;
    public String description;
    public int purchased;
    public int month;
    public int year;
    public int week;
    public int day;
}
