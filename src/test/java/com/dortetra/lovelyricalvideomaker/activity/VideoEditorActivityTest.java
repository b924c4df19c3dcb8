package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dortetra.lovelyricalvideomaker.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import common.AppState;
import common.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main editor (THEME_0), one test per job of issue 10. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTest {
    private android.content.Context app;
    private File frames;
    private String[] firstLyric;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        frames = new File(Environment.getExternalStorageDirectory(), app.getString(2131755041) + "/" + app.getString(2131755176));
        frames.mkdirs();
        for (int i = 0; i < 8; i++) {
            run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=320x320",
                    "-frames:v", "1", new File(frames, "dd" + i + ".jpg").getPath());
        }
        File ffmpeg = new File(app.getFilesDir(), "ffmpeg");
        if (!ffmpeg.exists()) Files.createSymbolicLink(ffmpeg.toPath(), new File("/usr/bin/ffmpeg").toPath());
        String name = app.getAssets().list("lyrics")[0];
        copyAsset("lyrics/" + name, new File(frames, "mytxt.txt"));
        copyAsset("songs/" + name + ".mp3", new File(frames, "mysong.mp3"));
        AppState.lyricsPath = new File(frames, "mytxt.txt").getPath();
        AppState.songPath = new File(frames, "mysong.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.songPath), new ShadowMediaPlayer.MediaInfo(32000, 0));
        firstLyric = read(new File(AppState.lyricsPath)).split("\n");
        VideoEditorActivity.themeStyle = 0;
    }

    @Test
    public void previewPlaysTheSongAndShowsTheLinesInTurn() throws Exception {
        VideoEditorActivity editor = start();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(firstLyric[0], VideoEditorActivity.subtitleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertEquals(firstLyric[1], VideoEditorActivity.subtitleText.getText().toString());
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void songPickerCopiesTheChosenLyricAndSongAndReplays() throws Exception {
        VideoEditorActivity editor = start();
        editor.textBox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.songsList);
        assertEquals(app.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = app.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        String[] lines = readAsset("lyrics/" + second).split("\n");
        assertEquals(lines[0], editor.lyricLinesCopy[0]);
        assertTrue(editor.mediaPlayer.isPlaying());
        assertFalse(VideoEditorActivity.paused);
    }

    @Test
    public void colourPickerSetsTheTextColour() {
        VideoEditorActivity editor = start();
        editor.topLeftBox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(2131296679)).setColor(0xFF00FF00);
        dialog.findViewById(2131296661).performClick();
        assertEquals(0xFF00FF00, VideoEditorActivity.titleText.getCurrentTextColor());
    }

    @Test
    public void fontPickerSetsTheTypeface() {
        VideoEditorActivity editor = start();
        editor.topRightBox.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivity.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivity picker = Robolectric.buildActivity(SelectFontStyleActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.themeGrid);
        shadowOf(grid).performItemClick(2);
        assertTrue(picker.isFinishing());
        assertTrue(VideoEditorActivity.titleText.getTypeface() != null);
    }

    @Test
    public void styleStripSetsTheStyle() {
        VideoEditorActivity editor = start();
        RecyclerView strip = editor.themeRecycler;
        assertEquals(8, strip.getAdapter().getItemCount());
        View item = strip.getChildAt(3);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(3, VideoEditorActivity.themeStyle);
        editor.bottomLeftBox.performClick();
        assertEquals(SelectThemeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsAllCapsIsAppliedOnReturn() {
        ActivityController<VideoEditorActivity> controller = Robolectric.buildActivity(VideoEditorActivity.class).setup();
        VideoEditorActivity editor = controller.get();
        editor.bottomRightBox.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        PreferenceHelper prefs = new PreferenceHelper(editor);
        boolean caps = !prefs.isAllCaps();
        prefs.editor.putBoolean("ALL_CAPS", caps).commit();
        controller.pause().resume();
        TransformationMethod method = VideoEditorActivity.titleText.getTransformationMethod();
        assertEquals(caps, method != null && method.getClass().getSimpleName().contains("AllCaps"));
    }

    @Test
    public void cornerPickersPlaceTheLabel() {
        VideoEditorActivity editor = start();
        editor.imageSlotA.performClick();
        assertEquals(3, editor.lastPosition);
        assertFalse(VideoEditorActivity.initialized);
        editor.shareButton.performClick();
        assertTrue(VideoEditorActivity.initialized);
    }

    @Test
    public void exportWritesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivity editor = start();
        waitFor(() -> VideoEditorActivity.saveComplete, 60000);
        File temp = new File(frames.getParentFile(), "Video/temp.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor, Uri.parse(temp.getPath())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        editor.logoView.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(2131296492)).setText("first");
        nameDialog.findViewById(2131296812).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = new File(frames.getParentFile(), "Video/first.mp4");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        assertTrue(share.getBooleanExtra("isFromShare", false));
        String probe = run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "stream=codec_name:format=duration", "-of", "default=nw=1", out.getPath());
        assertTrue(probe, probe.contains("codec_name=h264") && probe.contains("codec_name=aac"));
        double seconds = Double.parseDouble(probe.replaceAll("(?s).*duration=([0-9.]+).*", "$1"));
        assertTrue(probe, seconds > 25 && seconds < 35);
    }

    @Test
    public void backStopsAndFinishes() {
        VideoEditorActivity editor = start();
        editor.imageSlotZ.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        assertTrue(editor.isFinishing());
    }

    private VideoEditorActivity start() {
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private void copyAsset(String asset, File to) throws Exception {
        try (java.io.InputStream in = app.getAssets().open(asset)) {
            Files.copy(in, to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private String readAsset(String asset) throws Exception {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(app.getAssets().open(asset)))) {
            StringBuilder sb = new StringBuilder();
            for (String l; (l = r.readLine()) != null; ) sb.append(l).append('\n');
            return sb.toString();
        }
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(out);
        return out;
    }

    private static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
