package de.fenbeza.aktibmi;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** What a device does around the app and Robolectric does not: shared by the starts and the tests. */
public final class AppHost {
    private AppHost() {}

    /**
     * ActivityThread.installContentProviders: the manifest's providers, highest initOrder first (Firebase,
     * Facebook and Mobile Ads initialise themselves there). FileProvider caches its roots statically, so it is
     * left to Robolectric.
     */
    public static void installManifestProviders(Application app) throws Exception {
        ProviderInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        List<ProviderInfo> providers = new ArrayList<>(List.of(declared));
        providers.removeIf(p -> p.name.equals(FileProvider.class.getName()));
        providers.sort(Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /**
     * Robolectric keeps one class loader for the tests of a run, so the app's process-wide singletons would
     * outlive the Application (and the data folder) of the test that made them: a device's new process has none.
     */
    public static void forgetSingletons() throws Exception {
        for (Class<?> type : List.of(de.fenbeza.aktibmi.util.DBHandler.class, com.fenbeza.aktibmi.DBHandler.class)) {
            for (String name : List.of("instance", "mDatabaseHelper")) {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // FileProvider keeps the first test's files folder as its root
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The protocol loads its rows on TaskRunner's thread: lets the loads a test started end in that test (call it
     * in an @After), not in the next one.
     */
    public static void settle() {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        de.fenbeza.aktibmi.util.TaskRunner.executeAsync(() -> true, result -> done.set(true));
        idleUntil(done::get, 5000);
    }

    /** A new install as the app first meets it: no singletons, the manifest's providers run, the entry table made. */
    public static Application newInstall() throws Exception {
        forgetSingletons();
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        installManifestProviders(app);
        de.fenbeza.aktibmi.util.DBHelper.Init(app, de.fenbeza.aktibmi.classes.BMI.class);
        return app;
    }

    /** The profile row: birthday (yyyy-MM-dd) and gender (1 male, 2 female). */
    public static void user(String birthday, int gender) {
        de.fenbeza.aktibmi.classes.User user = new de.fenbeza.aktibmi.classes.User();
        user.birthday = org.joda.time.DateTime.parse(birthday);
        user.gender = gender;
        de.fenbeza.aktibmi.util.DBHandler.getInstance().addMain(user);
    }

    /** An entry at 8:00 on the given day (yyyy-MM-dd), made before the screen starts. */
    public static void entry(String date, double kg, double cm, double target) {
        de.fenbeza.aktibmi.classes.BMI b = new de.fenbeza.aktibmi.classes.BMI();
        b.created = org.joda.time.DateTime.parse(date).withHourOfDay(8);
        b.weight = kg;
        b.height = cm;
        b.desired_weight = target;
        b.description = "";
        de.fenbeza.aktibmi.util.DBHandler.getInstance().addBMI(b);
    }

    /** The vendor's update-check and statistics server on this machine, holding the app's own version. */
    public static de.fenbeza.aktibmi.stubs.VendorServer startVendorServer() throws Exception {
        de.fenbeza.aktibmi.stubs.VendorServer server = new de.fenbeza.aktibmi.stubs.VendorServer("1.0");
        System.setProperty(de.fenbeza.aktibmi.util.Ajax.VENDOR_SERVER, server.start());
        return server;
    }

    /** Capacitor's Bridge reads the WebView package's version before it loads the page. */
    public static void installWebViewPackage() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /** Runs the main looper (library threads post to it) until cond holds or timeoutMs pass. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean() || System.currentTimeMillis() >= end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts a person sees: every shown TextView under root, with its id name, one a line. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts of the dialogs that are showing now. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The showing dialog that holds the view with this id, or null. */
    public static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(viewId) != null)
                return dialog;
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;   // pager pages off screen too
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(idName(view) + text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return "";
        try {
            return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
