/*
 * Robolectric tests of DBHelper's mapping between row classes and SQLite tables. Before each test
 * the singletons are dropped and Init runs with BMI, so each test gets an empty database with the
 * current BMI columns and a DBHandler bound to this test's application. One test reads back what
 * DBHandler writes; the other lets Init create a table for Note, commits a row twice and reads it
 * back.
 */
package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.classes.User;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    Application app;

    /** A row class as Commit asks for one: table, ID and Insert. */
    public static class Note {
        public static String table = "tbl_test_note";
        /**
         * Zero before the first Commit, which is expected to set it to 1 in the newly created
         * table.
         */
        public int ID;
        public Boolean Insert = false;
        /**
         * The value fields cover a String, a double, a boolean and a Joda DateTime, so the round
         * trip checks each of these column types.
         */
        public String note;
        public double amount;
        public boolean done;
        public DateTime taken;
    }

    /** A row class that cannot be made without a name. */
    public static class Named {
        public String note;

        /**
         * Having no constructor without arguments, Named cannot be built by ToList for a row.
         */
        public Named(String note) {
            this.note = note;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Drops the DBHandler kept from the previous test, so Init binds a fresh one to this
        // application.
        AppHost.forgetSingletons();
        app = RuntimeEnvironment.getApplication();
        DBHelper.Init(app, BMI.class);
    }

    /** Init adds the BMI fields the table lacks (belly, chest, hip); ToList maps every column and the strftime parts back. */
    @Test
    public void toListMapsTheColumnsOfEntriesAndProfile() {
        BMI bmi = new BMI();
        bmi.uid = 1;
        bmi.created = new DateTime(2026, 12, 3, 7, 45, 10);
        bmi.weight = 82.5;
        bmi.height = 180;
        bmi.desired_weight = 75;
        bmi.fat = 24.5;
        bmi.muscle = 40;
        bmi.water = 51;
        bmi.waist = 92;
        bmi.chest = 104;
        bmi.belly = 97;
        bmi.hip = 101;
        bmi.description = "after the run";
        DBHandler.getInstance().addBMI(bmi);

        BMI read = DBHelper.ToList(app, BMI.class, "SELECT * FROM tbl_bmi_values").get(0);
        assertEquals(1, read.id);
        assertEquals(1, read.uid);
        assertEquals(bmi.created, read.created);
        assertTrue(read.last_modified != null);
        assertEquals("after the run", read.description);
        double[] expected = { 82.5, 180, 75, 24.5, 40, 51, 92, 104, 97, 101 };
        double[] actual = { read.weight, read.height, read.desired_weight, read.fat, read.muscle, read.water, read.waist, read.chest, read.belly, read.hip };
        assertTrue(java.util.Arrays.toString(actual), java.util.Arrays.equals(expected, actual));

        // The added entry is the only row; its day, month and year are not set above, so they come
        // from the date parts the query takes from created.
        BMI day = DBHandler.getInstance().getRowsForCharting_MonthFlexible(new DateTime(), 10).get(0);
        assertEquals(3, day.day);
        assertEquals(12, day.month);
        assertEquals(2026, day.year);

        User user = new User();
        user.birthday = new DateTime(1985, 4, 12, 0, 0);
        user.gender = 2;
        DBHandler.getInstance().addMain(user);
        User profile = DBHandler.getInstance().getUser();
        assertEquals(user.birthday, profile.birthday);
        assertEquals(2, profile.gender);
    }

    /** Init creates a table from a class; Commit inserts once, writes the new ID back and then updates that row. */
    @Test
    public void initCommitAndToListRoundTrip() throws Exception {
        DBHelper.Init(app, Note.class);
        Note note = new Note();
        note.note = "weigh before breakfast";
        note.amount = 1.5;
        note.done = true;
        note.taken = new DateTime(2026, 12, 1, 6, 0);
        DBHelper.Commit(app, note);
        assertEquals(1, note.ID);

        note.amount = 2.5;
        // With ID now set, this Commit changes the existing row: the list below holds one row with
        // amount 2.5.
        DBHelper.Commit(app, note);

        ArrayList<Note> notes = DBHelper.ToList(app, Note.class, "SELECT * FROM tbl_test_note");
        assertEquals(1, notes.size());
        Note read = notes.get(0);
        assertEquals(1, read.ID);
        assertEquals("weigh before breakfast", read.note);
        assertEquals(2.5, read.amount, 0);
        assertTrue(read.done);
        assertEquals(note.taken, read.taken);
        // a row that cannot be made is passed over, not tried again for ever
        Thread reader = new Thread(() -> DBHelper.ToList(app, Named.class, "SELECT * FROM tbl_test_note"));
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        assertFalse(reader.isAlive());
    }
}
