/*
 * Checks that four share controls (the BMI tab's icon, the protocol's icon, and taps on the chart
 * and on the performance view) each write shared_image.png to the app's files directory. Each
 * share is expected to send that image with ACTION_SEND through the app's FileProvider, with read
 * permission granted. setUp starts a VendorServer through AppHost and stops it in tearDown. It
 * also stores a user and three entries (83, 82 and 81 kg on 1 to 3 Dec), so the protocol, chart
 * and performance views have data. Each share is checked separately by draining earlier start
 * requests and deleting the image first.
 */
package de.fenbeza.aktibmi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import de.fenbeza.aktibmi.AppHost;
import de.fenbeza.aktibmi.R;
import de.fenbeza.aktibmi.classes.BMI;
import de.fenbeza.aktibmi.fragments.BMIFragment;
import de.fenbeza.aktibmi.fragments.ProtocolFragment;
import de.fenbeza.aktibmi.stubs.VendorServer;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {
    /**
     * A server started before each test and stopped after it.
     */
    VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startVendorServer();
        AppHost.newInstall();
        AppHost.user("1985-04-12", 1);
        // The weights are 84 - day: 83, 82 and 81 kg.
        for (int day = 1; day <= 3; day++)
            AppHost.entry("2026-12-0" + day, 84 - day, 180, 75);
    }

    @After
    public void tearDown() {
        AppHost.settle();
        server.stop();
    }

    /**
     * The BMI tab's share icon, the protocol's, the chart's and the performance view's share controls each
     * write shared_image.png and send it with ACTION_SEND through the FileProvider, readable by the receiving app.
     */
    @Test
    public void eachShareSendsThePngThroughTheFileProvider() throws Exception {
        // visible() attaches the activity's window, so views get real sizes, which the tap
        // coordinates below depend on.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible()) {
            MainActivity activity = controller.get();
            activity.mViewPager.setCurrentItem(1, false);
            View protocol = ProtocolFragment.getInstance().getView();
            // The test waits up to 10000 ms for the protocol list's adapter before sharing.
            AppHost.idleUntil(() -> ((ListView) protocol.findViewById(R.id.listProtocol)).getAdapter() != null, 10000);
            View root = activity.getWindow().getDecorView();
            // The whole window is drawn once into a throwaway bitmap, so every view has been
            // through a draw pass before any share is triggered.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

            // Converts dp to pixels. The chart is tapped 28 dp in from its right edge and 20 dp
            // down; the performance view is tapped 28 dp in from its right edge at a tenth of its
            // height.
            float dp = activity.getResources().getDisplayMetrics().density;
            View chart = protocol.findViewById(R.id.linechart);
            View performance = protocol.findViewById(R.id.performancedata);
            List<Runnable> shares = List.of(
                    () -> BMIFragment.getInstance().getView().findViewById(R.id.share).performClick(),
                    () -> protocol.findViewById(R.id.share).performClick(),
                    () -> tap(chart, chart.getWidth() - 28 * dp, 20 * dp),
                    () -> tap(performance, performance.getWidth() - 28 * dp, performance.getHeight() / 10f));

            File image = new File(activity.getFilesDir(), "shared_image.png");
            for (Runnable share : shares) {
                // Earlier start requests are drained, so the intent read after this share belongs
                // to it.
                while (shadowOf(activity).getNextStartedActivity() != null) { }
                // Deleting first means the exists check below proves that this share wrote the
                // file.
                image.delete();
                share.run();

                Intent send = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("image/png", send.getType());
                assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
                Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
                // The authority is the package name followed by ".de.fenbeza.aktibmi.provider".
                assertEquals("de.fenbeza.aktibmi.de.fenbeza.aktibmi.provider", uri.getAuthority());
                assertTrue(image.exists());
                // Reading through the content resolver goes through the provider. A non-null
                // decode means the shared bytes form a valid image.
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    assertNotNull(BitmapFactory.decodeStream(in));
                }
            }
        }
    }

    /**
     * A tap is an ACTION_DOWN and an ACTION_UP at the same point, 50 ms apart, sent straight to
     * the view.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
