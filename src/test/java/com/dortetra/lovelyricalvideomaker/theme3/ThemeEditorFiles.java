package com.dortetra.lovelyricalvideomaker.theme3;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import common.AppState;
import ffmpeg.FfmpegRunner;
import ffmpeg.TaskCallback;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the theme 3 and 4 editor tests start from, as the earlier screens leave it: seven photos
 * dd0..dd6.jpg in <ext>/<app>/<sub>, the first asset lyric and its song copied there, ffmpeg
 * loaded the way the app loads it.
 */
public final class ThemeEditorFiles {
    private ThemeEditorFiles() {
    }

    /** <ext>/<app folder>/<sub folder>, the folder the editors read. */
    public static File folder() {
        Context app = RuntimeEnvironment.getApplication();
        return new File(Environment.getExternalStorageDirectory(), app.getString(2131755041) + "/" + app.getString(2131755176));
    }

    public static void prepare() throws Exception {
        // The clock moves only when a test moves it (the editors run endless text animations).
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        File dir = folder();
        dir.mkdirs();
        for (int i = 0; i < 7; i++) {
            BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.getHSBColor(i / 7f, 0.8f, 0.9f));
            g.fillRect(0, 0, 320, 320);
            ImageIO.write(image, "jpg", new File(dir, "dd" + i + ".jpg"));
        }
        String lyric = app.getAssets().list("lyrics")[0];
        copyAsset("lyrics/" + lyric, new File(dir, "mytxt.txt"));
        copyAsset("songs/" + lyric + ".mp3", new File(dir, "mysong.mp3"));
        AppState.lyricsPath = new File(dir, "mytxt.txt").getPath();
        AppState.songPath = new File(dir, "mysong.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.songPath), new ShadowMediaPlayer.MediaInfo(32000, 0));
        FfmpegRunner.getInstance(app).load(new TaskCallback() {
        });
    }

    public static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static void copyAsset(String name, File to) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Runs the main looper until the condition holds (background tasks post to it). */
    public static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The streams and duration of a video, by this machine's ffprobe. */
    public static String probe(File video) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "default=nw=1", video.getPath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }
}
