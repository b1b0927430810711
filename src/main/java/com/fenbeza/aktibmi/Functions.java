/*
 * Static helpers for an Android BMI-style app: locale-aware number formatting, settings persisted
 * in SharedPreferences, conversion and display of weights and heights, a table of month names, and
 * small string, date and screen-density utilities. Weights are kept in kilograms and heights in
 * centimeters; the unit index returned by unitForWeight or unitForLength picks the branch in the
 * convert and display methods, matching the order of unitWeightName and unitLengthName. Unit
 * settings and the database flag live in the "de.aktiBMI.app" preference file, while ad, pro,
 * counter and backup settings use the file named by packageName. Getters return a fixed default
 * when a key is absent, and every setter writes with commit.
 */
package com.fenbeza.aktibmi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;

public class Functions {

    /**
     * Names the preference file and prefixes the counter and backup keys; while it keeps this
     * value it equals the literal store name used by the ad and pro methods, so all of those keys
     * share one file.
     */
    public static String packageName = "de.fenbeza.aktibmi";

    /**
     * Position is the weight unit code saved under unitWeight: 0 kg, 1 lb, 2 lb+oz, 3 st+lb, the
     * same codes the weight methods branch on.
     */
    public static String[] unitWeightName = new String [] { "kg", "lb", "lb+oz", "st+lb" };
    /**
     * Position is the length unit code saved under unitHeight: 0 cm, 1 inch.
     */
    public static String[] unitLengthName = new String [] { "cm", "inch" };

    /**
     * Display suffixes indexed apart from unitWeightName: units[1] "lb" serves both the plain
     * pound display and the pound part of the composite units.
     */
    public static String[] units = new String [] { "kg", "lb", "oz", "st" };
    public static String[] unitsLength = new String [] { "cm", "ft", "inch" };
    public static String smallUnit = "g";

    public static String DataPath(Context context)
    {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Any default language whose code lacks "en" selects German formatting. A whole value prints
     * as an integer, e.g. 72.0 gives "72"; otherwise the %s branch prints the Double's own string
     * form, e.g. 72.5 gives "72.5".
     */
    public static String ConvertNumber(double number)
    {
        Locale locale = Locale.US;
        if (!Locale.getDefault().getLanguage().contains("en")) {
            locale = Locale.GERMAN;
        } else {
            locale = Locale.US;
        }

        // The cast truncates toward zero, so the comparison below holds only when the number has
        // no fractional part.
        long numberTemp = (long) number;

        if (number == numberTemp) {
            return (String.format(locale, "%d", numberTemp));
        } else {
            return (String.format(locale, "%s", number));
        }
    }

    /**
     * Uses the default locale and half-up rounding: 80.0 gives "80", 80.25 gives "80.3".
     */
    public static String FormatNumber(double number)
    {
        if (number % 1 == 0)
        {
            return ((int)number + "");
        } else {
            return String.format("%.1f", number);
        }
    }

    /****
     * App database update
     ****/

    public static void deleteUpdated(Context context){
        // Removing the key makes getDBUpdated fall back to false.
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.remove("de.aktiBMI.app.dbUpdated");
        // commit writes synchronously and returns a success flag, which this and every other
        // setter ignore.
        e.commit();
    }

    public static void setDBUpdated(Context context){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean("de.aktiBMI.app.dbUpdated", true);
        e.commit();
    }

    public static boolean getDBUpdated(Context context){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        return i.getBoolean("de.aktiBMI.app.dbUpdated", false);
    }


    /*****
     * Units variables
     *****/

    /* Units */
    public static void deleteUnits(Context context){
        // After this, unitForWeight and unitForLength fall back to 0, i.e. kg and cm; the
        // useUnitKilograms key is read nowhere in this class.
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.remove("de.aktiBMI.app.useUnitKilograms");
        e.remove("de.aktiBMI.app.unitWeight");
        e.remove("de.aktiBMI.app.unitHeight");
        e.commit();
    }

    public static int unitForWeight(Context context){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        // Default 0 means kilograms; the value indexes unitWeightName.
        return i.getInt("de.aktiBMI.app.unitWeight", 0);
    }

    public static void setWeightUnit(Context context, int unit){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt("de.aktiBMI.app.unitWeight", unit);
        e.commit();
    }

    public static int unitForLength(Context context){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        // Stored under the key "unitHeight"; default 0 means centimeters.
        return i.getInt("de.aktiBMI.app.unitHeight", 0);
    }

    public static void setLengthUnit(Context context, int unit){
        SharedPreferences i = context.getSharedPreferences("de.aktiBMI.app", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt("de.aktiBMI.app.unitHeight", unit);
        e.commit();
    }

    public static void setRemovedAds(Context context, boolean value){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean("de.fenbeza.aktibmi.removedAds", value);
        e.commit();
    }

    public static boolean isRemovedAds(Context context){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return i.getBoolean("de.fenbeza.aktibmi.removedAds", false);
    }

    public static void setProUser(Context context, boolean value){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean("de.fenbeza.aktibmi.prouser", value);
        e.commit();
    }

    public static boolean isProUser(Context context) {
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return i.getBoolean("de.fenbeza.aktibmi.prouser", false);
    }

    public static void setProSubscription(Context context, boolean value){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean("de.fenbeza.aktibmi.prousersubscription", value);
        e.commit();
    }

    public static boolean hasProSubscription(Context context) {
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return i.getBoolean("de.fenbeza.aktibmi.prousersubscription", false);
    }

    public static void setProUserPopup(Context context, boolean value){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean("de.fenbeza.aktibmi.prouserpopup", value);
        e.commit();
    }

    public static void setProUserPopupCount(Context context, int value){
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt("de.fenbeza.aktibmi.prouserpopupcount", value);
        e.commit();
    }

    public static int getProUserPopupCount(Context context) {
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        return i.getInt("de.fenbeza.aktibmi.prouserpopupcount", 0);
    }

    public static boolean proUserPopupAlreadyShown(Context context) {
        SharedPreferences i = context.getSharedPreferences("de.fenbeza.aktibmi", Context.MODE_PRIVATE);
        // Reads the flag written by setProUserPopup; the popup counter is a separate key.
        return i.getBoolean("de.fenbeza.aktibmi.prouserpopup", false);
    }

    public static int getCounterForAds(Context context) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        return i.getInt(packageName+".counterforads", 0);
    }

    public static void setCounterForAds(Context context, int value) {
        SharedPreferences i = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt(packageName+".counterforads", value);
        e.commit();
    }

    /**
     * No getter for this key exists in this class.
     */
    public static void setCounterForAdsChats(Context context, int value) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt(packageName+".counterforadschats", value);
        e.commit();
    }

    public static int getCounterForAdsType(Context context) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        return i.getInt(packageName+".counterforadstype", 0);
    }

    public static void setCounterForAdsType(Context context, int value) {
        SharedPreferences i = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putInt(packageName+".counterforadstype", value);
        e.commit();
    }

    public static boolean getGoogleDriveBackup(Context context) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        return i.getBoolean(packageName+".googledrivebackup", false);
    }

    public static void setGoogleDriveBackup(Context context, boolean value) {
        SharedPreferences i = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean(packageName+".googledrivebackup", value);
        e.commit();
    }

    public static long getLastGoogleDriveBackup(Context context) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        // Returns 0 when no backup time was recorded, so the day difference below then counts from
        // the epoch.
        return i.getLong(packageName+".lastgoogledrivebackup", 0);
    }

    public static void setLastGoogleDriveBackup(Context context) {
        // Stored as whole seconds since the epoch, the same scale getDiffLastGoogleDriveBackup
        // compares against.
        Long tsLong = System.currentTimeMillis()/1000;
        SharedPreferences i = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putLong(packageName+".lastgoogledrivebackup", tsLong);
        e.commit();
    }

    public static long getDiffLastGoogleDriveBackup(Context context) {
        Long tsLong = System.currentTimeMillis()/1000;
        // Math.abs keeps the result non-negative if the clock is earlier than the stored time;
        // integer division truncates, so 47 hours gives 1 day.
        Long lastBackup = getLastGoogleDriveBackup(context);

        // timestamps are stored in seconds, result is in days
        return ((Math.abs(tsLong - lastBackup)) / (60*60*24));
    }

    public static boolean getGoogleDriveBackupPopup(Context context) {
        SharedPreferences i = context.getSharedPreferences(packageName , Context.MODE_PRIVATE);
        return i.getBoolean(packageName+".googledrivebackuppopup", false);
    }

    public static void setGoogleDriveBackupPopup(Context context, boolean value) {
        SharedPreferences i = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Editor e = i.edit();
        e.putBoolean(packageName+".googledrivebackuppopup", value);
        e.commit();
    }

    /**
     * Single-method interface for handing a double back to a caller; nothing in this class calls
     * it.
     */
    public interface CallbackDouble {
        public void callback(double value);
    }

    public static void LoadNames(Context context)
    {

    }

    /**
     * Abbreviated month names, index 0 for January, filled once by the static block when the class
     * loads.
     */
    public static String[] months = new String[12];
    static {
        // "MMM" with the default locale yields abbreviated names such as "Jan" in English.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM");
        // Only the month field matters; the loop below steps from this January through December.
        DateTime january = new DateTime(2010, 1, 1, 0, 0);

        months[0] = simpleDateformat.format(january.toDate());

        int i = 1;
        // Stepping one month at a time, the loop stops when the month wraps back to 1, so i runs 1
        // to 11 and all 12 slots get filled.
        for (DateTime tempDateTime = january.plusMonths(1); tempDateTime.getMonthOfYear() > 1; tempDateTime = tempDateTime.plusMonths(1), i++)
        {
            months[i] = simpleDateformat.format(tempDateTime.toDate());
        }
    }

    public static void ApplyToTextView(Context context, TextView textView, String title, boolean bold)
    {
        // Supplies a default size of 15 to the five-argument overload.
        ApplyToTextView(context, textView, title, bold, 15);
    }

    public static void ApplyToTextView(Context context, TextView textView, String title, boolean bold, int size)
    {

    }

    /**
     * Zero-pads an integer string to the given width: Right("7", 3) gives "007"; a non-integer
     * source throws NumberFormatException.
     */
    public static String Right(String source, int width) {
        return String.format("%0" + width + "d", Integer.parseInt(source));
    }

    /**
     * Positive when date2 is later; convert truncates toward zero, so 36 hours in DAYS gives 1.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    public static String FormatNumber(Activity activity, double value) {
        // Reads the language from the activity's resource configuration rather than the default
        // locale; any non-"en" language gets a comma, e.g. 72.25 gives "72,3".
        if (!activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage().contains("en")) {
            return String.format(Locale.GERMAN, "%.1f", value);
        } else {
            return String.format(Locale.US, "%.1f", value);
        }
    }

    /**
     * Scales by 10^places, rounds with Math.round (halves go toward positive infinity), then
     * scales back: Round(72.46, 1) gives 724.6, then 725, then 72.5; Round(-2.25, 1) gives -22 and
     * so -2.2.
     */
    public static double Round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long)Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static String displayWeight(int unit, double weightKG, boolean showUnit) {
        return Functions.displayWeight(unit, weightKG, showUnit, false);
    }

    public static double convertWeightUnitToKG(Context context, int valueInt, int valueFraction) {
        // The integer and fraction parts mean different things per stored unit. For kg and lb the
        // fraction is the digits after the point, so 72 and 25 give 72.25; for lb that value is
        // divided by pounds per kilogram, so 160 and 0 give about 72.57 kg.
        int unit = unitForWeight(context);

        if (unit == 0) {
            return Double.parseDouble(valueInt + "." + valueFraction);
        } else if (unit == 1) {
            return Double.parseDouble(valueInt + "." + valueFraction) / 2.2046228162;
        } else if (unit == 2) {
            // Fraction counts ounces: 10 lb 8 oz is 10.5 lb, times 0.45359237, about 4.76 kg.
            return (valueInt + (valueFraction/16.0)) * 0.45359237;
        } else if (unit == 3) {
            String[] valueFractionArray = String.valueOf(Double.parseDouble(valueInt + "." + valueFraction)).split("\\.");
            int fractionInt = Integer.parseInt(valueFractionArray[1]);
            // Fraction counts pounds out of 14 per stone: 11 st 4 lb is about 11.286 st, times
            // 6.3502934 kg per stone, about 71.67 kg.
            return (valueInt + (valueFraction/14.0)) * 6.3502934;
        } else {
            // Unknown unit codes are read as kilograms.
            return Double.parseDouble(valueInt + "." + valueFraction);
        }
    }

    public static double convertLengthUnitToCM(Context context, int valueInt, int valueFraction) {
        int unit = unitForLength(context);

        // Fraction is tenths of a centimeter, result rounded to one decimal: 175 and 5 give 175.5.
        if (unit == 0) {
            // cm
            return Math.round((valueInt + (valueFraction/10.0)) * 10)  / 10.0;
        } else if (unit == 1) {
            // inch
            return Math.round(((valueInt + (valueFraction/12.0)) * 30.48) * 10)  / 10.0;
        }

        // Unknown length unit codes yield 0.0.
        return 0.0;
    }

    public static double CalculateBMI(double weight, double size)
    {
        // Weight in kilograms over height in meters squared: 72 kg at 180 cm gives 72 / 3.24,
        // about 22.2; a size of 0 gives Infinity or NaN from double division.
        return (weight / ((size / 100) * (size / 100)));
    }

    public static String displayHeight(int unit, double sizeCM) {
        if (unit == 1) {
            // feet
            double lengthFoot = (sizeCM / 30.48);
            int foot = (int)lengthFoot;
            // The 0.02 foot nudge lifts a value just under a whole inch onto it: 177.8 cm is 5.833
            // ft, (0.833 + 0.02) * 12 = 10.24, giving 5' 10''.
            int inch = (int)(((lengthFoot % 1) + 0.02)*12);

            if (inch == 0) {
                return foot + "'";
            } else {
                return foot + "' " + inch + "''";
            }
        }

        // Any other unit truncates centimeters, e.g. 175.9 gives "175cm".
        return (int)sizeCM + unitsLength[0];
    }

    public static String displaySmallUnit(int unit, double weight)
    {
        // Under 10 kg either way the value shows in grams, 0.35 giving "350g"; otherwise it is
        // rounded to whole kilograms.
        if (unit == 0) {
            // kg
            if (Math.abs(weight) < 10) {
                return String.format("%.0f", Functions.Round(weight * 1000.0, 1)) + smallUnit;
            } else {
                return String.format("%.0f", Functions.Round(weight, 1)) + units[0];
            }
        } else if (unit == 1) {
            // lb
            weight = weight * 2.2046228162 + (weight < 0 ? -0.02 : 0.02);

            return String.format("%.01f", Functions.Round(weight, 1)) + units[1];
        } else if (unit == 2) {
            // lb + oz
            weight = weight / 0.45359237 + (weight < 0 ? -0.02 : 0.02);

            // Shows the whole amount as ounces: 0.5 kg is about 1.122 lb after the nudge, times 16
            // truncates to "17oz".
            return (int) (weight * 16.0) + units[2];

        } else if (unit == 3) {
            // st + lb
            weight = 0.15747303 * weight + (weight < 0 ? -0.02 : 0.02);

            // Shows the whole amount as pounds via stones: 0.5 kg is about 0.099 st after the
            // nudge, times 14 truncates to "1lb".
            return (int) (weight * 14.0) + units[1];
        } else {
            return "";
        }
    }

    public static String displayWeight(int unit, double weight, boolean showUnit, boolean roundToFullNumber)
    {
        if (unit == 0) {
            // kg
            if (roundToFullNumber) {
                weight = (int)weight;
            }

            if (showUnit) {
                if (Functions.Round(weight, 1) % 1 == 0) {
                    return (int)Functions.Round(weight, 1) + units[0];
                } else {
                    return String.format("%.1f", Functions.Round(weight, 1)) + units[0];
                }
            } else {
                return String.format("%.1f", Functions.Round(weight, 1));
            }
        } else if (unit == 1) {
            // lb
            weight = weight * 2.2046228162 + (weight < 0 ? -0.02 : 0.02);

            if (roundToFullNumber) {
                weight = (int)weight;
            }

            if (showUnit) {
                if (Functions.Round(weight, 1) % 1 == 0) {
                    return (int)Functions.Round(weight, 1) + units[1];
                } else {
                    return String.format("%.1f", Functions.Round(weight, 1)) + units[1];
                }
            } else {
                return String.format("%.1f", Functions.Round(weight, 1));
            }
        } else if (unit == 2) {
            // lb + oz

            weight = weight / 0.45359237 + (weight < 0 ? -0.02 : 0.02);

            int weightLB = (int)weight;
            int weightOZ = (int)((weight % 1) * 16);

            if (showUnit) {
                if (weightOZ == 0 && !roundToFullNumber) {
                    return weightLB + units[1];
                } else {
                    return weightLB + units[1] + " " + weightOZ + units[2];
                }
            } else {
                return weightLB + "," + weightOZ;
            }
        } else if (unit == 3) {
            // st + lb
            weight = 0.15747303 * weight + (weight < 0 ? -0.02 : 0.02);

            int wholeSt = (int)weight;
            int restLb = (int)((weight % 1) * 14);

            if (showUnit) {
                if (restLb == 0 && !roundToFullNumber) {
                    return wholeSt + units[3];
                } else {
                    return wholeSt + units[3] + " " + restLb + units[1];
                }
            } else {
                return wholeSt + "," + restLb;
            }
        } else {
            // Unknown unit codes give an empty string.
            return "";
        }
    }

    public static int FindNextOfArray(String string, String [] search, int position, AtomicReference<Integer> foundLengthRef)
    {
        // 9999 and 10000 act as "not found" markers, so matches starting at index 9999 or later
        // are never reported.
        int index = 9999, foundLength = 10000;

        for (String command : search)
        {
            int foundIndex = string.indexOf(command, position);
            // Strict less-than means that on a tie the earlier entry in search wins and supplies
            // the length.
            if (foundIndex != -1 && foundIndex < index)
            {
                index = Math.min(foundIndex, index);
                foundLength = command.length();
            }
        }

        // Always written, and 10000 when nothing matched, so callers must check the -1 return
        // before using the length.
        foundLengthRef.set(foundLength);


        if (index == 9999)
            return -1;
        else
            return index;
    }

    /*****
     * DPI converter
     *****/

    public static int dpToPx(int dp, Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the screen's horizontal physical dpi over the 160 dpi baseline rather than the
        // density bucket: at xdpi 320, 10 dp gives 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int pxToDp(int px, Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of dpToPx with rounding: at xdpi 320, 25 px gives 12.5, rounded to 13 dp.
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
