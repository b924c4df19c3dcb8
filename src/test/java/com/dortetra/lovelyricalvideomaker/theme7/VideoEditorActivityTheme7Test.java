/*
 * Exercises the theme-7 lyric video editor under Robolectric with native graphics, driving the
 * activity through its own ActivityController instead of the fixture's start or resume helpers.
 * setUp builds the fixture with 7 and a temporary video, calls pauseFrames, creates and shows the
 * editor, and idles 100 ms. tearDown hands the controller to EditorFixture.stop. The tests check
 * preview over a blurred photo, lyric picks, font, colour, export, back handling, and the capture
 * pass in captureTask with its animators. Lyric text is compared through joined on the lyrics
 * file. The leaving test ends the activity itself with finish and the controller's pause, stop and
 * destroy.
 */
package com.dortetra.lovelyricalvideomaker.theme7;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import common.AppState;

import static com.dortetra.lovelyricalvideomaker.EditorFixture.idle;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.joined;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme7's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme7Test {
    /**
     * Created fresh for each test. It supplies the folder for mytxt.txt and mysong.mp3, raw asset
     * bytes, and the expected output path.
     */
    private EditorFixture files;
    /**
     * Kept so that tearDown and the leaving test can drive the activity's lifecycle directly.
     */
    private ActivityController<VideoEditorActivityTheme7> controller;
    private VideoEditorActivityTheme7 editor;

    @Before
    public void setUp() throws Exception {
        // Here the fixture is built before pauseFrames, the reverse of the order used in the other
        // editor tests.
        files = new EditorFixture(7).withTempVideo();
        EditorFixture.pauseFrames();
        // setup() followed by visible() gives the editor attached, visible views before any test
        // touches them, and idle(100) then runs the work they posted.
        controller = Robolectric.buildActivity(VideoEditorActivityTheme7.class).setup().visible();
        editor = controller.get();
        idle(100);
    }

    @After
    public void tearDown() throws Exception {
        // The same controller that started the editor is the one passed here to stop it.
        EditorFixture.stop(controller);
    }

    @Test
    public void previewPlaysOverTheBlurredPhotoAndPauses() throws Exception {
        assertTrue(editor.mediaPlayer.isPlaying());
        // The top preview must show exactly the blurredBitmap instance, not a copy.
        assertSame(editor.blurredBitmap, ((BitmapDrawable) editor.topPreview.getDrawable()).getBitmap());
        assertEquals(joined(new File(AppState.lyricsPath)), editor.titleText);
        // 30000 / 7 truncates to 4285 ms. Idling 50 ms more than that must move currentIndex to 1.
        assertEquals(30000 / 7, editor.frameDuration);
        idle(editor.frameDuration + 50);
        assertEquals(1, editor.currentIndex);
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        // Resuming with playButton after a pause must reset currentIndex to 0.
        assertEquals(0, editor.currentIndex);
    }

    @Test
    public void lyricsFragmentWritesThePickAndRestartsTheCapture() throws Exception {
        // overlayButton shows lyric_view, and its first child is read as the ListView.
        View host = editor.findViewById(R.id.lyric_view);
        editor.overlayButton.performClick();
        assertEquals(View.VISIBLE, host.getVisibility());
        ListView list = (ListView) ((ViewGroup) host).getChildAt(0);
        // This test picks position 2, and the file name at index 2 of the lyrics assets is the
        // expected lyric.
        String name = files.app.getAssets().list("lyrics")[2];
        // The task from before the pick is kept so that, after 1100 ms of idling, a different
        // captureTask proves the capture restarted.
        Object before = editor.captureTask;
        shadowOf(list).performItemClick(2);
        // The host becomes INVISIBLE after a pick, while back leaves it GONE.
        assertEquals(View.INVISIBLE, host.getVisibility());
        File lyrics = new File(files.folder, "mytxt.txt");
        // The asset bytes with newlines removed must equal the joined text of mytxt.txt, and
        // titleText must match that text.
        assertEquals(new String(files.asset("lyrics/" + name)).replace("\n", ""), joined(lyrics));
        assertEquals(joined(lyrics), editor.titleText);
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSongOfThePick() throws Exception {
        // songListButton opens the popup, whose list must hold one row for each lyric asset.
        editor.songListButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(2131296584);
        String[] names = files.app.getAssets().list("lyrics");
        assertEquals(names.length, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        // Both copies are compared byte for byte. The song asset is found by the lyric's name plus
        // ".mp3", so each lyric has a song of the same name.
        assertArrayEquals(files.asset("lyrics/" + names[1]), Files.readAllBytes(new File(AppState.lyricsPath).toPath()));
        assertArrayEquals(files.asset("songs/" + names[1] + ".mp3"), Files.readAllBytes(new File(AppState.songPath).toPath()));
        assertEquals(new String(files.asset("lyrics/" + names[1])).replace("\n", ""), editor.titleText);
    }

    @Test
    public void fontPickSetsBothLyricViews() {
        editor.fontButton.performClick();
        // Here the font picker is started without asking for a result, so getNextStartedActivity
        // returns its intent.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme7.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme7 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme7.class, intent).setup().get();
        // Picking grid cell 2 must finish the picker, and RESULT_OK is then given to the editor by
        // hand.
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertNotNull(SelectFontStyleActivityTheme7.typeface);
        // assertSame requires both views to hold the very typeface object the picker stored.
        assertSame(SelectFontStyleActivityTheme7.typeface, VideoEditorActivityTheme7.titleView.getTypeface());
        assertSame(SelectFontStyleActivityTheme7.typeface, VideoEditorActivityTheme7.subtitleView.getTypeface());
    }

    @Test
    public void colourDialogStoresTheColourAndRestarts() {
        // resetButton opens the colour dialog, and okColorButton must store opaque green,
        // 0xFF00FF00, in defaultColor.
        editor.resetButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(0xFF00FF00);
        // The current task is kept so that, after 1100 ms of idling, a new captureTask proves the
        // colour change restarted capture.
        Object before = editor.captureTask;
        dialog.findViewById(R.id.okColorButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF00FF00, editor.defaultColor);
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        // previewButton opens the name dialog. Unlike the other editors, export starts without
        // waiting for a save flag first.
        editor.previewButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.editTextVideoName)).setText("theme7video");
        nameDialog.findViewById(R.id.okNameButton).performClick();
        // The export progress dialog must be showing as soon as the name is confirmed.
        assertTrue(editor.exportDialog.isShowing());
        // The share screen starts only when export ends, so the test polls for it for up to 240000
        // ms.
        EditorFixture.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 240000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("theme7video");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        // When export is done, AppState.finished must be true and the progress dialog must be
        // dismissed.
        assertTrue(AppState.finished);
        assertFalse(editor.exportDialog.isShowing());
        EditorFixture.assertVideoWithSound(out);
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        // Back is pressed twice. The first press only hides lyric_view (GONE) and keeps the
        // activity; the second press finishes it and must stop the player.
        editor.overlayButton.performClick();
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.lyric_view).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        // captureTask is set asynchronously. The first pass and its colorAnimator are kept so they
        // can be compared after the restart.
        waitFor(() -> editor.captureTask != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.captureTask;
        Animator caption = editor.colorAnimator;
        EditorFixture.takeSizeAway(editor.captureLayout);
        // With captureLayout's size taken away, the pass must reach FINISHED and be replaced by a
        // different task.
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.captureTask != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.colorAnimator.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        waitFor(() -> editor.captureTask != null, 10000);
        // Frame 5 of the first pass is made unwritable. The waitFor is the only check: savedCount
        // must still reach 34 within 120000 ms.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.savedCount == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        // Both animators are created asynchronously, so the test waits for them before leaving.
        waitFor(() -> editor.colorAnimator != null && editor.topColorAnimator != null, 10000);
        editor.finish();
        // finish followed by pause, stop and destroy on the controller must leave neither caption
        // animator running.
        controller.pause().stop().destroy();
        assertFalse(editor.colorAnimator.isRunning());
        assertFalse(editor.topColorAnimator.isRunning());
    }
}
