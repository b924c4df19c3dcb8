/*
 * Robolectric tests for theme 3's video editor. Here setUp only pauses frames and builds the
 * fixture, and each test brings up its own editor through EditorFixture.start or files.resume.
 * tearDown stops what was started and pauses the editor. Besides the UI flows (lyrics fragment and
 * popup, font, colour, export and back), the tests read the static leaving and saveDone flags. One
 * test checks that captureView waits for the UI thread before handing back a frame.
 */
package com.dortetra.lovelyricalvideomaker.theme3;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dortetra.lovelyricalvideomaker.EditorFixture;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import common.AppState;

import static com.dortetra.lovelyricalvideomaker.EditorFixture.idle;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static com.dortetra.lovelyricalvideomaker.gallery.MediaImages.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme3's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme3Test {
    private EditorFixture files;

    @Before
    public void setUp() throws Exception {
        EditorFixture.pauseFrames();
        files = new EditorFixture(7);
    }

    @After
    public void tearDown() throws Exception {
        EditorFixture.stopStarted();
        files.pauseEditor();
    }

    @Test
    public void previewPlaysAndPauses() {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        assertTrue(editor.mediaPlayer.isPlaying());
        // 30000 / 7 uses integer division, which gives 4285.
        assertEquals(30000 / 7, editor.frameDuration);
        // Idling one frame duration moves the index to 1 and shows the first lyric in the title.
        idle(editor.frameDuration);
        assertEquals(editor.firstLyrics, VideoEditorActivityTheme3.titleText.getText().toString());
        assertEquals(1, editor.currentIndex);
        // playButton toggles: one click pauses and the next resumes.
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void lyricsFragmentWritesTheLyricAndReplays() throws Exception {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        // pauseLayout opens the lyrics fragment inside audio_fragment_container, whose first child
        // is the list.
        editor.pauseLayout.performClick();
        View container = editor.findViewById(R.id.audio_fragment_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView list = (ListView) ((android.view.ViewGroup) container).getChildAt(0);
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        // A zero idle lets the UI thread run what the click left pending before the container's
        // visibility is read.
        idle(0);
        assertEquals(View.INVISIBLE, container.getVisibility());
        // mytxt.txt must equal the second lyric asset's text exactly, and firstLyrics must be that
        // text without newlines.
        assertEquals(files.assetText("lyrics/" + second), EditorFixture.text(new File(files.folder, "mytxt.txt")));
        assertEquals(files.assetText("lyrics/" + second).replace("\n", ""), editor.firstLyrics);
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        // Picking a lyric must not set the static leaving flag.
        assertFalse(VideoEditorActivityTheme3.leaving);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        // songListLayout opens the popup, whose song_list must offer one row per lyrics asset.
        editor.songListLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.song_list);
        assertEquals(editor.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        assertEquals(files.assetText("lyrics/" + second), EditorFixture.text(new File(files.folder, "mytxt.txt")));
        assertEquals(files.assetText("lyrics/" + second).replace("\n", ""), editor.firstLyrics);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme3.leaving);
    }

    @Test
    public void fontPickAppliesTheTypeface() {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        // fontSelectLayout starts the picker. The result is delivered by hand after a grid click
        // has finished the picker.
        editor.fontSelectLayout.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme3.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme3 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme3.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        // The picker's typeface must be set and applied to both the title and the subtitle.
        assertTrue(SelectFontStyleActivityTheme3.typeface != null);
        assertEquals(SelectFontStyleActivityTheme3.typeface, VideoEditorActivityTheme3.titleText.getTypeface());
        assertEquals(SelectFontStyleActivityTheme3.typeface, VideoEditorActivityTheme3.subtitleText.getTypeface());
    }

    @Test
    public void colourDialogSetsTheColour() {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        editor.resetLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.color_picker_view)).setColor(0xFF00FF00);
        // Confirming green must store it in selectedColor, close the dialog and leave saveDone
        // false.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(0xFF00FF00, editor.selectedColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme3.saveDone);
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        // Export begins only after the editor's own save pass reports done, which may take up to
        // 240 s; the temp video is added after that.
        waitFor(() -> VideoEditorActivityTheme3.saveDone, 240000);
        files.withTempVideo();
        // refreshButton opens the name dialog, and confirming it with "three" must lead to the
        // share screen within 120 s.
        editor.refreshButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edText)).setText("three");
        nameDialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("three");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        // The output must contain both a video stream and an audio stream.
        EditorFixture.assertVideoWithSound(out, "codec_type=video", "codec_type=audio");
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme3 editor = EditorFixture.start(VideoEditorActivityTheme3.class);
        // addFontButton acts as back here: the first click hides the fragment, and the second
        // finishes the activity and stops the player.
        editor.pauseLayout.performClick();
        editor.addFontButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.audio_fragment_container).getVisibility());
        assertFalse(editor.isFinishing());
        editor.addFontButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        // files.resume brings the editor up, and its first capture task and animator are kept for
        // comparison.
        VideoEditorActivityTheme3 editor = files.resume(VideoEditorActivityTheme3.class);
        waitFor(() -> editor.captureTask != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.captureTask;
        Animator caption = editor.animator;
        // videoLayout is the capture area whose size is removed in this theme.
        EditorFixture.takeSizeAway(editor.videoLayout);
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.captureTask != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.animator.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void aFrameIsTakenOnlyOnceTheUiThreadHasDrawnIt() throws Exception {
        VideoEditorActivityTheme3 editor = files.resume(VideoEditorActivityTheme3.class);
        files.pauseEditor();
        EditorFixture.settle();
        // The capture runs while the UI thread is busy. Its future must stay undone until idle(0)
        // lets that thread run, and it must then complete within 10 s.
        Future<Bitmap> frame = EditorFixture.captureWhileTheUiThreadIsBusy(editor, editor::captureView);
        assertFalse(frame.isDone());
        idle(0);
        Bitmap bitmap = frame.get(10, TimeUnit.SECONDS);
        // colour(3) is hue 111 degrees at saturation 0.8 and value 0.9, and the pixel at (160,
        // 160) must be exactly that colour.
        assertEquals(colour(3), bitmap.getPixel(160, 160));
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        VideoEditorActivityTheme3 editor = files.resume(VideoEditorActivityTheme3.class);
        waitFor(() -> editor.captureTask != null, 10000);
        // A blocked frame in the first pass must lead to a restart that carries frameIndex to 34
        // within two minutes.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.frameIndex == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        VideoEditorActivityTheme3 editor = files.resume(VideoEditorActivityTheme3.class);
        waitFor(() -> editor.animator != null && editor.lyricsAnimator != null, 10000);
        // leaveEditor takes the editor away, after which both caption animators must have stopped.
        files.leaveEditor();
        assertFalse(editor.animator.isRunning());
        assertFalse(editor.lyricsAnimator.isRunning());
    }
}
