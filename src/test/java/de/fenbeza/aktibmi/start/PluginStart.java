package de.fenbeza.aktibmi.start;

import java.io.File;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The plugin's example: boots com.fenbeza.aktibmi.MainActivity (Capacitor's BridgeActivity with aktiBMIPlugin)
 * under Robolectric and plays the web page's part. Each line of the calls file is one of:
 * <ul>
 * <li>a JSON message, posted to the {@code androidBridge} interface exactly as Capacitor's native-bridge.js
 * posts it, e.g. {@code {"callbackId":"1","pluginId":"aktiBMIPlugin","methodName":"call","options":{"type":"build"}}};</li>
 * <li>{@code pick PATH}: the user picks that file in the document picker the last call opened;</li>
 * <li>{@code cancel}: the user backs out of it;</li>
 * <li>empty, or a comment starting with {@code //}.</li>
 * </ul>
 * Prints what Capacitor sends back to the page ({@code window.Capacitor.fromNative(...)}) and the activities
 * the app starts. {@code mvn -q test-compile exec:exec@plugin -Dcalls=FILE}
 */
public final class PluginStart {
    private PluginStart() {}

    public static void main(String[] args) {
        System.setProperty(PluginPage.CALLS, new File(args[0]).getAbsolutePath());
        Result result = JUnitCore.runClasses(PluginPage.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
