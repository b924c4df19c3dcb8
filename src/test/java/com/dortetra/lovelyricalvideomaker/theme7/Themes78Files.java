package com.dortetra.lovelyricalvideomaker.theme7;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import common.AppState;
import ffmpeg.FfmpegRunner;
import ffmpeg.TaskCallback;

import static org.robolectric.Shadows.shadowOf;

/** What the Theme7 and Theme8 editors start from: 7 photos, the first lyric and song, ffmpeg. */
public class Themes78Files {
    public final Context app = RuntimeEnvironment.getApplication();
    public final File appFolder;
    public final File folder;

    public Themes78Files() throws Exception {
        appFolder = new File(Environment.getExternalStorageDirectory(), app.getString(2131755041));
        folder = new File(appFolder, app.getString(2131755176));
        folder.mkdirs();
        for (int i = 0; i < 7; i++) {
            run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x320",
                    "-frames:v", "1", new File(folder, "dd" + i + ".jpg").getPath());
        }
        FfmpegRunner.getInstance(app).load(new TaskCallback() { });
        String name = app.getAssets().list("lyrics")[0];
        Files.write(new File(folder, "mytxt.txt").toPath(), asset("lyrics/" + name));
        try (InputStream in = app.getAssets().open("songs/" + name + ".mp3")) {
            Files.copy(in, new File(folder, "mysong.mp3").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AppState.lyricsPath = new File(folder, "mytxt.txt").getPath();
        AppState.songPath = new File(folder, "mysong.mp3").getPath();
        AppState.finished = false;
        // The endless text animations (and Theme8's marquee) ask for a frame at every frame: frames
        // then come only as the test moves the clock on, so idle() ends and the song plays on.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.songPath), new ShadowMediaPlayer.MediaInfo(32000, 0));
        Uri temp = Uri.parse(new File(appFolder, "Video/temp.mp4").getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, temp), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    public byte[] asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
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

    /** Asserts that the file is an mp4 with h264 video and aac sound of about 30 s (ffprobe). */
    public static void assertVideoWithSound(File video) throws Exception {
        String probe = run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=duration",
                "-of", "default=nw=1", video.getPath());
        double seconds = Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        if (!probe.contains("codec_name=h264") || !probe.contains("codec_name=aac") || seconds < 25 || seconds > 35) {
            throw new AssertionError(probe);
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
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
