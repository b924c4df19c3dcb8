package com.dortetra.lovelyricalvideomaker.theme1;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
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

/** The files a theme editor starts from: 7 photos, the first lyric and song, the ffmpeg binary. */
public class EditorFixture {
    public final Context app = RuntimeEnvironment.getApplication();
    public final File folder;
    public final File appFolder;

    public EditorFixture() throws Exception {
        appFolder = new File(Environment.getExternalStorageDirectory(), app.getString(2131755041));
        folder = new File(appFolder, app.getString(2131755176));
        folder.mkdirs();
        for (int i = 0; i < 7; i++) {
            run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x320",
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
        File temp = new File(appFolder, "Video/temp.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(temp.getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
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

    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(out);
        return out;
    }

    /** Codec names and duration of a video file, by ffprobe. */
    public static String probe(File video) throws Exception {
        return run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=duration",
                "-of", "default=nw=1", video.getPath());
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
