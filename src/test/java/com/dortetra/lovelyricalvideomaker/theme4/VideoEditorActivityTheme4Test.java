/*
 * Exercises the theme-4 lyric video editor under Robolectric with native graphics. Each test
 * starts the activity, presses its controls, and then checks its fields, its static views and
 * flags, and the files left in the fixture's folder. setUp calls EditorFixture.pauseFrames before
 * building a fresh fixture with 7. tearDown stops the editors started through EditorFixture.start
 * and then pauses the editor through the fixture. The first seven tests start the editor with
 * EditorFixture.start and cover preview, lyric picks, font, colour, export and back; the last four
 * use files.resume and probe the background capture pass held in bitmapTask and its caption
 * animators. Work on other threads is awaited with waitFor under a time limit, while UI work
 * posted to the main looper is run with idle.
 */
package com.dortetra.lovelyricalvideomaker.theme4;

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

/** Theme4's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme4Test {
    /**
     * Created fresh for each test. The tests read the lyric and song copies in its folder, compare
     * against asset text it loads, and use the path files.video gives for a chosen name.
     */
    private EditorFixture files;

    @Before
    public void setUp() throws Exception {
        EditorFixture.pauseFrames();
        // The 7 matches the divisor in the expected frame duration, 30000 / 7, which integer
        // division truncates to 4285 ms.
        files = new EditorFixture(7);
    }

    @After
    public void tearDown() throws Exception {
        // Editors launched through EditorFixture.start are stopped first, and only then does the
        // fixture pause the editor.
        EditorFixture.stopStarted();
        files.pauseEditor();
    }

    @Test
    public void previewPlaysAndPauses() {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // Playback must already be running straight after start, with no click needed.
        assertTrue(editor.player.isPlaying());
        assertEquals(30000 / 7, editor.frameDurationMs);
        // Idling for exactly one frame duration must leave the title showing lyricsText and move
        // currentIndex to 1.
        idle(editor.frameDurationMs);
        assertEquals(editor.lyricsText, VideoEditorActivityTheme4.titleView.getText().toString());
        assertEquals(1, editor.currentIndex);
        // One button toggles playback: the first click pauses the player and the second resumes
        // it.
        editor.playButton.performClick();
        assertFalse(editor.player.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.player.isPlaying());
    }

    @Test
    public void lyricsFragmentWritesTheLyricAndReplays() throws Exception {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // songButton shows the options container, and its first child is read as the lyrics
        // ListView.
        editor.songButton.performClick();
        View container = editor.findViewById(R.id.fragment_options);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView list = (ListView) ((android.view.ViewGroup) container).getChildAt(0);
        // The clicked row and the expected file name both come from the same asset listing, so
        // position 1 always refers to the same lyric.
        String second = editor.getAssets().list("lyrics")[1];
        shadowOf(list).performItemClick(1);
        // idle(0) runs the UI work the click posted. After it the container is INVISIBLE, whereas
        // the back button leaves it GONE.
        idle(0);
        assertEquals(View.INVISIBLE, container.getVisibility());
        // mytxt.txt must hold the lyric exactly as it is in the asset, while lyricsText holds the
        // same text with every newline removed.
        assertEquals(files.assetText("lyrics/" + second), EditorFixture.text(new File(files.folder, "mytxt.txt")));
        assertEquals(files.assetText("lyrics/" + second).replace("\n", ""), editor.lyricsText);
        // The song path must name mysong.mp3 inside the fixture folder, and the pick must leave
        // isPaused false.
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        assertFalse(VideoEditorActivityTheme4.isPaused);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // lyricButton shows a dialog whose lyricsList must hold one row for each file in the
        // lyrics asset folder.
        editor.lyricButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lyricsList);
        assertEquals(editor.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String second = editor.getAssets().list("lyrics")[1];
        // No idle is needed after this click: the file copy, lyricsText and the dialog dismissal
        // are all checked straight away.
        shadowOf(list).performItemClick(1);
        assertEquals(files.assetText("lyrics/" + second), EditorFixture.text(new File(files.folder, "mytxt.txt")));
        assertEquals(files.assetText("lyrics/" + second).replace("\n", ""), editor.lyricsText);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme4.isPaused);
    }

    @Test
    public void fontPickAppliesTheTypeface() {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // fontButton must launch SelectFontStyleActivityTheme4. Robolectric only records that
        // start, so the picker is built here from the captured intent.
        editor.fontButton.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme4.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme4 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme4.class, intent).setup().get();
        // Picking grid cell 2 must finish the picker. Its result is then handed to the editor by
        // hand as RESULT_OK with an empty intent.
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        // The static typeface the picker leaves behind must be non-null and set on both the title
        // view and the subtitle view.
        assertTrue(SelectFontStyleActivityTheme4.typeface != null);
        assertEquals(SelectFontStyleActivityTheme4.typeface, VideoEditorActivityTheme4.titleView.getTypeface());
        assertEquals(SelectFontStyleActivityTheme4.typeface, VideoEditorActivityTheme4.subtitleView.getTypeface());
    }

    @Test
    public void colourDialogSetsTheColour() {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // textureButton opens the colour dialog. The picker is set to opaque green (0xFF00FF00 in
        // ARGB), and ivApply must store that value in defaultColor, dismiss the dialog and leave
        // isSavingDone false.
        editor.textureButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(0xFF00FF00);
        dialog.findViewById(R.id.ivApply).performClick();
        assertEquals(0xFF00FF00, editor.defaultColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme4.isSavingDone);
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // Export is attempted only after the background pass reports isSavingDone, which can take
        // up to 240000 ms.
        waitFor(() -> VideoEditorActivityTheme4.isSavingDone, 240000);
        files.withTempVideo();
        // nextButton opens the name dialog. The name "four" typed there is the one files.video
        // later turns into the expected output file.
        editor.nextButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.editTxtEvent)).setText("four");
        nameDialog.findViewById(R.id.ivSave).performClick();
        // The share screen is started only when export ends, so the test polls for it for up to
        // 120000 ms instead of idling.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("four");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        // The share intent must carry the output file's path in its outpath extra.
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        // The output must contain both a video stream and an audio stream, and a photo must show
        // in it.
        EditorFixture.assertVideoWithSound(out, "codec_type=video", "codec_type=audio");
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme4 editor = EditorFixture.start(VideoEditorActivityTheme4.class);
        // Back is pressed twice. The first press only hides the open fragment (GONE rather than
        // INVISIBLE) and keeps the activity; the second press finishes it and must stop the
        // player.
        editor.songButton.performClick();
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.fragment_options).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.player.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        VideoEditorActivityTheme4 editor = files.resume(VideoEditorActivityTheme4.class);
        // bitmapTask is set asynchronously, so the test waits for the first capture pass to exist
        // before taking the size away.
        waitFor(() -> editor.bitmapTask != null, 10000);
        // The failing task and its caption animator are kept so they can be compared with their
        // replacements after the restart.
        AsyncTask<?, ?, ?> failing = editor.bitmapTask;
        Animator caption = editor.colorAnimator;
        EditorFixture.takeSizeAway(editor.videoContainer);
        // With no size on the capture area, the pass must reach FINISHED and a different task must
        // take its place in bitmapTask.
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.bitmapTask != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.colorAnimator.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void aFrameIsTakenOnlyOnceTheUiThreadHasDrawnIt() throws Exception {
        VideoEditorActivityTheme4 editor = files.resume(VideoEditorActivityTheme4.class);
        files.pauseEditor();
        EditorFixture.settle();
        // captureView is called from another thread while the UI thread is kept busy. The future
        // must stay pending until idle(0) lets the UI thread run.
        Future<Bitmap> frame = EditorFixture.captureWhileTheUiThreadIsBusy(editor, editor::captureView);
        assertFalse(frame.isDone());
        idle(0);
        Bitmap bitmap = frame.get(10, TimeUnit.SECONDS);
        // The captured bitmap must show MediaImages.colour(3) at pixel (160, 160), which shows the
        // frame holds what was drawn on screen.
        assertEquals(colour(3), bitmap.getPixel(160, 160));
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        VideoEditorActivityTheme4 editor = files.resume(VideoEditorActivityTheme4.class);
        waitFor(() -> editor.bitmapTask != null, 10000);
        // Frame 5 of the first pass is made unwritable. The waitFor is the only check: capture
        // must restart and frameIndex must still reach 34 within 120000 ms.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.frameIndex == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        VideoEditorActivityTheme4 editor = files.resume(VideoEditorActivityTheme4.class);
        // Both caption animators are created asynchronously, so the test waits for them before
        // leaving. After leaveEditor neither animator may still be running.
        waitFor(() -> editor.colorAnimator != null && editor.colorAnimatorA != null, 10000);
        files.leaveEditor();
        assertFalse(editor.colorAnimator.isRunning());
        assertFalse(editor.colorAnimatorA.isRunning());
    }
}
