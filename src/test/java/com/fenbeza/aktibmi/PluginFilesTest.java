/*
 * Exercises the plugin's export, share, link and import methods through BridgePage and checks the
 * intent each one starts, taken from the shadow activity. setUp inserts one entry, so importing
 * the exported database can be seen to bring the table back to exactly one row. Import does not
 * answer at once: call returns a callback id, pick supplies the picker's result, and answer reads
 * the reply.
 */
package com.fenbeza.aktibmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The plugin's files: export, import and what is handed on, through Capacitor's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginFilesTest {
    /**
     * The content uri prefix under which the app's FileProvider hands out files from its files
     * folder; each exported file name is appended to it.
     */
    static final String PROVIDER = "content://de.fenbeza.aktibmi.de.fenbeza.aktibmi.provider/files/";
    BridgePage page;

    @Before
    public void setUp() throws Exception {
        page = new BridgePage();
        page.ask("updateBMI", PluginEntriesTest.entry(0, 82.5, 24.5, "2026-12-01T07:30:00.000Z"));
    }

    /** The activity the last call started: its action, type and the file or text it hands on. */
    String handedOn() {
        Intent intent = page.shadowActivity.getNextStartedActivity();
        // Share calls may wrap their intent in a chooser, so the inner intent is unwrapped to
        // compare the real action.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Takes the data uri first, then a stream extra, then a text extra, so view, file share
        // and text share all reduce to one comparable string.
        Object what = intent.getData() != null ? intent.getData()
                : intent.hasExtra(Intent.EXTRA_STREAM) ? intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + " " + intent.getType() + " " + what;
    }

    String file(String name) throws Exception {
        // Reads an exported file back from the app's files folder as UTF-8.
        return new String(Files.readAllBytes(new File(page.app.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    int entries() throws Exception {
        // Counts the entry rows through the same get method the page uses.
        return page.ask("get", "\"query\":\"SELECT count(*) AS n FROM tbl_bmi_values\"").getJSONArray("list").getJSONObject(0).getInt("n");
    }

    @Test
    public void filesThroughTheBridge() throws Exception {
        page.ask("export", "");
        assertEquals("android.intent.action.SEND application/octet-stream " + PROVIDER + "aktiBMI.db", handedOn());
        page.ask("exportCSV", "");
        assertEquals("android.intent.action.SEND text/csv " + PROVIDER + "aktiBMI.csv", handedOn());
        // The last line must be the entry from setUp: semicolon-separated fields ending with the
        // empty description in quotes.
        assertTrue(file("aktiBMI.csv"), file("aktiBMI.csv").endsWith("\n2026-12-01 07:30;82.5;180;75;24.5;0;0;0;0;0;0;\"\"\n"));
        // The PDF arrives as a base64 data url; the next assertion shows that only the decoded
        // body after the comma is written to the file.
        page.ask("exportPDF", "\"data\":\"data:application/pdf;base64,JVBERi0xLjQK\"");
        assertEquals("android.intent.action.SEND application/pdf " + PROVIDER + "aktiBMI.pdf", handedOn());
        assertEquals("%PDF-1.4\n", file("aktiBMI.pdf"));
        page.ask("shareImage", "\"data\":\"data:image/png;base64,iVBORw0KGgo=\",\"textProtocol\":\"My protocol\"");
        assertEquals("android.intent.action.SEND image/png " + PROVIDER + "shared_image.png", handedOn());
        // The plain text share carries a text extra; privacy and rate open a view intent with no
        // type.
        page.ask("share", "");
        assertEquals("android.intent.action.SEND text/plain https://play.google.com/store/apps/details?id=de.fenbeza.aktibmi", handedOn());
        page.ask("privacy", "");
        assertEquals("android.intent.action.VIEW null https://www.bmi-tracker.example/appprivacy", handedOn());
        page.ask("rate", "");
        assertEquals("android.intent.action.VIEW null https://play.google.com/store/apps/details?id=de.fenbeza.aktibmi", handedOn());

        // a second entry, then the user imports the exported file again
        page.ask("updateBMI", PluginEntriesTest.entry(0, 81.9, 0, "2026-12-08T07:45:00.000Z"));
        assertEquals(2, entries());
        // The second entry raised the count to 2; importing the earlier export replaces the table,
        // so the count falls back to 1.
        String id = page.call("import", "");
        // Answers the document picker as if the user chose that file.
        page.pick(Uri.parse(PROVIDER + "aktiBMI.db"));
        assertTrue(page.answer(id).getJSONObject("data").getBoolean("result"));
        assertEquals(1, entries());
    }

    /**
     * importDB takes only a file whose name holds "akti" and ".db"; a wrong one or none leaves the data alone.
     * The picker hands on content uris, whose name is the file's display name.
     */
    @Test
    public void importTakesOnlyTheAppsDatabase() throws Exception {
        // Each name lacks one of the two parts: backup.txt and backup.db have no "akti",
        // aktiBMI.csv has no ".db".
        for (String name : new String[]{"backup.txt", "aktiBMI.csv", "backup.db"}) {
            Files.write(new File(page.app.getFilesDir(), name).toPath(), "not a database".getBytes(StandardCharsets.UTF_8));
            String id = page.call("import", "");
            page.pick(Uri.parse(PROVIDER + name));
            assertFalse(name, page.answer(id).getJSONObject("data").getBoolean("result"));
            assertEquals("Error while import - Wrong file (e. g. aktiBMI.db) or you have to copy the file to the device first.",
                    ShadowToast.getTextOfLatestToast());
        }
        String id = page.call("import", "");
        // A null pick is a cancelled picker; it also answers false, and the entry from setUp
        // remains.
        page.pick(null);
        assertFalse(page.answer(id).getJSONObject("data").getBoolean("result"));
        assertEquals(1, entries());
    }
}
