/*
 * Exercises the theme-6 lyric video editor under Robolectric with native graphics, using the same
 * setup and steps as the theme-5 test against differently named controls and fields. setUp calls
 * EditorFixture.pauseFrames, builds a fixture with 7 and a temporary video, and calls
 * leaveLyricsDialog before any test opens the editor with files.resume. tearDown pauses the editor
 * through the fixture. The tests cover preview, lyric picks from the overlay fragment and from a
 * popup, font, colour, export, back, and the capture pass held in task together with the caption
 * animators anim and topAnim. Flags such as exitRequested and exportDone, and the views tvTitle
 * and tvContent, are static and are read from the class.
 */
package com.dortetra.lovelyricalvideomaker.theme6;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import common.AppState;

import static com.dortetra.lovelyricalvideomaker.EditorFixture.idle;
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme6's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme6Test {
    /**
     * Created fresh for each test. It supplies the folder that receives mytxt.txt and mysong.mp3,
     * the app whose assets list lyric and song names, and the expected output paths.
     */
    private EditorFixture files;

    @Before
    public void setUp() throws Exception {
        EditorFixture.pauseFrames();
        // The temporary video is set up before any editor exists, so export later needs no extra
        // preparation.
        files = new EditorFixture(7).withTempVideo();
        files.leaveLyricsDialog();
    }

    @After
    public void tearDown() {
        files.pauseEditor();
    }

    @Test
    public void previewPlaysTheSongWithThePhotosAndLyrics() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // Straight after resume the player must be playing, and tvContent must show the lyrics
        // file at AppState.lyricsPath with its newlines removed.
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(EditorFixture.text(new File(AppState.lyricsPath)).replace("\n", ""), VideoEditorActivityTheme6.tvContent.getText().toString());
        // 30000 / 7 truncates to 4285 ms, one frame's length, which must move playIndex to 1.
        idle(30000 / 7);
        assertEquals(1, editor.playIndex);
        // playPauseButton toggles the player: the first click pauses it and the second resumes it.
        editor.playPauseButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playPauseButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void lyricsFragmentPickWritesTheLyricsAndRestarts() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // showOverlayButton shows frame_container. idle(100) runs pending UI work before its first
        // child is read as the ListView.
        editor.showOverlayButton.performClick();
        View container = editor.findViewById(R.id.frame_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        idle(100);
        ListView list = (ListView) ((ViewGroup) container).getChildAt(0);
        String second = files.app.getAssets().list("lyrics")[1];
        File song = new File(files.folder, "mysong.mp3");
        // The song file is removed first, so a non-empty file afterwards proves the pick copied
        // the song again.
        song.delete();
        // The click goes to the ListView directly, with a null view and with position and id both
        // set to 1.
        list.performItemClick(null, 1, 1);
        // The check only requires "not VISIBLE", so either INVISIBLE or GONE passes.
        assertNotEquals(View.VISIBLE, container.getVisibility());
        assertTrue(song.length() > 0);
        // Both sides are trimmed, so whitespace at either end may differ between the asset and
        // mytxt.txt.
        assertEquals(files.assetText("lyrics/" + second).trim(), EditorFixture.text(new File(files.folder, "mytxt.txt")).trim());
        assertFalse(VideoEditorActivityTheme6.exitRequested);
        idle(1000);
        // After another second of idling, task must be set, showing the pick starts the capture
        // again.
        assertNotNull(editor.task);
    }

    @Test
    public void lyricsPopupPickCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // showLyricsButton opens the popup, whose list must offer one row for each lyric asset.
        editor.showLyricsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(2131296584);
        assertEquals(files.app.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String lyric = files.app.getAssets().list("lyrics")[1];
        // The song at index 1 of the songs asset folder goes with the picked lyric, and the copied
        // file's length must match its available() byte count.
        String song = files.app.getAssets().list("songs")[1];
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        // lyricsText and lyricsTextCopy must both hold the picked lyric with every newline
        // removed.
        assertEquals(files.assetText("lyrics/" + lyric).replace("\n", ""), editor.lyricsText);
        assertEquals(files.assetText("lyrics/" + lyric).replace("\n", ""), editor.lyricsTextCopy);
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        assertEquals(files.app.getAssets().open("songs/" + song).available(), new File(AppState.songPath).length());
        assertFalse(VideoEditorActivityTheme6.exitRequested);
    }

    @Test
    public void fontPickSetsBothLyricViews() {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // fontButton starts the picker for a result. The recorded request's intent is used to
        // build the picker and then to return RESULT_OK.
        editor.fontButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectFontStyleActivityTheme6.class.getName(), request.intent.getComponent().getClassName());
        SelectFontStyleActivityTheme6 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme6.class, request.intent).setup().get();
        AdapterView<?> grid = picker.findViewById(R.id.color_grid);
        // Clicking grid cell 2 must finish the picker and leave a non-null static typeface.
        grid.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertNotNull(SelectFontStyleActivityTheme6.typeface);
        // tvTitle and tvContent must both carry that same typeface.
        assertEquals(SelectFontStyleActivityTheme6.typeface, VideoEditorActivityTheme6.tvTitle.getTypeface());
        assertEquals(SelectFontStyleActivityTheme6.typeface, VideoEditorActivityTheme6.tvContent.getTypeface());
    }

    @Test
    public void colourOkSetsTheColourAndRestarts() {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // resetButton is the control that opens the colour dialog here. Setting opaque green and
        // clicking applyview must store 0xFF00FF00 in currentColor.
        editor.resetButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.colorPickerView)).setColor(0xFF00FF00);
        dialog.findViewById(R.id.applyview).performClick();
        assertEquals(0xFF00FF00, editor.currentColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme6.exitRequested);
        // After one second of idling, task must exist, showing the colour change starts the
        // capture again.
        idle(1000);
        assertNotNull(editor.task);
    }

    @Test
    public void exportWritesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // Export is attempted only once exportDone is true, waiting up to 300000 ms for it.
        waitFor(() -> VideoEditorActivityTheme6.exportDone, 300000, 10);
        // stopButton opens the name dialog. The name "theme6" typed into edt_one and confirmed
        // with shareview is the one files.video resolves.
        editor.stopButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edt_one)).setText("theme6");
        nameDialog.findViewById(R.id.shareview).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000, 10);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("theme6");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        // The static outputVideoPath must name the same file as the outpath extra.
        assertEquals(out.getPath(), VideoEditorActivityTheme6.outputVideoPath);
        EditorFixture.assertVideoWithSound(out);
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // Back is pressed twice. The first press only hides frame_container (GONE) and keeps the
        // activity; the second press finishes it and must stop the player.
        editor.showOverlayButton.performClick();
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.frame_container).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // task is set asynchronously. Its first pass and anim are kept so they can be compared
        // with what replaces them.
        waitFor(() -> editor.task != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.task;
        Animator caption = editor.anim;
        EditorFixture.takeSizeAway(editor.captureLayout);
        // With captureLayout's size taken away, the pass must reach FINISHED and be replaced by a
        // different task.
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.task != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.anim.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        waitFor(() -> editor.task != null, 10000);
        // Frame 5 of the first pass is made unwritable. The waitFor is the only check: frameIndex
        // must still reach 34 within 120000 ms.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.frameIndex == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        VideoEditorActivityTheme6 editor = files.resume(VideoEditorActivityTheme6.class);
        // anim and topAnim are created asynchronously, so the test waits for both before leaving.
        // After leaveEditor neither may still be running.
        waitFor(() -> editor.anim != null && editor.topAnim != null, 10000);
        files.leaveEditor();
        assertFalse(editor.anim.isRunning());
        assertFalse(editor.topAnim.isRunning());
    }
}
