/*
 * Boots a Capacitor-based MainActivity under Robolectric and replays a script of bridge calls,
 * read from the file the CALLS property names. It prints each JavaScript call that reaches the
 * page through fromNative, and each activity that is started. A script line is either a message
 * posted to the androidBridge interface, or "pick PATH" or "cancel", which answers the latest
 * start for result. After every line, pump runs the main looper until nothing new has happened for
 * 1500 ms. It returns the pending intent that a later pick or cancel answers.
 */
package de.fenbeza.aktibmi.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenbeza.aktibmi.MainActivity;
import com.getcapacitor.MessageHandler;

import de.fenbeza.aktibmi.AppHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/** Not part of the suite (the name matches none of Surefire's patterns): run by PluginStart. */
@RunWith(RobolectricTestRunner.class)
public class PluginPage {
    /**
     * CALLS has no default, so the script file must be named.
     */
    static final String CALLS = "aktibmi.plugin.calls";

    @Test
    public void play() throws Exception {
        AppHost.installManifestProviders(RuntimeEnvironment.getApplication());
        AppHost.installWebViewPackage();
        // Every MediaPlayer source reports a 60 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60, 0));   // playSound: a 60 ms sound
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ShadowWebView webView = shadowOf(activity.getBridge().getWebView());
            // Posting to the object registered as androidBridge plays the page's side of the
            // bridge.
            MessageHandler bridge = (MessageHandler) webView.getJavascriptInterface("androidBridge");
            ShadowActivity shadowActivity = shadowOf(activity);
            Intent pending = null;
            // An array of one holds the last string so pump can replace it. It starts at what was
            // already evaluated, so only later JavaScript is printed.
            String[] last = {webView.getLastEvaluatedJavascript()};
            for (String line : Files.readAllLines(new File(System.getProperty(CALLS)).toPath())) {
                line = line.trim();
                // Blank lines and lines starting with // are skipped.
                if (line.isEmpty() || line.startsWith("//")) continue;
                System.out.println("-> " + line);
                if (line.startsWith("pick ") || line.equals("cancel")) {
                    // pick answers RESULT_OK with the file's absolute URI, and cancel answers
                    // RESULT_CANCELED with no data. Both answer pending, the latest start for
                    // result.
                    Intent data = line.equals("cancel") ? null
                            : new Intent().setData(Uri.fromFile(new File(line.substring(5).trim()).getAbsoluteFile()));
                    shadowActivity.receiveResult(pending, line.equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } else {
                    bridge.postMessage(line);
                }
                pending = pump(webView, shadowActivity, last, pending);
            }
        }
    }

    /** Runs the main looper task by task until nothing new came for a while; prints what reached the page. */
    private static Intent pump(ShadowWebView webView, ShadowActivity activity, String[] last, Intent pending) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        // The loop ends after 1500 ms of wall-clock time with no new JavaScript and no new start,
        // and each new event restarts that window.
        while (System.currentTimeMillis() - quietSince < 1500) {
            // When the looper is idle it sleeps 5 ms so work posted from other threads can arrive;
            // otherwise it runs exactly one task.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            String js = webView.getLastEvaluatedJavascript();
            // != compares references, so a new evaluation counts even if its text matches the
            // previous one.
            if (js != null && js != last[0]) {
                last[0] = js;
                if (js.startsWith("window.Capacitor.fromNative(")) System.out.println("<- " + js);
                quietSince = System.currentTimeMillis();
            }
            ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
            if (started != null) {
                // A request code of 0 or more marks a start for result, and only such starts
                // become pending.
                boolean forResult = started.requestCode >= 0;
                System.out.println("   started" + (forResult ? " for result: " : ": ") + started.intent + " " + started.intent.getExtras());
                if (forResult) pending = started.intent;
                quietSince = System.currentTimeMillis();
            }
        }
        return pending;
    }
}
