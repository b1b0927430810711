/*
 * Holds the app's static helpers: typed getters and setters over SharedPreferences, unit
 * conversion and text formatting for weights and heights, a mapping from a BMI value to a gauge
 * angle, and a number-picker dialog. The helpers take weights in kilograms and heights in
 * centimetres. The display functions turn them into one of four weight units or two length units,
 * chosen by integer codes stored in preferences. NumberDialog ties these together: it seeds two
 * pickers from a value, converts the chosen parts back with convertWeightUnitToKG or
 * convertLengthUnitToCM, and hands the result to a callback, a button or the last database row.
 * All formatting methods share the static label arrays, which LoadNames replaces with localized
 * strings.
 */
package de.fenbeza.aktibmi.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.fragments.BMIFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

public class Functions {
    /**
     * Serves both as a preference file name and as the prefix for most keys below. The pro and
     * promo helpers write the same literal, so they share one file with the other keys for as long
     * as this field keeps its initial value.
     */
    public static String packageName = "de.fenbeza.aktibmi";

    /**
     * Absolute path of the app's private internal files directory.
     */
    public static String DataPath(Context conn) {
        return conn.getFilesDir().getAbsolutePath();
    }

    /**
     * Whole numbers print without a fraction, so 72.0 gives "72". Other values use the double's
     * own string form, so 72.5 gives "72.5". Comparing the value with its long cast is what
     * detects a whole number.
     */
    public static String ConvertNumber(double p_Value) {
        Locale loc = Locale.GERMAN;
        if (Locale.getDefault().getLanguage().contains("en")) {
            loc = Locale.US;
        }
        long temp = (long) p_Value;
        if (p_Value == temp)
            return String.format(loc, "%d", temp);
        else
            return String.format(loc, "%s", p_Value);
    }

    /**
     * Whole values become plain integers, so 80.0 gives "80". Other values get one decimal in the
     * default locale, so 80.25 gives "80.3", or "80,3" under a German default.
     */
    public static String FormatNumber(double p_Value) {
        if (p_Value % 1 == 0) {
            return String.valueOf((int) p_Value);
        } else {
            return String.format("%.1f", p_Value);
        }
    }

    /**
     * Always shows one decimal place. The separator follows the app's configured language rather
     * than the JVM default: a dot when the language code contains "en", a comma otherwise. So 72.0
     * gives "72.0" or "72,0".
     */
    public static String FormatNumber(Activity conn, double p_Value) {
        Locale locale = conn.getApplicationContext().getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        if (lang.contains("en")) {
            return String.format(Locale.US, "%.1f", p_Value);
        } else {
            return String.format(Locale.GERMAN, "%.1f", p_Value);
        }
    }

    /**
     * The database-updated flag and the three unit settings live in a different preference file
     * from the packageName-based keys. After the key is removed, getDBUpdated falls back to false.
     */
    public static void deleteUpdated(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("de.aktiBMI.app.dbUpdated");
        editor.commit();
    }

    /**
     * commit writes synchronously, so the flag is on disk before the method returns.
     */
    public static void setDBUpdated(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.aktiBMI.app.dbUpdated", true);
        editor.commit();
    }

    /**
     * Stays false until setDBUpdated runs again after the last deleteUpdated.
     */
    public static boolean getDBUpdated(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.aktiBMI.app.dbUpdated", false);
    }

    public static boolean getGoogleDriveBackup(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getBoolean(packageName + ".googledrivebackup", false);
    }

    public static void setGoogleDriveBackup(Context p_Context, boolean p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(packageName + ".googledrivebackup", p_Value);
        editor.commit();
    }

    /**
     * Returns seconds since the epoch as written by setLastGoogleDriveBackup, or 0 if no backup
     * time was ever stored.
     */
    public static long getLastGoogleDriveBackup(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getLong(packageName + ".lastgoogledrivebackup", 0);
    }

    /**
     * Stores the current time in whole seconds, not milliseconds; getDiffLastGoogleDriveBackup
     * depends on that unit.
     */
    public static void setLastGoogleDriveBackup(Context p_Context) {
        Long cur_time = System.currentTimeMillis() / 1000;
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(packageName + ".lastgoogledrivebackup", cur_time);
        editor.commit();
    }

    /**
     * Returns whole days between now and the stored time, truncated: 3 days and 20 hours give 3.
     * With nothing stored, the default 0 makes this the number of days since the epoch. abs keeps
     * the result non-negative if the clock is behind the stored value.
     */
    public static long getDiffLastGoogleDriveBackup(Context p_Context) {
        Long cur_time = System.currentTimeMillis() / 1000;
        Long google_drive_backup = getLastGoogleDriveBackup(p_Context);
        // both times are stored in seconds
        return Math.abs(cur_time - google_drive_backup) / (DateUtils.DAY_IN_MILLIS / 1000);
    }

    /**
     * Returns seconds since the epoch as stored by setStatisticInsertTime, or 0 if never set.
     */
    public static long getStatisticInsertTime(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getLong(packageName + ".StatisticInsertTime", 0);
    }

    public static void setStatisticInsertTime(Context p_Context) {
        Long cur_time = System.currentTimeMillis() / 1000;
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(packageName + ".StatisticInsertTime", cur_time);
        editor.commit();
    }

    public static boolean getGoogleDriveBackupPopup(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getBoolean(packageName + ".googledrivebackuppopup", false);
    }

    public static void setGoogleDriveBackupPopup(Context p_Context, boolean p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(packageName + ".googledrivebackuppopup", p_Value);
        editor.commit();
    }

    public static boolean getGoogleFitPopup(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getBoolean(packageName + ".googlefitpopup", false);
    }

    public static void setGoogleFitPopup(Context p_Context, boolean p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(packageName + ".googlefitpopup", p_Value);
        editor.commit();
    }

    public static boolean getGoogleFit(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        return prefs.getBoolean(packageName + ".googlefit", false);
    }

    public static void setGoogleFit(Context p_Context, boolean p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(packageName + ".googlefit", p_Value);
        editor.commit();
    }

    /**
     * Clears the stored unit codes, after which unitForWeight and unitForLength return 0, meaning
     * kilograms and centimetres.
     */
    public static void deleteUnits(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("de.aktiBMI.app.useUnitKilograms");
        editor.remove("de.aktiBMI.app.unitWeight");
        editor.remove("de.aktiBMI.app.unitHeight");
        editor.commit();
    }

    /**
     * Returns the weight unit code, which every helper here uses as an index: 0 kg, 1 lb, 2 lb
     * plus oz, 3 st plus lb, in the order of unitWeightName. Defaults to 0.
     */
    public static int unitForWeight(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        return prefs.getInt("de.aktiBMI.app.unitWeight", 0);
    }

    public static void setWeightUnit(Context p_Context, int p_Unit) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("de.aktiBMI.app.unitWeight", p_Unit);
        editor.commit();
    }

    /**
     * Returns the length unit code: 0 for centimetres, 1 for feet plus inches. Defaults to 0.
     */
    public static int unitForLength(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        return prefs.getInt("de.aktiBMI.app.unitHeight", 0);
    }

    public static void setLengthUnit(Context p_Context, int p_Unit) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("de.aktiBMI.app.unitHeight", p_Unit);
        editor.commit();
    }

    /**
     * Default names for each unit code, indexed by the stored code; LoadNames replaces them with
     * localized strings.
     */
    public static String[] unitWeightName = {"kg", "lb", "lb+oz", "st+lb"};
    public static String[] unitLengthName = {"cm", "inch"};

    /**
     * Short suffixes appended after numbers. units holds kg, lb, oz, st at indexes 0 to 3, and
     * unitsLength holds cm, ft, inch. smallUnit is the gram suffix used by displaySmallUnit.
     * ApplyToTextView searches for these exact strings, so they must match what the display
     * functions append.
     */
    public static String[] units = {"kg", "lb", "oz", "st"};
    public static String[] unitsLength = {"cm", "ft", "inch"};
    public static String smallUnit = "g";

    /**
     * Must run before any display or dialog code if labels should be in the current language.
     * Array positions are unit codes, which is why the third weight name comes from unitName4 and
     * the fourth from unitName3. unitsLength[0] reuses the first length name.
     */
    public static void LoadNames(Context p_Context) {
        unitWeightName = new String[] { p_Context.getString(R.string.unitName1), p_Context.getString(R.string.unitName2),
        p_Context.getString(R.string.unitName4),p_Context.getString(R.string.unitName3)};
        unitLengthName = new String[] { p_Context.getString(R.string.unitLName1), p_Context.getString(R.string.unitLName2) };

        units = new String[] { p_Context.getString(R.string.unitDisp1), p_Context.getString(R.string.unitDisp2),
                               p_Context.getString(R.string.unitDisp3), p_Context.getString(R.string.unitDisp4) };
        unitsLength = new String[] { p_Context.getString(R.string.unitLName1), p_Context.getString(R.string.unitL1), p_Context.getString(R.string.unitL2) };

        smallUnit = p_Context.getString(R.string.unitDisp5);
    }

    /**
     * Abbreviated month names for January to December, in the default locale at the time the class
     * is loaded.
     */
    public static String[] months = new String[12];

    static {
        // Steps forward from January of a fixed year one month at a time. The loop stops when the
        // month number wraps back to 1, so it fills indexes 1 to 11 after index 0.
        DateTime month = new DateTime(2010, 1, 1, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        months[0] = sdf.format(month.toDate());

        month = month.plusMonths(1);
        int cur = 1;
        while (month.getMonthOfYear() > 1) {
            months[cur] = sdf.format(month.toDate());
            month = month.plusMonths(1);
            cur++;
        }
    }

    /**
     * Finds the earliest position at or after p_Start where any string from p_Find occurs in
     * p_Value, and writes that string's length into p_Len. On a tie the earlier array entry wins,
     * because the test is strictly less. Example: "72kg 5lb" with {kg, lb}, starting at 0, returns
     * 2 with length 2. With no match it returns -1 and p_Len holds 10000.
     */
    public static int FindNextOfArray(String p_Value, String[] p_Find, int p_Start, AtomicReference<Integer> p_Len) {
        int lowest = 9999;
        int lenOfText = 10000;
        for (String str : p_Find) {
            int i = p_Value.indexOf(str, p_Start);
            if (i != -1 && i < lowest) {
                lowest = Math.min(i, lowest);
                lenOfText = str.length();
            }
        }
        p_Len.set(lenOfText);
        if (lowest == 9999)
            return -1;
        else
            return lowest;
    }

    public static void ApplyToTextView(Context p_Context, TextView p_TextView, String p_Value, boolean p_BigWeight) {
        ApplyToTextView(p_Context, p_TextView, p_Value, p_BigWeight, 15);
    }

    public static void ApplyToTextView(Context p_Context, TextView p_TextView, String p_Value, boolean p_BigWeight, int p_Size) {
        SpannableStringBuilder sb = new SpannableStringBuilder(p_Value);

        ArrayList<Integer> applyTo = new ArrayList<>();
        ArrayList<Integer> applyToEnd = new ArrayList<>();

        AtomicReference<Integer> outInt = new AtomicReference<>();

        // Collects the start and end of every unit label in the text. Advancing by one after each
        // hit, rather than by the match length, also finds labels that overlap.
        int offset = 0;
        int nextFind = FindNextOfArray(p_Value, units, offset, outInt);
        while (nextFind != -1) {
            applyTo.add(nextFind);
            applyToEnd.add(outInt.get() + nextFind);
            offset = nextFind + 1;
            nextFind = FindNextOfArray(p_Value, units, offset, outInt);
        }

        // p_Size is in density-independent units and is multiplied by the screen density to give
        // pixels, so 15 at a density of 2 gives 30.
        float scale = p_Context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < applyTo.size(); i++) {
            // 0xFF000000 is opaque black in ARGB.
            CustomTypefaceSpan span = new CustomTypefaceSpan("",null, p_Size * scale, p_BigWeight ? 0xFF000000  : 0xFFFFFFFE);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after a label takes the same
            // style.
            sb.setSpan(span, applyTo.get(i), applyToEnd.get(i), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        p_TextView.setText(sb);
    }

    /**
     * Same as the four-argument version without truncating to whole units.
     */
    public static String displayWeight(int unit, double kg, boolean showUnit) {
        return displayWeight(unit, kg, showUnit, false);
    }

    /**
     * For code 0, values under 10 kg in magnitude switch to grams: 0.35 gives "350" plus
     * smallUnit, while 12.4 gives "12" plus the kg label. Codes 1 to 3 first nudge the value by
     * 0.02 away from zero before rounding or truncating. Any other code gives an empty string.
     */
    public static String displaySmallUnit(int unit, double kg) {
        if (unit == 0) {
            if (Math.abs(kg) < 10)
                return String.format("%.0f", Round(kg * 1000, 1)) + smallUnit;
            else
                return String.format("%.0f", Round(kg, 1)) + units[0];
        }
        // 1 kg gives 2.2046 + 0.02 = 2.2246, which rounds to 2.2 and is shown as "2.2" plus the lb
        // label.
        if (unit == 1) {
            double res = kg * 2.2046228162;
            res = Round(res + (res < 0 ? -0.02 : 0.02), 1);
            return String.format("%.01f", res) + units[1];
        }
        // Shows total ounces: the pound value times 16, truncated. So 1 kg gives 2.2246 * 16 =
        // 35.59 and shows 35 with the oz label.
        if (unit == 2) {
            double res = kg / 0.45359237;
            return (int) ((res + (res < 0 ? -0.02 : 0.02)) * 16) + units[2];
        }
        // Stones times 14 gives pounds. The 0.02 nudge is applied in stones before multiplying,
        // and the result is truncated: 1 kg gives 0.1775 * 14 = 2.48, shown as 2 with the lb
        // label.
        if (unit == 3) {
            double res = kg * 0.15747303;
            return (int) ((res + (res < 0 ? -0.02 : 0.02)) * 14) + units[1];
        }
        return "";
    }

    /**
     * Turns a kilogram value into the display form of the given unit code. roundOff drops the
     * fraction toward zero before display. With showUnit false the result is a bare number, and
     * the two-part units put a comma between the whole and the part, as in "154,5".
     */
    public static String displayWeight(int unit, double kg, boolean showUnit, boolean roundOff) {
        if (unit == 0) {
            if (roundOff)
                kg = (int)kg;
            // With a unit label, a value that rounds to a whole number loses its decimal: 72.04
            // gives "72" plus kg, while 72.25 rounds to 72.3 and keeps it. Without a label one
            // decimal is always shown.
            if (showUnit)
                if (Round(kg, 1) % 1 == 0) {
                    return (int) Round(kg, 1) + units[0];
                } else
                    return String.format("%.1f",Round(kg, 1)) + units[0];
            else
                return String.format("%.1f", Round(kg, 1));
        }
        if (unit == 1) {
            double res = kg * 2.2046228162;
            // The 0.02 nudge away from zero stops values such as 69.99999 from falling to the next
            // lower tenth, or to the lower whole unit when truncated. So 70 kg gives 154.3236 +
            // 0.02, which rounds to 154.3.
            res = res + (res < 0 ? -0.02 : 0.02);
            if (roundOff)
                res = (int)res;
            if (showUnit)
                if (Round(res, 1) % 1 == 0) {
                    return (int) Round(res, 1) + units[1];
                } else
                    return String.format("%.1f",Round(res, 1)) + units[1];
            else
                return String.format("%.1f", Round(res, 1));
        }
        // Splits the nudged pound value into whole pounds and sixteenths. 70 kg gives 154.3436:
        // 154 lb plus 0.3436 * 16 = 5 oz, shown as "154lb 5oz" with the default labels. A zero
        // ounce part is left out unless roundOff is set; roundOff does not change the numbers
        // here.
        if (unit == 2) {
            double res = kg / 0.45359237;
            res = res + (res < 0 ? -0.02 : 0.02);
            int val = (int) res;
            int part = (int) ((res % 1) * 16);

            if (showUnit)
                if (part == 0 && !roundOff)
                    return val + units[1];
                else
                    return val + units[1] + " " + part + units[2];
            else
                return val + "," + part;
        }
        // Same split for stones and pounds, at 14 pounds to the stone. 70 kg gives 11.0431: 11 st
        // plus 0.0431 * 14 = 0 lb, so only the stone part is shown.
        if (unit == 3) {
            double res = kg * 0.15747303;
            res = res + (res < 0 ? -0.02 : 0.02);
            int val = (int) res;
            int part = (int) ((res % 1) * 14);

            if (showUnit)
                if (part == 0 && !roundOff)
                    return val + units[3];
                else
                    return val + units[3] + " " + part + units[1];
            else
                return val + "," + part;
        }
        return "";
    }

    /**
     * Rebuilds centimetres from the two picker values, using the stored length unit rather than a
     * parameter. Code 0 reads lval as centimetres and rval as tenths: 175 and 5 give 175.5. Code 1
     * reads feet and inches: 5 and 10 give 5.8333 ft * 30.48 = 177.8. Both results are rounded to
     * one decimal; any other code gives 0.
     */
    public static double convertLengthUnitToCM(Context p_Context, int lval, int rval) {
        if (unitForLength(p_Context) == 0) {
            return Math.round((lval + ((double)rval / 10)) * 10) / 10d;
        } else if (unitForLength(p_Context) == 1) {
            return Math.round((lval + ((double)rval / 12)) * 30.48 * 10) / 10d;
        }
        return 0.0;
    }

    /**
     * Rebuilds kilograms from the two picker values, using the stored weight unit. Codes 0 and 1
     * join the values around a decimal point, so rval must be one digit: 72 and 5 give 72.5 kg,
     * and for pounds 154 and 3 give 154.3 / 2.2046 = about 69.99 kg. Code 2 reads rval as ounces:
     * 154 and 5 give 154.3125 * 0.45359237 = about 70.0 kg. Code 3 reads rval as pounds: 11 and 0
     * give 11 * 6.3502934 = 69.85 kg.
     */
    public static double convertWeightUnitToKG(Context p_Context, int lval, int rval) {
        if (unitForWeight(p_Context) == 0) {
            return Double.parseDouble(lval + "." + rval);
        } else if (unitForWeight(p_Context) == 1) {
            return Double.parseDouble(lval + "." + rval) / 2.2046228162;
        } else if (unitForWeight(p_Context) == 2) {
            return (lval + ((double)rval / 16.0)) * 0.45359237;
        } else if (unitForWeight(p_Context) == 3) {
            Double tmp = Double.parseDouble(lval + "." + rval);
            int cm = Integer.parseInt(String.valueOf(tmp).split("\\.")[1]);
            return (lval + ((double)rval / 14)) * 6.3502934;
        }
        // Any unknown code is read as kilograms.
        return  Double.parseDouble(lval + "." + rval);
    }

    /**
     * Rounds to the given number of decimal places by scaling with 10^places and applying
     * Math.round: Round(72.25, 1) scales to 722.5, rounds to 723 and returns 72.3. Halves round
     * toward positive infinity, so Round(-0.25, 1) gives -0.2. Negative places throw
     * IllegalArgumentException.
     */
    public static double Round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Maps a BMI onto a gauge angle from -90 to 90 degrees, linear within three bands of
     * BMIFragment.Bounds. Bounds[0] to Bounds[1] covers -90 to -30, Bounds[1] to Bounds[2] covers
     * -30 to 30, and Bounds[2] to Bounds[4] covers 30 to 90; Bounds[3] takes no part. The ends of
     * adjacent bands meet, so a value exactly on a bound gets the same angle from either branch.
     * Bounds must be in ascending order for the bands to hold.
     */
    public static double Degrees(double bmi) {
        double A, B;

        A = BMIFragment.Bounds[0];
        B = BMIFragment.Bounds[1];
        if (bmi >= BMIFragment.Bounds[0] && bmi <= BMIFragment.Bounds[1]) {
            double C, D;
            C = -90;
            D = -30;
            return Math.max(-90, Math.min(90, ((bmi - A) *
                    ((D - C) / (B - A))
            ) + C));
        } else
        if (bmi >= BMIFragment.Bounds[1] && bmi <=
                BMIFragment.Bounds[2]) {
            double C, D;
            A = BMIFragment.Bounds[1];
            B = BMIFragment.Bounds[2];
            C = -30;
            D = 30;
            // Example: the midpoint between Bounds[1] and Bounds[2] lies half of 60 degrees above
            // -30, which gives 0.
            double a = (bmi - A) * ((D - C) / (B - A));
            return Math.max(-90, Math.min(90, a + C));
        } else
        if (bmi >= BMIFragment.Bounds[2] && bmi <=
                BMIFragment.Bounds[4]) {
            double C, D;
            A = BMIFragment.Bounds[2];
            B = BMIFragment.Bounds[4];
            C = 30;
            D = 90;
            double a = (bmi - A) * ((D - C) / (B - A));
            return Math.max(-90, Math.min(90, a + C));
        } else {
            // Outside every band the angle is pinned to an end. The final 0 is reached only by a
            // value that fails every comparison, such as NaN.
            if (bmi >= BMIFragment.Bounds[4])
                return 90;
            else if (bmi <= BMIFragment.Bounds[0])
                return -90;
            else
                return 0;
        }
    }

    /**
     * Receives the chosen value from NumberDialog, already converted to kilograms or centimetres.
     */
    public interface CallbackDouble {
        void callback(double p_Value);
    }

    /**
     * Shows a modal picker for one weight or height. The layout, labels, start values and ranges
     * depend on unitWeight and unit. After Set, the value goes first to callbackDouble. Then it
     * goes into the last stored BMI row as the desired weight when returnButton is null, or into
     * returnButton's text otherwise. The Set handler converts using the stored unit preference,
     * while setup uses the unit argument, so callers must pass the stored unit code.
     */
    public static void NumberDialog(Activity activity,
                                    final Context context,
                                    final String title,
                                    final boolean unitWeight,
                                    final int unit,
                                    final double startValue,
                                    final Button returnButton,
                                    final CallbackDouble callbackDouble,
                                    final boolean bigFont) {
        final Dialog d = new Dialog(activity);
        d.setTitle(title);
        int intPart = 0;
        String txtPart1 = null;
        String txtPart2 = null;
        int decPart = 0;
        // The defaults fit kilograms: 5 to 300 whole units plus one decimal digit from 0 to 9. The
        // branches below widen or narrow these ranges.
        int maxIPart = 300;
        int minIPart = 5;
        int maxDPart = 9;

        if (unitWeight) {
            if (unit == 0) {
                d.setContentView(R.layout.choose_weight_dialog);
                intPart = (int)startValue;
                txtPart1 = units[0];
                // Kilograms split into whole units and tenths, so 72.5 starts the pickers at 72
                // and 5.
                decPart = (int)Math.round((startValue % 1) * 10);
            }
            else
            if (unit == 1) {
                d.setContentView(R.layout.choose_weight_dialog);

                txtPart1 = units[1];
                double pounds = startValue * 2.2046228162;
                intPart = (int)pounds;
                decPart = (int)Math.round((pounds % 1) * 10);
                maxIPart = 650;
                minIPart = 20;
            } else
            if (unit == 2) {
                // Two-part weights reuse the feet and inches layout, with ounces from 0 to 15 in
                // the second picker. The 0.02 nudge matches displayWeight, so the dialog opens on
                // the same parts that are displayed.
                d.setContentView(R.layout.choose_height_ft_inch_dialog);
                txtPart1 = units[1];
                txtPart2 = units[2];

                double pounds = startValue / 0.45359237;
                intPart = (int)(pounds + 0.02);
                decPart = (int)(((pounds + 0.02) % 1) * 16);
                maxIPart = 650;
                maxDPart = 15;
                minIPart = 20;
            } else
            if (unit == 3) {
                d.setContentView(R.layout.choose_height_ft_inch_dialog);
                txtPart1 = units[3];
                txtPart2 = units[1];

                // Stones and pounds: 70 kg gives 11.0431, so the pickers open at 11 st and 0 lb,
                // with 0 to 13 pounds in the second picker.
                double stone = startValue * 0.15747303;
                intPart = (int)(stone + 0.02);
                decPart = (int)(((stone + 0.02) % 1) * 14);
                maxIPart = 50;
                maxDPart = 13;
                minIPart = 1;
            }
        } else {
            // Centimetres with a tenths digit, from 20 to 650 whole centimetres.
            if (unit == 0) {
                d.setContentView(R.layout.choose_height_dialog);
                intPart = (int)startValue;
                txtPart1 = unitsLength[0];
                decPart = (int)Math.round((startValue % 1) * 10);
                maxIPart = 650;
                minIPart = 20;
            }
            else {
                // Any other length code is treated as feet and inches: 177.8 cm gives 5.8533 ft,
                // so the pickers open at 5 ft and 10 in. Feet range from 1 to 30 and inches from 0
                // to 11.
                d.setContentView(R.layout.choose_height_ft_inch_dialog);
                txtPart1 = unitsLength[1];
                txtPart2 = unitsLength[2];

                double inch = startValue / 30.48;
                intPart = (int)(inch + 0.02);
                decPart = (int)(((inch + 0.02) % 1) * 12);
                maxDPart = 11;
                maxIPart = 30;
                minIPart = 1;
            }
        }
        // Only the decimal picker and the unit labels are null-checked below; every layout used
        // here must contain the main picker and the Set button.
        final NumberPicker numberPicker = d.findViewById(R.id.numberPicker1);
        final NumberPicker decimalPicker = d.findViewById(R.id.numberPicker2);
        final TextView lblUnit1 = d.findViewById(R.id.lblUnit1);
        final TextView lblUnit2 = d.findViewById(R.id.lblUnit2);

        if (lblUnit1 != null && txtPart1 != null) {
            lblUnit1.setText(txtPart1);
        }
        if (lblUnit2  != null && txtPart2 != null) {
            lblUnit2.setText(txtPart2);
        }

        if (decimalPicker != null) {
            // Wrapping is off, so scrolling past the end does not jump back to the start. Min and
            // max are set before the value because NumberPicker keeps the value inside its current
            // range.
            decimalPicker.setWrapSelectorWheel(false);
            decimalPicker.setMinValue(0);
            decimalPicker.setMaxValue(maxDPart);
            decimalPicker.setValue(decPart);
        }

        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setMinValue(minIPart);
        numberPicker.setMaxValue(maxIPart);
        numberPicker.setValue(intPart);

        Button buttonSet = d.findViewById(R.id.buttonSet);
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int a = numberPicker.getValue();
                // b stays 0 when the layout has no second picker, so the conversion then sees a
                // whole number.
                int b = 0;
                if (decimalPicker != null)
                    b = decimalPicker.getValue();

                double value;

                if (unitWeight)
                    value = convertWeightUnitToKG(context,a, b);
                else
                    value = convertLengthUnitToCM(context,a, b);

                numberPicker.clearFocus();
                if (callbackDouble != null) {
                    callbackDouble.callback(value);
                }
                if (decimalPicker != null) {
                    decimalPicker.clearFocus();
                }

                // Without a target button, the value becomes the desired weight of the most recent
                // BMI row, which is read, changed in place and written back. MainActivity is then
                // started with FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs. Nothing
                // is saved or started when the value equals startValue.
                if (returnButton == null) {
                    DBHandler dbHandler = new DBHandler(context, null, null, 1);
                    BMI oldValue = dbHandler.getLastRow().get(0);
                    if (value != startValue) {
                        BMI newValue = oldValue;
                        newValue.desired_weight = value;

                        dbHandler.updateBMI(newValue);
                        Intent mainActivity = new Intent(context, MainActivity.class);
                        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainActivity);
                    }
                } else {
                    // With a target button, weights are shown in the chosen unit with a label,
                    // through ApplyToTextView when bigFont is set; heights are shown through
                    // displayHeight.
                    if (unitWeight) {
                        if (bigFont)
                            Functions.ApplyToTextView(context, returnButton, Functions.displayWeight(unit, value, true), false);
                        else
                            returnButton.setText(Functions.displayWeight(unit, value, true));
                    } else {
                        returnButton.setText(Functions.displayHeight(unit, value));
                    }
                }

                // The dialog closes only after the callback and the save or text update have run.
                d.dismiss();
            }
        });

        d.show();
    }

    /**
     * Left-pads a numeric string with zeros to the given width: Right("7", 2) gives "07", while
     * Right("123", 2) stays "123". Non-numeric input throws NumberFormatException.
     */
    public static String Right(String value, int length) {
        Integer res = Integer.parseInt(value);
        String format = "%0" + length + "d";
        return String.format(format, res);
    }

    /**
     * Schedules the reminder broadcast to fire one day from now and then every day. Cancelling
     * first removes any earlier alarm with the same PendingIntent, which is matched by request
     * code 0 and the Reminder target. So repeated calls leave only one schedule.
     */
    public static void setAlarm(Activity p_Activity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) p_Activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(p_Activity, 0, new Intent(p_Activity, Reminder.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Returns the signed difference date2 minus date1 in the given unit, truncated: 36 hours in
     * DAYS gives 1, and a date2 before date1 gives a negative result.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }


    /**
     * Code 1 shows feet and inches with ' and '' marks, using the same 0.02 nudge as NumberDialog.
     * 177.8 cm gives 5' 10'', and 152.4 cm gives just 5' because the inch part is 0. Every other
     * code shows whole centimetres, truncated, with the cm label.
     */
    public static String displayHeight(int p_Unit, double lHeight) {
        if (p_Unit == 1) {
            double inch = lHeight / 30.48;
            int part1 = (int)(inch + 0.02);
            int part2 = (int)(((inch + 0.02) % 1) * 12);

            if (part2 == 0)
                return part1 + "'";
            else
                return part1 + "' " + part2 + "''";
        }
        else {
            int part1 = (int)lHeight;
            return part1 + unitsLength[0];
        }
    }

    /**
     * Converts using the screen's horizontal physical dpi against the 160 dpi baseline, not the
     * logical density: on a 320 xdpi screen, 10 becomes 20 pixels.
     */
    public static int dpToPx(int dp, Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Inverse of dpToPx using the same factor, rounded to the nearest whole dp.
     */
    public static int pxToDp(int px, Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    /**
     * While true, isProUser returns true without reading preferences.
     */
    public static boolean fakePro = false;

    public static void setRemovedAds(Context context, boolean p_Flag) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.removedAds", p_Flag);
        editor.commit();
    }

    public static boolean isRemovedAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.removedAds", false);
    }

    public static void setProUser(Context context, boolean p_Flag) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.prouser", p_Flag);
        editor.commit();
    }

    public static boolean isProUser(Context context) {
        if (fakePro)
            return true;
        else {
            SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
            return prefs.getBoolean("de.fenbeza.aktibmi.prouser", false);
        }
    }

    public static void setProSubscription(Context context, boolean p_Flag) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.prousersubscription", p_Flag);
        editor.commit();
    }

    public static boolean hasProSubscription(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.prousersubscription", false);
    }

    public static void setProUserPopup(Context context, boolean p_Flag) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.prouserpopup", p_Flag);
        editor.commit();
    }

    public static boolean getProUserPopup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.prouserpopup", false);
    }

    public static void setProUserPopupCount(Context context, int p_Value) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("de.fenbeza.aktibmi.prouserpopupcount", p_Value);
        editor.commit();
    }

    public static int getProUserPopupCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getInt("de.fenbeza.aktibmi.prouserpopupcount", 0);
    }


    public static void setUserOpenedStartActiviyForTheFirstTime(Context context, boolean p_Value) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.useropenedstartactivityforthefirsttime", p_Value);
        editor.commit();
    }

    public static boolean getUserOpenedStartActiviyForTheFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.useropenedstartactivityforthefirsttime", false);
    }

    public static void setUserOpenedMainActiviyForTheFirstTime(Context context, boolean p_Value) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.useropenedmainactivityforthefirsttime", p_Value);
        editor.commit();
    }

    public static boolean getUserOpenedMainActiviyForTheFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.useropenedmainactivityforthefirsttime", false);
    }

    /**
     * Reads the same key as getProUserPopup.
     */
    public static boolean proUserPopupAlreadyShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.prouserpopup", false);
    }

    /**
     * Returns the weight in kilograms at BMI Bounds[1] for a height in centimetres. Weight equals
     * BMI times height in metres squared, so 180 cm gives Bounds[1] * 3.24.
     */
    public static double getMinNormalWeight(Context p_Context, double height) {
        return BMIFragment.Bounds[1] * (height / 100) * (height / 100);
    }

    /**
     * Same calculation at the upper bound Bounds[2].
     */
    public static double getMaxNormalWeight(Context p_Context, double height) {
        return BMIFragment.Bounds[2] * (height / 100) * (height / 100);
    }

    /**
     * Counters read as 0 when they were never set.
     */
    public static int getCounterForAds(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        return prefs.getInt(packageName + ".counterforads", 0);
    }

    public static void setCounterForAds(Context p_Context, int p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(packageName + ".counterforads", p_Value);
        editor.commit();
    }

    /**
     * Generic string and int accessors under the key packageName plus a dot plus the given name.
     * Missing keys read as an empty string or 0.
     */
    public static String getPrefString(Context p_Context, String p_Name) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        return prefs.getString(packageName + "." + p_Name, "");
    }

    public static void setPrefString(Context p_Context, String p_Name, String p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(packageName + "." + p_Name, p_Value);
        editor.commit();
    }

    public static int getPrefInt(Context p_Context, String p_Name) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        return prefs.getInt(packageName + "." + p_Name, 0);
    }

    public static void setPrefInt(Context p_Context, String p_Name, int p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(packageName + "." + p_Name, p_Value);
        editor.commit();
    }



    public static int getCounterForAdsType(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        return prefs.getInt(packageName + ".counterforadstype", 0);
    }

    public static void setCounterForAdsType(Context p_Context, int p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(packageName + ".counterforadstype", p_Value);
        editor.commit();
    }

    public static void setHasSeenPromo(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("de.fenbeza.aktibmi.seenpromo", true);
        editor.commit();
    }

    public static boolean hasSeenPromo(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return prefs.getBoolean("de.fenbeza.aktibmi.seenpromo", false);
    }

    /**
     * Stored as epoch milliseconds, unlike the backup and statistic times, which are stored in
     * seconds.
     */
    public static void setPromoStart(Context p_Context, DateTime p_Start) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("de.fenbeza.aktibmi.promostart", p_Start.getMillis());
        editor.commit();
    }

    /**
     * Returns the epoch start when no promo start has been stored.
     */
    public static DateTime getPromoStart(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        long time = prefs.getLong("de.fenbeza.aktibmi.promostart", 0);
        return new DateTime(time);
    }

    /**
     * True only within one hour (60 * 60 * 1000 ms) of the stored promo start, and only for a user
     * who has seen the promo and is not pro. With no stored start the elapsed time is far over an
     * hour, so the result is false.
     */
    public static boolean isPromoActive(Context p_Context) {
        return (hasSeenPromo(p_Context) && !isProUser(p_Context) &&
                ((new DateTime()).getMillis() - getPromoStart(p_Context).getMillis()) < 60 * 60 * 1000);
    }

    /**
     * Queries the package manager; a missing package raises NameNotFoundException, which is turned
     * into false.
     */
    public static boolean isPackageInstalled(String p_Package, PackageManager p_PackageManager) {
        try {
            p_PackageManager.getPackageInfo(p_Package, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getCounterForCustomAds(Context p_Context) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        return prefs.getInt(packageName + ".counterforcustomads", 0);
    }

    public static void setCounterForCustomAds(Context p_Context, int p_Value) {
        SharedPreferences prefs = p_Context.getSharedPreferences(Functions.packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(packageName + ".counterforcustomads", p_Value);
        editor.commit();
    }

    /**
     * Weight in kilograms over height in metres squared: 70 kg at 175 cm gives 70 / 3.0625 =
     * 22.86. A height of 0 gives Infinity, or NaN when the weight is also 0.
     */
    public static double CalculateBMI(double p_Weight, double p_Height) {
        return p_Weight / ((p_Height / 100) * (p_Height / 100));
    }
}
