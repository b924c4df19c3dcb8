package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Home2ScratchShot {
    @Test
    public void shot() throws Exception {
        HomeTestFiles.closedCategoryServer();
        HomeTestFiles.makeVideo("first.mp4", true);
        HomeTestFiles.makeVideo("second.mp4", false);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        write(home, "home2-home.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        home.findViewById(com.dortetra.lovelyricalvideomaker.R.id.myCreationBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity mc = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        write(mc, "home2-mycreation.png");
        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class);
        share.putExtra("outpath", new File(HomeTestFiles.videoDir(), "first.mp4").getPath());
        Activity sv = Robolectric.buildActivity(ShareVideoActivity.class, share).setup().get();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        write(sv, "home2-share.png");
    }

    private static void write(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/work/main/target-home2/" + name)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
