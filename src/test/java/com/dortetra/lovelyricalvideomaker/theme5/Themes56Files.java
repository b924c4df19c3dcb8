package com.dortetra.lovelyricalvideomaker.theme5;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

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

import static org.robolectric.Shadows.shadowOf;

/** What the Theme5 and Theme6 editor tests share: the files the editors read, and waiting. */
public class Themes56Files {
    public final Context app = RuntimeEnvironment.getApplication();
    /** The folder the editors read the dd*.jpg photos, mytxt.txt and mysong.mp3 from. */
    public final File frames = new File(Environment.getExternalStorageDirectory(), app.getString(2131755041) + "/" + app.getString(2131755176));
    public final String lyricName;

    /** 7 photos, the first lyric and its song, the ffmpeg binary, and the player's media info. */
    public Themes56Files() throws Exception {
        // Frames run only as the test moves the clock: the endless lyric animations would run it on.
        ShadowChoreographer.setPaused(true);
        frames.mkdirs();
        for (int i = 0; i < 7; i++) {
            run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x320",
                    "-frames:v", "1", new File(frames, "dd" + i + ".jpg").getPath());
        }
        File ffmpeg = new File(app.getFilesDir(), "ffmpeg");
        if (!ffmpeg.exists()) Files.createSymbolicLink(ffmpeg.toPath(), new File("/usr/bin/ffmpeg").toPath());
        lyricName = app.getAssets().list("lyrics")[0];
        copyAsset("lyrics/" + lyricName, new File(frames, "mytxt.txt"));
        copyAsset("songs/" + lyricName + ".mp3", new File(frames, "mysong.mp3"));
        AppState.lyricsPath = new File(frames, "mytxt.txt").getPath();
        AppState.songPath = new File(frames, "mysong.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.songPath), new ShadowMediaPlayer.MediaInfo(32000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(tempVideo().getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The lyrics screen the editors are opened from leaves its dialog behind.
        SelectLyricsActivity.dialog = new Dialog(app);
    }

    public File tempVideo() {
        return new File(frames.getParentFile(), "Video/temp.mp4");
    }

    public File video(String name) {
        return new File(frames.getParentFile(), "Video/" + name + ".mp4");
    }

    public String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    public String readAsset(String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private void copyAsset(String asset, File to) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** ffprobe's codec names and duration of a video. */
    public static String probe(File video) throws Exception {
        return run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=duration", "-of", "default=nw=1", video.getPath());
    }

    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(out);
        return out;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Small clock steps: every animation frame lays the long lyric text out again.
            idle(10);
            Thread.sleep(20);
        }
    }
}
