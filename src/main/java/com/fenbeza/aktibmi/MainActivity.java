package com.fenbeza.aktibmi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.PluginCall;

import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;
import de.fenbeza.aktibmi.util.DriveServiceHelper;
import de.fenbeza.aktibmi.util.GoogleFitHelper;
import de.fenbeza.aktibmi.util.InAppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Capacitor host of aktiBMIPlugin: loads the page through the bridge and holds what the plugin calls.
 */
public class MainActivity extends BridgeActivity {

    public static MainActivity instance;
    public InAppHelper inapp;
    public DriveServiceHelper mDriveHelper;
    public GoogleFitHelper googleFitHelper;

    /**
     * Filled by the plugin's "price" call once billing reports the matching SKU; empty until then.
     */
    public static String aboBasicPrice = "";
    public static String aboBasicPriceYearly = "";
    public static String aboBasicPriceLifetime = "";
    public static String aboBasicPromo = "";
    public static String aboBasicPromoYear = "";
    public static long aboBasicPriceMicros = 0;
    public static long aboBasicPriceYearlyMicros = 0;
    public static long aboBasicPromoYearMicros = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        instance = this;
        // Plugins are registered before the bridge is built in super.onCreate.
        registerPlugin(aktiBMIPlugin.class);
        super.onCreate(savedInstanceState);

        // Creates or extends the plugin's tables in aktiBMI.db.
        DBHelper.Init(getApplicationContext(), BMI.class);
        DBHelper.Init(getApplicationContext(), User.class);
        DBHelper.Init(getApplicationContext(), WeightReminder.class);
        DBHelper.Init(getApplicationContext(), OnboardingQuestions.class);

        inapp = new InAppHelper(this);
        mDriveHelper = DriveServiceHelper.get(this);
        googleFitHelper = new GoogleFitHelper(this, this);
    }

    /**
     * Saves the page's PDF and hands it on.
     */
    public void exportPDF(byte[] data) {
        try {
            FileOutputStream outputStream = new FileOutputStream(de.fenbeza.aktibmi.util.Functions.DataPath(this) + "/aktiBMI.pdf");
            outputStream.write(data);
            outputStream.close();
            shareFile("aktiBMI.pdf", "application/pdf");
        } catch (IOException e) {
            Log.d("XXX", "IOException while trying to write file for sharing: " + e.getMessage());
        }
    }

    /**
     * Copies the database file and hands it on; the name keeps "akti" and ".db" so it can be imported again.
     */
    public void export(View view) {
        try {
            DBHandler.exportDatabase(new FileOutputStream(de.fenbeza.aktibmi.util.Functions.DataPath(this) + "/aktiBMI.db"));
            shareFile("aktiBMI.db", "application/octet-stream");
        } catch (IOException e) {
            Log.d("XXX", "IOException while trying to write file for sharing: " + e.getMessage());
        }
    }

    /**
     * Writes all entries, newest first, as CSV (kg and cm as stored) and hands the file on.
     */
    public void exportCSV(View view) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").withLocale(Locale.ENGLISH);
        ArrayList<BMI> entries = DBHandler.getInstance().getAllRows();

        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(de.fenbeza.aktibmi.util.Functions.DataPath(this) + "/aktiBMI.csv"), "UTF-8");
            writer.write("Date;Weight (kg);Height (cm);Desired weight (kg);Fat (%);Muscle (%);Water (%);Waist (cm);Hip (cm);Belly (cm);Chest (cm);Comment\n");
            for (BMI bmi : entries) {
                String description = bmi.description == null ? "" : bmi.description;
                writer.write(fmt.print(bmi.created) + ";"
                        + Functions.ConvertNumber(bmi.weight) + ";"
                        + Functions.ConvertNumber(bmi.height) + ";"
                        + Functions.ConvertNumber(bmi.desired_weight) + ";"
                        + Functions.ConvertNumber(bmi.fat) + ";"
                        + Functions.ConvertNumber(bmi.muscle) + ";"
                        + Functions.ConvertNumber(bmi.water) + ";"
                        + Functions.ConvertNumber(bmi.waist) + ";"
                        + Functions.ConvertNumber(bmi.hip) + ";"
                        + Functions.ConvertNumber(bmi.belly) + ";"
                        + Functions.ConvertNumber(bmi.chest) + ";"
                        + "\"" + description.replace("\"", "\"\"") + "\"\n");
            }
            writer.close();
            shareFile("aktiBMI.csv", "text/csv");
        } catch (IOException e) {
            Log.d("XXX", "IOException while trying to write file for sharing: " + e.getMessage());
        }
    }

    /**
     * Deletes all entries and the profile (the reminder and onboarding rows stay), then answers the call.
     */
    public void reset(PluginCall call) {
        DBHandler.getInstance().deleteAllEntries();
        call.resolve();
    }

    /**
     * Sends the named file from Functions.DataPath through the FileProvider.
     */
    private void shareFile(String name, String type) {
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".de.fenbeza.aktibmi.provider", new File(de.fenbeza.aktibmi.util.Functions.DataPath(this) + "/" + name));

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType(type);
        startActivity(sharingIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drive sign-in and the Fit permission request started by the plugin come back here.
        mDriveHelper.onActivityResult(requestCode, resultCode, data);

        if (inapp != null) {
            inapp.handleActivityResult(requestCode, resultCode, data);
        }

        if (googleFitHelper != null)
            googleFitHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }
}
