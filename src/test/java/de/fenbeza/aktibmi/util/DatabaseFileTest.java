/*
 * Robolectric tests of exporting and importing the database file and of converting old imperial
 * files. Each test calls DBHelper.Init itself, and calls it again after every importDatabase, so
 * the file just copied in gets the current columns before DBHandler reads it. oldImperialFile
 * writes a version 13 file with the tables of DBHandler.onCreate and one row in pounds.
 */
package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database file: export and import, and old imperial files converted once. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseFileTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.forgetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    static BMI entry(double kg, double hip) {
        BMI b = new BMI();
        b.created = DateTime.parse("2026-12-01T08:00");
        b.weight = kg;
        b.height = 180;
        b.desired_weight = 75;
        b.hip = hip;
        return b;
    }

    /**
     * A file as the app's first versions left it: tables without the later columns, version 13, and
     * the rows in pounds with the height in feet and inches (height 0).
     */
    File oldImperialFile(File file) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        new DBHandler(app).onCreate(db);
        db.setVersion(13);
        // Worked numbers the tests expect: 180 lb × 0.4536 ≈ 81.65, kept as 81.6 kg; 170 lb gives
        // 77.1 kg; 5 ft 11 in is 71 in × 2.54 = 180.34 cm, which replaces the zero height.
        db.execSQL("INSERT INTO tbl_bmi_values (uid, weight, desired_weight, height, height_ft, height_inch, created)"
                + " VALUES (1, ?, ?, 0, 5, 11, ?)", new Object[]{180, 170, "2020-01-05 08:00:00"});
        // Closed so the import and Init open a complete file.
        db.close();
        return file;
    }

    @Test
    public void exportedFileImportsBack() throws Exception {
        DBHelper.Init(app, BMI.class);
        DBHandler db = DBHandler.getInstance();
        db.addBMI(entry(82.5, 98));
        User user = new User();
        user.gender = 2;
        user.birthday = DateTime.parse("1990-06-01");
        db.addMain(user);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        DBHandler.exportDatabase(saved);

        // Changes made after the export; the import must undo both, leaving one row and gender 2.
        db.addBMI(entry(80, 0));
        user.gender = 1;
        db.updateUser(user);
        // Init follows so the BMI table of the restored file has every column before it is read.
        new DBHandler(app).importDatabase(app, new ByteArrayInputStream(saved.toByteArray()));
        DBHelper.Init(app, BMI.class);
        ArrayList<BMI> rows = db.getAllRows();
        assertEquals(1, rows.size());
        assertEquals(82.5, rows.get(0).weight, 0.001);
        assertEquals(98, rows.get(0).hip, 0.001);
        assertEquals(2, db.getUser().gender);

        // A file of an older version gets the columns it lacks.
        File old = oldImperialFile(new File(app.getCacheDir(), "old.db"));
        new DBHandler(app).importDatabase(app, new FileInputStream(old));
        DBHelper.Init(app, BMI.class);
        // Reading hip 97 back shows that the imported version 13 file gained the hip column it
        // lacked.
        db.addBMI(entry(80, 97));
        assertEquals(97, db.getLastRow().get(0).hip, 0.001);
    }

    @Test
    public void imperialFileConvertedOnce() throws Exception {
        // The old file is placed where the app keeps its database before any Init, so Init finds
        // it as an installed old version.
        File file = app.getDatabasePath("aktiBMI.db");
        file.getParentFile().mkdirs();
        oldImperialFile(file);

        // Init runs twice: the second run must not convert again, which would turn 81.6 into about
        // 37.0.
        for (int start = 0; start < 2; start++) {
            DBHelper.Init(app, BMI.class);
            BMI row = DBHandler.getInstance().getLastRow().get(0);
            assertEquals(81.6, row.weight, 0.001);
            assertEquals(77.1, row.desired_weight, 0.001);
            assertEquals(180.34, row.height, 0.001);
            // After conversion both unit settings read 1, while the metric import below gives 0
            // for weight.
            assertEquals(1, Functions.unitForWeight(app));
            assertEquals(1, Functions.unitForLength(app));
        }

        // An imported imperial file is converted in its turn, a metric one sets kg and cm.
        DBHandler.getInstance().importDatabase(app, new FileInputStream(oldImperialFile(new File(app.getCacheDir(), "old.db"))));
        DBHelper.Init(app, BMI.class);
        assertEquals(81.6, DBHandler.getInstance().getLastRow().get(0).weight, 0.001);
        DBHandler.getInstance().addBMI(entry(82.5, 0));
        ByteArrayOutputStream metric = new ByteArrayOutputStream();
        DBHandler.exportDatabase(metric);
        // An export of the converted database is metric and current, so it imports without
        // conversion and 82.5 stays 82.5.
        DBHandler.getInstance().importDatabase(app, new ByteArrayInputStream(metric.toByteArray()));
        DBHelper.Init(app, BMI.class);
        assertEquals(82.5, DBHandler.getInstance().getLastRow().get(0).weight, 0.001);
        assertEquals(0, Functions.unitForWeight(app));
    }
}
