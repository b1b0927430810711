/*
 * Starts MainActivity under Robolectric with native graphics on a 400 × 720 dp xhdpi screen and
 * saves a PNG of its window. It then prints the shown texts and the open dialogs' texts. All input
 * comes from system properties under the five key constants: output file, tab, user, entries, and
 * the version the stub server offers. show starts the stub and points Ajax at it, initializes the
 * database and inserts the user and entries. It then opens the chosen tab, idles, and moves every
 * view animation to its end with finishAnimations before drawing.
 */
package de.fenbeza.aktibmi.start;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.activities.MainActivity;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.stubs.VendorServer;
import de.fenbeza.aktibmi.util.Ajax;
import de.fenbeza.aktibmi.util.DBHandler;
import de.fenbeza.aktibmi.util.DBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Not part of the suite (the name matches none of Surefire's patterns): run by AppStart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class AppScreen {
    /**
     * OUT has no default in show, so it must be set; the other keys fall back to defaults.
     */
    static final String OUT = "aktibmi.start.out";
    static final String TAB = "aktibmi.start.tab";
    static final String USER = "aktibmi.start.user";
    static final String ENTRIES = "aktibmi.start.entries";
    static final String SERVER_VERSION = "aktibmi.start.serverVersion";

    @Test
    public void show() throws Exception {
        // the vendor's update-check and statistics server, replaced on this machine (stubs/)
        VendorServer server = new VendorServer(System.getProperty(SERVER_VERSION, "1.0"));
        // The string start returns is stored as Ajax.VENDOR_SERVER before MainActivity is built.
        System.setProperty(Ajax.VENDOR_SERVER, server.start());
        Application app = RuntimeEnvironment.getApplication();
        AppHost.installManifestProviders(app);
        // The database is initialized before any user or entry is written.
        DBHelper.Init(app, BMI.class);
        String user = System.getProperty(USER, "");
        // USER is "birthday,gender", such as 1985-04-12,1; an empty value stores no profile.
        if (!user.isEmpty()) {
            String[] f = user.split(",");
            AppHost.user(f[0], Integer.parseInt(f[1]));
        }
        // ENTRIES joins entries with ';'. A trailing ';' leaves an empty piece, which is skipped.
        for (String entry : System.getProperty(ENTRIES, "").split(";")) {
            if (entry.isEmpty()) continue;
            String[] f = entry.split(",");
            BMI b = new BMI();
            // Each entry is dated at 8:00 on its day.
            b.created = DateTime.parse(f[0]).withHourOfDay(8);
            b.weight = Double.parseDouble(f[1]);
            b.height = Double.parseDouble(f[2]);
            // With three fields the target is 0. The seven body measures are read only when all
            // eleven fields are given, so with 5 to 10 fields they are left unset.
            b.desired_weight = f.length > 3 ? Double.parseDouble(f[3]) : 0;
            if (f.length > 10) {
                b.fat = Double.parseDouble(f[4]);
                b.muscle = Double.parseDouble(f[5]);
                b.water = Double.parseDouble(f[6]);
                b.waist = Double.parseDouble(f[7]);
                b.chest = Double.parseDouble(f[8]);
                b.belly = Double.parseDouble(f[9]);
                b.hip = Double.parseDouble(f[10]);
            }
            b.description = "";
            b.uid = DBHandler.getInstance().getFirstUser().id;   // as AddActivity does
            DBHandler.getInstance().addBMI(b);
        }
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            MainActivity activity = controller.get();
            // TAB selects the pager page and defaults to 0.
            activity.mViewPager.setCurrentItem(Integer.parseInt(System.getProperty(TAB, "0")), false);
            // The condition is never true, so this idles for the full 2000.
            AppHost.idleUntil(() -> false, 2000);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);   // animations (gauge needle, charts) run their course
            View root = activity.getWindow().getDecorView();
            finishAnimations(root, root.getDrawingTime());
            File out = new File(System.getProperty(OUT));
            // AppStart passes an absolute path, so getParentFile has a directory to create.
            out.getParentFile().mkdirs();
            // The bitmap takes the decor view's laid-out size. The PNG format is lossless, so the
            // quality value 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== screen");
            AppHost.shownTexts(root).forEach(System.out::println);
            System.out.println("== dialogs");
            AppHost.dialogTexts().forEach(System.out::println);
        } finally {
            // The stub server is stopped even if drawing or writing throws.
            server.stop();
        }
    }

    /** Robolectric draws no frames, so a view animation would be drawn at its first: start each one a whole run ago. */
    static void finishAnimations(View view, long drawingTime) {
        // Setting the start time one duration hint before drawingTime makes a full run appear
        // elapsed, so the draw shows the end state. The recursion reaches every descendant of a
        // ViewGroup.
        Animation animation = view.getAnimation();
        if (animation != null)
            animation.setStartTime(drawingTime - animation.computeDurationHint());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                finishAnimations(((ViewGroup) view).getChildAt(i), drawingTime);
    }
}
