package de.fenbeza.aktibmi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.classes.BMI;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {
    DBHandler db;

    @Before
    public void setUp() throws Exception {
        AppHost.forgetSingletons();
        DBHelper.Init(RuntimeEnvironment.getApplication(), BMI.class);
        db = DBHandler.getInstance();
    }

    BMI add(int day, double weight, double fat) {
        BMI bmi = new BMI();
        bmi.uid = 1;
        bmi.created = new DateTime(2026, 12, day, 8, 30, 15);
        bmi.weight = weight;
        bmi.height = 180;
        bmi.fat = fat;
        bmi.description = "";
        db.addBMI(bmi);
        return bmi;
    }

    static double[] weights(ArrayList<BMI> bmis) {
        return bmis.stream().mapToDouble(b -> b.weight).toArray();
    }

    /** First, last, pages and first/last with a measure go by the entry's date, not by the order of adding. */
    @Test
    public void firstLastAndPagesFollowTheDate() {
        assertEquals(0, db.getLastRow().size());
        assertEquals(0, db.getFirstRow().size());
        assertNull(db.getFirstRowWithFat());

        add(3, 83, 0);
        add(1, 81, 25);
        add(5, 85, 0);
        add(2, 82, 0);
        add(4, 84, 22);

        assertEquals(81, db.getFirstRow().get(0).weight, 0);
        assertEquals(85, db.getLastRow().get(0).weight, 0);
        assertEquals(5, db.getCount());
        assertTrue(java.util.Arrays.equals(new double[] { 85, 84 }, weights(db.getAllRows(2, 0))));
        assertTrue(java.util.Arrays.equals(new double[] { 83, 82 }, weights(db.getAllRows(2, 2))));
        assertTrue(java.util.Arrays.equals(new double[] { 81 }, weights(db.getAllRows(2, 4))));
        assertEquals(0, db.getAllRows(2, 6).size());
        assertEquals(25, db.getFirstRowWithFat().fat, 0);
        assertEquals(22, db.getLastRowWithFat().fat, 0);
    }

    /** Google Fit sync: an entry at the exact second is found, another second or user is not; a fat point finds an entry. */
    @Test
    public void existingAndSurroundingEntry() {
        assertNull(db.getSurroundingEntry(new DateTime(2026, 12, 2, 8, 0).getMillis(), 1));
        BMI first = add(1, 81, 0);
        add(3, 83, 0);

        long at = first.created.getMillis();
        assertEquals(81, db.getExisting(at).weight, 0);
        assertEquals(81, db.getExisting(at + 999, 1).weight, 0);
        assertNull(db.getExisting(at + 1000));
        assertNull(db.getExisting(at, 2));
        BMI other = new BMI();
        other.uid = 2;
        other.created = first.created.plusHours(12);
        other.weight = 90;
        db.addBMI(other);
        // the entry of that user in force at the time: the latest before it
        assertEquals(81, db.getSurroundingEntry(new DateTime(2026, 12, 2, 8, 0).getMillis(), 1).weight, 0);
        assertEquals(90, db.getSurroundingEntry(new DateTime(2026, 12, 2, 8, 0).getMillis()).weight, 0);
    }

    /** The previous value of a measure is the latest entry before the day that has that measure. */
    @Test
    public void previousValueGoesByTheAskedMeasure() {
        add(1, 81, 25);
        BMI muscle = new BMI();
        muscle.uid = 1;
        muscle.created = new DateTime(2026, 12, 2, 8, 0);
        muscle.muscle = 41;
        db.addBMI(muscle);
        add(3, 83, 24);
        assertEquals(41, db.getAllRowsWithColumn_Month_Prev("muscle", 2026, 12, 4).get(0).muscle, 0);
    }

    /** A new install's table takes every measure addBMI writes, before Init has looked at it. */
    @Test
    public void freshDatabaseTakesAnEntry() throws Exception {
        AppHost.forgetSingletons();
        RuntimeEnvironment.getApplication().deleteDatabase("aktiBMI.db");
        DBHandler.initializeInstance(RuntimeEnvironment.getApplication());
        db = DBHandler.getInstance();
        add(1, 81, 0);
        assertEquals(1, db.getCount());
    }
}
