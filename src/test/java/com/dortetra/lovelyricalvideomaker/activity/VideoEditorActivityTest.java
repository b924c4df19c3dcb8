/*
 * Runs the main editor against files prepared by EditorFixture and checks preview, pickers, style
 * choice, export and frame capture. setUp builds the fixture, reads the lyric lines from
 * AppState.lyricsPath and resets the static themeStyle to 0; tearDown stops whatever the fixture
 * started. Most tests start the editor through EditorFixture.start, click a control, and check
 * static fields of VideoEditorActivity or the next started intent. Export and capture run off the
 * main thread, so those tests poll with waitFor, while idle(ms) advances the main looper by a set
 * time.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.EditorFixture;
import com.dortetra.lovelyricalvideomaker.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import common.AppState;
import common.PreferenceHelper;

import static com.dortetra.lovelyricalvideomaker.EditorFixture.idle;
import static com.dortetra.lovelyricalvideomaker.gallery.MediaImages.colour;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main editor (THEME_0). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTest {
    private EditorFixture files;
    private String[] firstLyric;

    @Before
    public void setUp() throws Exception {
        files = new EditorFixture(8);
        // Split on newlines so that index 0 is the line shown at start and index 1 the line shown
        // after 3800 ms.
        firstLyric = EditorFixture.text(new File(AppState.lyricsPath)).split("\n");
        // themeStyle is static and survives between tests; tests that need another style set it
        // before starting the editor.
        VideoEditorActivity.themeStyle = 0;
    }

    @After
    public void tearDown() throws Exception {
        EditorFixture.stopStarted();
    }

    @Test
    public void previewPlaysTheSongAndShowsTheLinesInTurn() throws Exception {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(firstLyric[0], VideoEditorActivity.subtitleText.getText().toString());
        // 3800 ms of looper time must move the subtitle from the first line to the second, and no
        // further.
        idle(3800);
        assertEquals(firstLyric[1], VideoEditorActivity.subtitleText.getText().toString());
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void songPickerCopiesTheChosenLyricAndSongAndReplays() throws Exception {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        editor.textBox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.songsList);
        // The dialog lists one row per file in the lyrics asset folder; clicking row 1 must copy
        // that file's lines into lyricLinesCopy and restart playback unpaused.
        assertEquals(files.app.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = files.app.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        String[] lines = files.assetText("lyrics/" + second).split("\n");
        assertEquals(lines[0], editor.lyricLinesCopy[0]);
        assertTrue(editor.mediaPlayer.isPlaying());
        assertFalse(VideoEditorActivity.paused);
    }

    @Test
    public void colourPickerSetsTheTextColour() {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        editor.topLeftBox.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(2131296679)).setColor(0xFF00FF00);
        dialog.findViewById(2131296661).performClick();
        assertEquals(0xFF00FF00, VideoEditorActivity.titleText.getCurrentTextColor());
    }

    @Test
    public void fontPickerSetsTheTypeface() {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        editor.topRightBox.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivity.class.getName(), intent.getComponent().getClassName());
        // The font picker is its own activity, so the started intent is replayed into a built
        // SelectFontStyleActivity; choosing item 2 must finish it and leave a typeface on the
        // static titleText.
        SelectFontStyleActivity picker = Robolectric.buildActivity(SelectFontStyleActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.themeGrid);
        shadowOf(grid).performItemClick(2);
        assertTrue(picker.isFinishing());
        assertTrue(VideoEditorActivity.titleText.getTypeface() != null);
    }

    @Test
    public void styleStripSetsTheStyle() {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        RecyclerView strip = editor.themeRecycler;
        assertEquals(8, strip.getAdapter().getItemCount());
        View item = strip.getChildAt(3);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // The strip is driven by touches, so a down and up pair is dispatched at the centre of
        // child 3 instead of a click.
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
        // The preference is flipped directly, and pause then resume must re-read it; the check
        // finds the all-caps transformation by its class name.
        prefs.editor.putBoolean("ALL_CAPS", caps).commit();
        controller.pause().resume();
        TransformationMethod method = VideoEditorActivity.titleText.getTransformationMethod();
        assertEquals(caps, method != null && method.getClass().getSimpleName().contains("AllCaps"));
    }

    @Test
    public void cornerPickersPlaceTheLabel() {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        editor.imageSlotA.performClick();
        assertEquals(3, editor.lastPosition);
        assertFalse(VideoEditorActivity.initialized);
        editor.shareButton.performClick();
        assertTrue(VideoEditorActivity.initialized);
    }

    @Test
    public void exportWritesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        // Export can only start once saveComplete is set; up to 60 s is allowed because frames are
        // saved in the background.
        waitFor(() -> VideoEditorActivity.saveComplete, 60000);
        files.withTempVideo();
        editor.logoView.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(2131296492)).setText("first");
        nameDialog.findViewById(2131296812).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("first");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        assertTrue(share.getBooleanExtra("isFromShare", false));
        EditorFixture.assertVideoWithSound(out);
        // each slide's frame shows that slide's photo
        assertTrue(EditorFixture.share(EditorFixture.frame(out, 0), colour(0)) > 0.5);
        // Frames 0 and 5 are each checked against the colour of the matching fixture image, with
        // 0.5 as the threshold.
        assertTrue(EditorFixture.share(EditorFixture.frame(out, 5), colour(5)) > 0.5);
    }

    @Test
    public void aFrameIsTakenOnlyOnceTheUiThreadHasDrawnIt() throws Exception {
        VideoEditorActivity editor = files.resume(VideoEditorActivity.class);
        files.pauseEditor();
        EditorFixture.settle();
        // captureViewBitmap is called on another thread while the UI thread is held busy; the
        // future must stay open until idle(0) lets the UI thread draw, after which the centre
        // pixel is colour(3).
        Future<Bitmap> frame = EditorFixture.captureWhileTheUiThreadIsBusy(editor, editor::captureViewBitmap);
        assertFalse(frame.isDone());
        idle(0);
        Bitmap bitmap = frame.get(10, TimeUnit.SECONDS);
        assertEquals(colour(3), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void aFrameThatCannotBeTakenRestartsTheExportOnTheUiThread() throws Exception {
        // the picked themes other than the first one capture their frames in the background
        VideoEditorActivity.themeStyle = 1;
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        waitFor(() -> editor.bitmapCaptureTask != null, 10000);
        AsyncTask<?, ?, ?> failed = editor.bitmapCaptureTask;
        // a view with no size can't be drawn into a frame
        Future<Bitmap> frame = Executors.newSingleThreadExecutor().submit(() -> editor.captureViewBitmap(new View(editor)));
        // Gives a capture that did not wait for the UI thread time to finish, so the next
        // assertion would catch it.
        Thread.sleep(400);
        // the capture returns once the UI thread has run the restart that it asked for
        assertFalse(frame.isDone());
        waitFor(frame::isDone, 10000);
        assertNull(frame.get());
        idle(1100);
        // After 1100 ms of looper time the old capture task must be cancelled and a different task
        // stored in bitmapCaptureTask.
        assertTrue(failed.isCancelled());
        assertNotSame(failed, editor.bitmapCaptureTask);
    }

    @Test
    public void backStopsAndFinishes() {
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        // Here imageSlotZ acts as back: it must stop the player and finish the editor.
        editor.imageSlotZ.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        VideoEditorActivity.themeStyle = 1;
        VideoEditorActivity editor = EditorFixture.start(VideoEditorActivity.class);
        waitFor(() -> editor.bitmapCaptureTask != null, 10000);
        // Frame 5 fails on the first pass, so savedImageCount reaches 34 only if the capture
        // restarts after the failed write.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.savedImageCount == 34, 120000);
    }
}
