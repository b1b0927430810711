package de.fenbeza.aktibmi.start;

import java.io.File;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The native app's start outside the test suite: boots de.fenbeza.aktibmi.activities.MainActivity under
 * Robolectric, saves a PNG of the screen and prints the texts shown (the main window, then open dialogs).
 *
 * <p>{@code mvn -q test-compile exec:exec@start -Dargs="..."} with, in any order:
 * {@code --out FILE} (default target/start/main.png), {@code --tab N} (0 BMI, 1 protocol, 2 body data),
 * {@code --user yyyy-MM-dd,GENDER} (birthday and gender as the profile stores them),
 * {@code --entry yyyy-MM-dd,WEIGHT,HEIGHT[,DESIRED[,FAT,MUSCLE,WATER,WAIST,CHEST,BELLY,HIP]]} (repeatable: entries made before the start),
 * {@code --server-version V} (the app version the replaced update server offers; default 1.0, the app's own).
 */
public final class AppStart {
    private AppStart() {}

    public static void main(String[] args) {
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--out": System.setProperty(AppScreen.OUT, args[i + 1]); break;
                case "--tab": System.setProperty(AppScreen.TAB, args[i + 1]); break;
                case "--user": System.setProperty(AppScreen.USER, args[i + 1]); break;
                case "--server-version": System.setProperty(AppScreen.SERVER_VERSION, args[i + 1]); break;
                case "--entry": entries.append(args[i + 1]).append(';'); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        System.setProperty(AppScreen.ENTRIES, entries.toString());
        File out = new File(System.getProperty(AppScreen.OUT, "target/start/main.png")).getAbsoluteFile();
        System.setProperty(AppScreen.OUT, out.getPath());
        Result result = JUnitCore.runClasses(AppScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "screenshot: " + out : "start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
