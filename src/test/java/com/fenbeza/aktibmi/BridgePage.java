package com.fenbeza.aktibmi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import com.getcapacitor.MessageHandler;

import de.fenbeza.aktibmi.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page's side for the plugin tests: starts the Capacitor host as a device does, posts to the
 * androidBridge interface what native-bridge.js posts and reads what Capacitor sends back.
 */
final class BridgePage {
    private static final String FROM_NATIVE = "window.Capacitor.fromNative(";

    final Application app = RuntimeEnvironment.getApplication();
    final MainActivity activity;
    final ShadowActivity shadowActivity;
    /** Every message sent to the page (window.Capacitor.fromNative), in order. */
    final List<JSONObject> received = new ArrayList<>();
    private final ShadowWebView webView;
    private final MessageHandler bridge;
    private String last;
    private int nextId = 1;

    BridgePage() throws Exception {
        AppHost.forgetSingletons();
        AppHost.installManifestProviders(app);
        AppHost.installWebViewPackage();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
        webView = shadowOf(activity.getBridge().getWebView());
        bridge = (MessageHandler) webView.getJavascriptInterface("androidBridge");
        last = webView.getLastEvaluatedJavascript();
    }

    /** Capacitor.addListener on the plugin; returns the callbackId its events come back with. */
    String listen(String event) {
        return post("addListener", "{\"eventName\":\"" + event + "\"}");
    }

    /** aktiBMIPlugin.call({type, ...more}); more is the JSON of the further options, or "". */
    String call(String type, String more) {
        return post("call", "{\"type\":\"" + type + "\"" + (more.isEmpty() ? "" : "," + more) + "}");
    }

    /** Posts the call and waits for its answer's data ({} when the answer has none). */
    JSONObject ask(String type, String more) throws Exception {
        JSONObject answer = answer(call(type, more));
        assertNotNull(type + " answered", answer);
        assertTrue(type + " succeeded: " + answer, answer.getBoolean("success"));
        return answer.has("data") ? answer.getJSONObject("data") : new JSONObject();
    }

    private String post(String method, String options) {
        String id = String.valueOf(nextId++);
        bridge.postMessage("{\"callbackId\":\"" + id + "\",\"pluginId\":\"aktiBMIPlugin\",\"methodName\":\"" + method
                + "\",\"options\":" + options + "}");
        return id;
    }

    /** The first message to the page with this callbackId so far, or null. */
    JSONObject sent(String callbackId) throws Exception {
        for (JSONObject message : received) {
            if (message.getString("callbackId").equals(callbackId)) return message;
        }
        return null;
    }

    /** The first message to the page with this callbackId, waiting up to 10 s for it; null if none came. */
    JSONObject answer(String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (sent(callbackId) == null && System.currentTimeMillis() < end) pump(50);
        return sent(callbackId);
    }

    /** The user picks uri in the document picker the last call opened, or backs out of it when uri is null. */
    void pick(Uri uri) throws Exception {
        pump(200);
        ShadowActivity.IntentForResult started;
        do {
            started = shadowActivity.getNextStartedActivityForResult();
        } while (!Intent.ACTION_GET_CONTENT.equals(started.intent.getAction()));
        shadowActivity.receiveResult(started.intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
    }

    /** Runs the main looper task by task for ms milliseconds, collecting what reaches the page. */
    void pump(long ms) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            String js = webView.getLastEvaluatedJavascript();
            if (js != null && js != last) {
                last = js;
                if (js.startsWith(FROM_NATIVE)) received.add(new JSONObject(js.substring(FROM_NATIVE.length(), js.length() - 1)));
            }
        }
    }
}
