package com.fenbeza.aktibmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The plugin's sync switches and its events, through Capacitor's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginSyncTest {

    /** The messages that reached the page so far, as "callbackId data". */
    static List<String> messages(BridgePage page) {
        List<String> out = new ArrayList<>();
        for (JSONObject message : page.received) out.add(message.optString("callbackId") + " " + message.optJSONObject("data"));
        return out;
    }

    @Test
    public void syncAndEventsThroughTheBridge() throws Exception {
        BridgePage page = new BridgePage();
        String drive = page.listen("EVENT_DRIVE_ACTIVATED");
        String fit = page.listen("EVENT_FIT_ACTIVATED");
        String init = page.call("init", "");
        String enableDrive = page.call("enableDrive", "");
        String enableFit = page.call("enableFit", "");
        page.answer(enableFit);
        // events raised before the page says it can receive them wait, and then come in order
        assertEquals(List.of(init + " null", enableDrive + " null", enableFit + " null"), messages(page));
        String okay = page.call("receivingOkay", "");
        page.answer(okay);
        assertEquals(List.of(drive + " {\"active\":true}", fit + " {\"active\":true}", okay + " null"), messages(page).subList(3, 6));

        assertEquals("{\"value\":true,\"last\":\"\"}", page.ask("driveState", "").toString());
        assertTrue(page.ask("fitActive", "").getBoolean("value"));
        // enableFit asked for the Fit permissions; the user refuses them
        ShadowActivity.IntentForResult request;
        do {
            request = page.shadowActivity.getNextStartedActivityForResult();
        } while (request.requestCode != 1);
        page.shadowActivity.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(page.ask("fitActive", "").getBoolean("value"));

        page.ask("enableDrive", "");
        assertEquals(drive + " {\"active\":false}", messages(page).get(messages(page).size() - 2));
        assertFalse(page.ask("driveState", "").getBoolean("value"));
    }
}
