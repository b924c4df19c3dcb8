package com.dortetra.lovelyricalvideomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.gallery.MediaImages;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;

import common.AppState;
import ffmpeg.FfmpegRunner;
import ffmpeg.TaskCallback;

import static com.dortetra.lovelyricalvideomaker.gallery.MediaImages.colour;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the editor tests start from, as the earlier screens leave it: photos dd0.jpg, dd1.jpg, ...
 * (each one plain colour, {@link MediaImages#colour})
 * in <ext>/<app folder>/<frame folder>, the first asset lyric and its song copied there as
 * mytxt.txt and mysong.mp3, ffmpeg loaded the way the app loads it; and the waiting, reading and
 * probing the editor tests share.
 */
public class EditorFixture {
    public final Context app = RuntimeEnvironment.getApplication();
    /** <ext>/<app folder>. */
    public final File appFolder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    /** <ext>/<app folder>/<frame folder>, the folder the editors read. */
    public final File folder = new File(appFolder, app.getString(R.string.video_export_folder));
    private ActivityController<?> controller;
    /** The editor that {@link #start} built last, for {@link #stopStarted()}. */
    private static ActivityController<? extends Activity> started;

    /** The photos, the first lyric and its song, the ffmpeg binary, and the song's length (32 s) for the player. */
    public EditorFixture(int photos) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < photos; i++) {
            run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                    String.format("color=c=0x%06X:size=320x320", colour(i) & 0xFFFFFF),
                    "-frames:v", "1", new File(folder, "dd" + i + ".jpg").getPath());
        }
        FfmpegRunner.getInstance(app).load(new TaskCallback() { });
        String name = app.getAssets().list("lyrics")[0];
        copyAsset("lyrics/" + name, new File(folder, "mytxt.txt"));
        copyAsset("songs/" + name + ".mp3", new File(folder, "mysong.mp3"));
        AppState.lyricsPath = new File(folder, "mytxt.txt").getPath();
        AppState.songPath = new File(folder, "mysong.mp3").getPath();
        AppState.finished = false;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.songPath), new ShadowMediaPlayer.MediaInfo(32000, 0));
    }

    /** Gives the player the length (30 s) of the Video/temp.mp4 the editors make and preview. */
    public EditorFixture withTempVideo() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video("temp").getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        return this;
    }

    /**
     * Frames run only as the test moves the clock: the editors' endless text animations (and
     * Theme8's marquee) ask for a frame at every frame, and would otherwise run the clock on.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The lyrics screen the editors are opened from leaves its dialog behind. */
    public void leaveLyricsDialog() {
        SelectLyricsActivity.dialog = new Dialog(app);
    }

    /** <app folder>/Video/name.mp4, where the editors write their videos. */
    public File video(String name) {
        return new File(appFolder, "Video/" + name + ".mp4");
    }

    /**
     * Builds the editor up to visible and runs its first 100 ms, so that what its start posted,
     * also to views that attach in the first frame, has run.
     */
    public static <T extends Activity> T start(Class<T> editor) {
        ActivityController<T> built = Robolectric.buildActivity(editor).setup().visible();
        started = built;
        idle(100);
        return built.get();
    }

    /**
     * Stops the editor that {@link #start} built last: a capture left running waits for a draw
     * that the next test's UI thread never runs.
     */
    public static void stopStarted() throws Exception {
        if (started != null) stop(started);
        started = null;
    }

    /** Builds the editor up to resumed (not made visible), runs its first 100 ms, and keeps it for {@link #pauseEditor()}. */
    public <T extends Activity> T resume(Class<T> editor) {
        ActivityController<T> built = Robolectric.buildActivity(editor).setup();
        controller = built;
        idle(100);
        return built.get();
    }

    /** Leaves the editor that {@link #resume} built: pauses, stops and destroys it. */
    public void leaveEditor() {
        controller.pause().stop().destroy();
        controller = null;
    }

    /**
     * Once the editor's first capture pass runs, puts a folder with a file in it where frame
     * anim<n>.jpg goes, so that the pass cannot write that frame.
     */
    public void blockFrameOfTheFirstPass(int n) throws Exception {
        Thread.sleep(1000);
        new File(folder, "temp/anim" + n + ".jpg/x").mkdirs();
    }

    /** Pausing cancels the editor's capture tasks, which would run on into the next test. */
    public void pauseEditor() {
        if (controller != null) controller.pause();
        controller = null;
    }

    /** Pauses the editor unless it is leaving, then lets the background tasks it cancelled end. */
    public static void stop(ActivityController<? extends Activity> editor) throws Exception {
        if (!editor.get().isFinishing()) editor.pause();
        settle();
    }

    public void copyAsset(String asset, File to) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public byte[] asset(String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            return in.readAllBytes();
        }
    }

    public String assetText(String asset) throws Exception {
        return new String(asset(asset), "UTF-8");
    }

    public static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** The text of a file without line ends, as the editors join the lines. */
    public static String joined(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath())).replace("\n", "");
    }

    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(out);
        return out;
    }

    /** Codec names and types of the streams, and the duration, of a video file, by ffprobe. */
    public static String probe(File video) throws Exception {
        return run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_name,codec_type:format=duration",
                "-of", "default=nw=1", video.getPath());
    }

    /** Asserts that the file is an mp4 with h264 video and aac sound of about 30 s (ffprobe). */
    public static void assertVideoWithSound(File video) throws Exception {
        assertVideoWithSound(video, "codec_name=h264", "codec_name=aac");
    }

    /** Asserts that ffprobe finds both streams (as "key=value" lines) in the file, and about 30 s. */
    public static void assertVideoWithSound(File video, String videoStream, String audioStream) throws Exception {
        String probe = probe(video);
        double seconds = Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        if (!probe.contains(videoStream) || !probe.contains(audioStream) || seconds <= 25 || seconds >= 35) {
            throw new AssertionError(probe);
        }
    }

    /** The video's frame number n, scaled to 320 x 320, as RGB bytes (ffmpeg). */
    public static byte[] frame(File video, int n) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-i", video.getPath(), "-vf", "select=eq(n\\," + n + "),scale=320:320",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        p.waitFor();
        return rgb;
    }

    /** The share of the frame's pixels (from rows first to last) whose colour is near the given one. */
    public static double share(byte[] rgb, int colour, int first, int last) {
        int near = 0;
        for (int i = first * 320 * 3; i < (last + 1) * 320 * 3 && i + 2 < rgb.length; i += 3) {
            int d = Math.abs((rgb[i] & 255) - Color.red(colour)) + Math.abs((rgb[i + 1] & 255) - Color.green(colour))
                    + Math.abs((rgb[i + 2] & 255) - Color.blue(colour));
            if (d < 60) near++;
        }
        return near / ((last - first + 1) * 320.0);
    }

    /** The share of the whole frame near the colour. */
    public static double share(byte[] rgb, int colour) {
        return share(rgb, colour, 0, 319);
    }

    /** Asserts that one of the photos' colours covers a good part (a fifth) of the video's frame n. */
    public static void assertPhotoShows(File video, int n) throws Exception {
        byte[] rgb = frame(video, n);
        double most = 0;
        for (int i = 0; i < 8; i++) {
            most = Math.max(most, share(rgb, colour(i)));
        }
        if (most < 0.2) throw new AssertionError("no photo in frame " + n + " of " + video);
    }

    /** Takes the capture area's size away, so that no frame can be drawn from it. */
    public static void takeSizeAway(View area) {
        area.getLayoutParams().width = 0;
        area.getLayoutParams().height = 0;
        area.requestLayout();
    }

    /**
     * Draws a plain view in photo colour 3 into a frame by capture, on a worker thread, while the
     * UI thread is busy for longer than the capture's 150 ms sleep.
     */
    public static Future<Bitmap> captureWhileTheUiThreadIsBusy(Activity editor, Function<View, Bitmap> capture) throws Exception {
        View photo = new View(editor);
        photo.setBackgroundColor(colour(3));
        photo.layout(0, 0, 320, 320);
        Future<Bitmap> frame = Executors.newSingleThreadExecutor().submit(() -> capture.apply(photo));
        Thread.sleep(400);
        return frame;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper in 100 ms steps until the condition holds (background tasks post to it). */
    public static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        waitFor(condition, ms, 100);
    }

    /** Runs the main looper, moving the clock step ms at a time, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition, long ms, long step) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(step);
            Thread.sleep(20);
        }
    }

    /** Lets the background tasks a paused editor cancelled come to their end. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            idle(100);
            Thread.sleep(50);
        }
    }
}
