/*
 * Drives the plugin through BridgePage, calling its methods by name with JSON argument text, and
 * reads the SQLite tables back through the plugin's get method with plain SQL. setUp starts a
 * fresh page for each test. tearDown resets the static backup flag and the default time zone so
 * one test cannot leak into the next. The tests cover insert-or-update by id and resetData,
 * date-limited chart queries, how model classes become tables, and how entry times reach the table
 * and Google Fit.
 */
package com.fenbeza.aktibmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.util.DriveServiceHelper;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin's entries and profile, through Capacitor's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginEntriesTest {
    BridgePage page;
    /**
     * Captured before any test changes it so tearDown can restore it; datesFromThePageAndFitTimes
     * switches the process default to Tokyo, which would otherwise shift the local times every
     * later test stores.
     */
    DateTimeZone zone = DateTimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        page = new BridgePage();
        // The backup flag is static, so a change made in an earlier test could make the assertion
        // in entriesAndProfile pass without this test having set it.
        DriveServiceHelper.redoBackup = false;
    }

    @After
    public void tearDown() {
        DateTimeZone.setDefault(zone);
        DriveServiceHelper.redoBackup = false;
    }

    /**
     * Builds updateBMI's "object" argument with uid 1, height 180 and desired weight 75 fixed; an
     * id of 0 inserts a new row, a positive id updates that row. Doubles are concatenated as Java
     * prints them, so a fat of 0 goes over as 0.0.
     */
    static String entry(int id, double weight, double fat, String created) {
        return "\"object\":{\"id\":" + id + ",\"uid\":1,\"weight\":" + weight + ",\"height\":180,\"desired_weight\":75,\"fat\":" + fat
                + ",\"description\":\"\",\"created\":\"" + created + "\"}";
    }

    String rows(String query) throws Exception {
        // Wraps the SQL in get's "query" argument and returns the list as a JSON string, so
        // assertions compare whole rows with keys in select-list order.
        return page.ask("get", "\"query\":\"" + query + "\"").getJSONArray("list").toString();
    }

    @Test
    public void entriesAndProfile() throws Exception {
        // The first call inserts with id 0 and the second, naming id 1, overwrites that row, which
        // is why only the second name is read back; the two reminders follow the same pattern.
        page.ask("updateUser", "\"object\":{\"id\":0,\"uid\":1,\"birthday\":\"1985-04-12T00:00:00.000Z\",\"gender\":2,\"name\":\"Anna\"}");
        page.ask("updateUser", "\"object\":{\"id\":1,\"uid\":1,\"birthday\":\"1985-04-12T00:00:00.000Z\",\"gender\":2,\"name\":\"Anna B\"}");
        page.ask("addOnboardingQuestions", "\"object\":{\"id\":0,\"uid\":1,\"referenceID\":1,\"questionID\":2,\"value\":\"lose weight\"}");
        page.ask("updateWeightReminder", "\"object\":{\"id\":0,\"uid\":1,\"time\":\"08:00\",\"checkReminder\":1,\"day\":1}");
        page.ask("updateWeightReminder", "\"object\":{\"id\":1,\"uid\":1,\"time\":\"07:30\",\"checkReminder\":1,\"day\":3}");
        // The first two calls insert rows 1 and 2; the third names id 2 and replaces its weight
        // 81.9 with 81.7, leaving two rows, not three.
        page.ask("updateBMI", entry(0, 82.5, 24.5, "2026-12-01T07:30:00.000Z"));
        page.ask("updateBMI", entry(0, 81.9, 0, "2026-12-08T07:45:00.000Z"));
        page.ask("updateBMI", entry(2, 81.7, 0, "2026-12-08T07:45:00.000Z"));
        assertTrue("a changed entry asks for a new backup", DriveServiceHelper.redoBackup);

        // A fat sent as 0.0 is read back as the integer 0.
        assertEquals("[{\"id\":1,\"weight\":82.5,\"fat\":24.5,\"created\":\"2026-12-01T07:30:00.000Z\"},"
                + "{\"id\":2,\"weight\":81.7,\"fat\":0,\"created\":\"2026-12-08T07:45:00.000Z\"}]",
                rows("SELECT id, weight, fat, created FROM tbl_bmi_values ORDER BY id"));
        assertEquals("[{\"name\":\"Anna B\",\"gender\":2,\"birthday\":\"1985-04-12T00:00:00.000Z\"}]",
                rows("SELECT name, gender, birthday FROM tbl_main_values"));
        assertEquals("[{\"time\":\"07:30\",\"day\":3}]", rows("SELECT time, day FROM tbl_weight_reminder"));
        assertEquals("[{\"questionID\":2,\"value\":\"lose weight\"}]", rows("SELECT questionID, value FROM tbl_onboarding_questions"));

        page.ask("resetData", "");
        // One query returns three counts; after resetData, entries and profile are expected to be
        // empty while the reminder table still holds one row.
        assertEquals("[{\"n\":0,\"u\":0,\"r\":1}]", rows("SELECT (SELECT count(*) FROM tbl_bmi_values) AS n,"
                + " (SELECT count(*) FROM tbl_main_values) AS u, (SELECT count(*) FROM tbl_weight_reminder) AS r"));

        // The remaining calls read fixed settings: no old units, English locale and its share
        // text, the build number and a non-debug build.
        assertEquals("{\"unitLength\":0,\"unitWeight\":0}", page.ask("oldUnits", "").toString());
        assertEquals("en", page.ask("locale", "").getString("value"));
        assertEquals("Share aktiBMI with", page.ask("translation", "").getJSONObject("list").getString("text_share"));
        assertEquals(210, page.ask("build", "").getInt("value"));
        assertFalse(page.ask("isDebug", "").getBoolean("value"));
    }

    /** The charts up to 5 March take March's entry and not October's. */
    @Test
    public void chartsUpToADate() throws Exception {
        page.ask("updateBMI", entry(0, 82.5, 24.5, "2026-03-02 08:00:00"));
        page.ask("updateBMI", entry(0, 81.9, 23.5, "2026-10-05 08:00:00"));
        // The cutoff is passed as year, month and day; the second query filters on the fat column
        // with no further condition (null), and both must stop before the later entry.
        assertEquals(1, DBHandler.getInstance().getRowsForCharting_YearFlexible(2026, 3, 5).size());
        assertEquals(1, DBHandler.getInstance().getAllRowsWithColumn_YearFlexible("fat", 2026, 3, 5, null).size());
    }

    /**
     * Init takes the table name from the public static field table; both classes name the same
     * table, so the second Init extends what the first created.
     */
    static class Marked {
        public static String table = "tbl_marked";
        public int id;
        @DBHelper.Virtual public int month;
    }

    static class MarkedMore {
        public static String table = "tbl_marked";
        public int id;
        public double weight;
        @DBHelper.Virtual public int month;
    }

    /** Init gives a field marked Virtual no column, whether it creates the table or extends it; a committed null date reads back as none. */
    @Test
    public void modelClasses() throws Exception {
        DBHelper.Init(page.app, Marked.class);
        DBHelper.Init(page.app, MarkedMore.class);
        // Marked creates the table with id alone and MarkedMore adds weight; month appears in
        // neither case, so exactly two columns are listed.
        assertEquals("[{\"name\":\"id\"},{\"name\":\"weight\"}]", rows("SELECT name FROM pragma_table_info('tbl_marked')"));

        // created is left unset, so Commit writes a null date.
        BMI bmi = new BMI();
        bmi.weight = 80;
        DBHelper.Commit(page.app, bmi);
        assertNull(DBHandler.getInstance().getAllRows().get(0).created);
        // The null created column is left out of the get answer entirely rather than sent as null.
        assertEquals("[{\"weight\":80}]", rows("SELECT weight, created FROM tbl_bmi_values"));
    }

    /** The weights in Google Fit in December 2026, by time. */
    Map<Long, Float> fitWeights() throws Exception {
        page.pump(200);   // an update writes the new point once the old one is deleted
        // Reads the weight type over the whole month, one bucket per day, so every point of that
        // month comes back whatever its time of day.
        DataReadRequest request = new DataReadRequest.Builder().read(DataType.TYPE_WEIGHT)
                .setTimeRange(at("2026-12-01T00:00:00Z"), at("2027-01-01T00:00:00Z"), TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS).build();
        // Keyed by timestamp in milliseconds, so a second point at the same time replaces the
        // first; equality with Map.of compares entries only.
        Map<Long, Float> points = new TreeMap<>();
        for (Bucket bucket : Fitness.getHistoryClient(page.app, null).readData(request).getResult().getBuckets())
            for (DataSet set : bucket.getDataSets())
                for (DataPoint dp : set.getDataPoints())
                    points.put(dp.getTimestamp(TimeUnit.MILLISECONDS), dp.getValue(DataType.TYPE_WEIGHT.getFields().get(0)).asFloat());
        return points;
    }

    /**
     * Parses an ISO time with its zone into epoch milliseconds, the unit the DataPoint timestamps
     * are read in.
     */
    static long at(String time) {
        return DateTime.parse(time).getMillis();
    }

    /**
     * The page sends ISO times (UTC) or plain local ones; the table keeps local wall time and get answers in
     * UTC. Google Fit gets the entry's own time, and an update or a delete finds the point again.
     */
    @Test
    public void datesFromThePageAndFitTimes() throws Exception {
        // Here 07:30 UTC becomes 16:30 local, and the plain local 07:45 becomes 22:45 UTC on the
        // previous day, so both directions of conversion show.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));   // UTC+9 all year
        page.ask("updateBMI", entry(0, 82.5, 0, "2026-12-01T07:30:00.000Z"));
        page.ask("updateBMI", entry(0, 81.9, 0, "2026-12-08 07:45:00"));
        // created || '' makes SQLite return the stored text untouched, showing local wall time,
        // while the plain created column comes back converted to UTC ISO.
        assertEquals("[{\"stored\":\"2026-12-01 16:30:00\",\"created\":\"2026-12-01T07:30:00.000Z\"},"
                + "{\"stored\":\"2026-12-08 07:45:00\",\"created\":\"2026-12-07T22:45:00.000Z\"}]",
                rows("SELECT created || '' AS stored, created FROM tbl_bmi_values ORDER BY id"));
        assertEquals(Map.of(at("2026-12-01T07:30:00Z"), 82.5f, at("2026-12-07T22:45:00Z"), 81.9f), fitWeights());

        // Updating row 1 to a new time moves its Fit point: none is left at the old time, and row
        // 2's point is untouched.
        page.ask("updateBMI", entry(1, 82.0, 0, "2026-12-02T07:30:00.000Z"));
        assertEquals(Map.of(at("2026-12-02T07:30:00Z"), 82.0f, at("2026-12-07T22:45:00Z"), 81.9f), fitWeights());

        // Deleting row 2 removes only the point at its time.
        page.ask("deleteEntry", "\"id\":2");
        assertEquals(Map.of(at("2026-12-02T07:30:00Z"), 82.0f), fitWeights());
    }
}
