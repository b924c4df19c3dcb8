/*
 * Drives the app from its launcher screen with a local stub server in place of the remote
 * services. The two server URL properties are set before any activity is built, then the splash is
 * built and the main looper's clock moved on, and whatever activity the splash asked for is built
 * by hand. After the main thread has taken in the server's answers, the shown screen's decor view
 * is walked for visible texts and drawn at a fixed size into a PNG. The server is stopped in the
 * finally block, even when a step throws.
 */
package com.dortetra.lovelyricalvideomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stub server, launches the manifest's launcher activity
 * in Robolectric, lets the splash's 3 s pass, then prints the screen shown with its visible texts
 * and writes a PNG of its window to target/start.png. Not part of the test run (surefire excludes
 * it); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port is read back from the bound address, so both URLs point at whatever port
        // start(0) got.
        HttpServer server = StubServer.start(0);
        System.setProperty("lyrics.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Both URLs use the same local port, so one stub server serves the lyrics and the
        // categories; the category URL adds the stub's own path end.
        System.setProperty("category.server.url", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/api/dortetra/" + StubServer.CATEGORY_PATH_END);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Moving the looper clock 3 s runs the splash's delayed work, after which it may have
            // recorded the next screen.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            // Robolectric only records a started activity and does not launch it. If nothing was
            // recorded, the splash itself is reported.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity shown = splash;
            if (next != null) {
                // asSubclass throws ClassCastException right away if the named class is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Building with the same intent hands the next screen any extras the splash put in
                // it.
                shown = Robolectric.buildActivity(type, next).setup().get();
            }
            // Lets answers from the stub server reach the main thread.
            for (int i = 0; i < 30; i++) {
                // The real sleep lets the server's threads answer, and idling 100 ms of looper
                // clock then runs what they posted; 30 rounds give about 3 s of each.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = shown.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen shown: " + shown.getClass().getSimpleName());
            System.out.println("Visible texts:" + texts);
            // With w360dp-h640dp at xxhdpi (3x), 1080 x 1920 is the configured screen in pixels;
            // the exact measure and layout give the decor that size before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The start.png system property can name another path. The parent folder is created so
            // the stream can open.
            File png = new File(System.getProperty("start.png", "target/start.png"));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth first, adding each non-empty TextView text, buttons included, on its
     * own indented line. isShown is false when the view or any ancestor is not visible, so a
     * hidden group is skipped along with all its children.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
