/*
 * Exercises the theme-5 lyric video editor under Robolectric with native graphics. Every test
 * opens the editor with files.resume and then checks preview, lyric picks from a fragment and from
 * a popup, the font and colour pickers, export, back handling, and the background capture pass
 * held in captureTask. setUp calls EditorFixture.pauseFrames, builds a fixture with 7 and a
 * temporary video, and calls leaveLyricsDialog, all before any editor starts. tearDown only pauses
 * the editor through the fixture. Several views are found by numeric id instead of R names. Flags
 * such as exitRequested and saveComplete are static, so they are read from the class rather than
 * the instance.
 */
package com.dortetra.lovelyricalvideomaker.theme5;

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

/** Theme5's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme5Test {
    /**
     * Created fresh for each test. Beyond the folder and asset text, it exposes app, whose assets
     * give the lyric and song names that picks are compared with.
     */
    private EditorFixture files;

    @Before
    public void setUp() throws Exception {
        EditorFixture.pauseFrames();
        // The temporary video is prepared here in setup, not just before export as in the theme-4
        // test.
        files = new EditorFixture(7).withTempVideo();
        files.leaveLyricsDialog();
    }

    @After
    public void tearDown() {
        files.pauseEditor();
    }

    @Test
    public void previewPlaysTheSongWithThePhotosAndLyrics() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // Straight after resume the player must be playing, and titleText must show the file at
        // AppState.lyricsPath with its newlines removed.
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(EditorFixture.text(new File(AppState.lyricsPath)).replace("\n", ""), VideoEditorActivityTheme5.titleText.getText().toString());
        // 30000 / 7 truncates to 4285 ms, one frame's length, which must move currentFrameIndex to
        // 1.
        idle(30000 / 7);
        assertEquals(1, editor.currentFrameIndex);
        // playPauseImage toggles the player: the first click pauses it and the second resumes it.
        editor.playPauseImage.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playPauseImage.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void lyricsFragmentPickWritesTheLyricsAndRestarts() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // leftButtonLayout shows the lyrics fragment. idle(100) runs pending UI work before the
        // container's first child is read as the ListView.
        editor.leftButtonLayout.performClick();
        View container = editor.findViewById(2131296515);
        assertEquals(View.VISIBLE, container.getVisibility());
        idle(100);
        ListView list = (ListView) ((ViewGroup) container).getChildAt(0);
        String second = files.app.getAssets().list("lyrics")[1];
        File song = new File(files.folder, "mysong.mp3");
        // mysong.mp3 is deleted first, so a non-empty file afterwards proves the pick wrote the
        // song again.
        song.delete();
        // The click goes to ListView.performItemClick directly, with a null view and with both
        // position and id set to 1.
        list.performItemClick(null, 1, 1);
        // The check only requires "not VISIBLE", so both INVISIBLE and GONE pass here.
        assertNotEquals(View.VISIBLE, container.getVisibility());
        assertTrue(song.length() > 0);
        // Both sides are trimmed, so leading and trailing whitespace may differ between the asset
        // and mytxt.txt.
        assertEquals(files.assetText("lyrics/" + second).trim(), EditorFixture.text(new File(files.folder, "mytxt.txt")).trim());
        assertFalse(VideoEditorActivityTheme5.exitRequested);
        idle(1000);
        // After another second of idling a capture task must exist, showing the pick starts the
        // capture again.
        assertNotNull(editor.captureTask);
    }

    @Test
    public void lyricsPopupPickCopiesLyricAndSong() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // rightButtonLayout opens the popup, whose lyricsList must have one row for each lyric
        // asset.
        editor.rightButtonLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lyricsList);
        assertEquals(files.app.getAssets().list("lyrics").length, list.getAdapter().getCount());
        String lyric = files.app.getAssets().list("lyrics")[1];
        // The song at index 1 of the songs asset folder goes with the lyric at index 1. Its
        // available() byte count must equal the copied file's length.
        String song = files.app.getAssets().list("songs")[1];
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        // Both firstLyricsText and secondLyricsText must hold the picked lyric with every newline
        // removed.
        assertEquals(files.assetText("lyrics/" + lyric).replace("\n", ""), editor.firstLyricsText);
        assertEquals(files.assetText("lyrics/" + lyric).replace("\n", ""), editor.secondLyricsText);
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        assertEquals(files.app.getAssets().open("songs/" + song).available(), new File(AppState.songPath).length());
        assertFalse(VideoEditorActivityTheme5.exitRequested);
    }

    @Test
    public void fontPickSetsBothLyricViews() {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // rightLayout starts the font picker for a result. The request's intent is used both to
        // build the picker and to return RESULT_OK to the editor.
        editor.rightLayout.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectFontStyleActivityTheme5.class.getName(), request.intent.getComponent().getClassName());
        SelectFontStyleActivityTheme5 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme5.class, request.intent).setup().get();
        AdapterView<?> grid = picker.findViewById(R.id.color_grid);
        // Clicking grid cell 2 must finish the picker and leave a non-null static typeface.
        grid.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertNotNull(SelectFontStyleActivityTheme5.typeface);
        // titleText and lyricText must both carry that same typeface.
        assertEquals(SelectFontStyleActivityTheme5.typeface, VideoEditorActivityTheme5.titleText.getTypeface());
        assertEquals(SelectFontStyleActivityTheme5.typeface, VideoEditorActivityTheme5.lyricText.getTypeface());
    }

    @Test
    public void colourOkSetsTheColourAndRestarts() {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // leftLayout opens the colour dialog. The picker is set to opaque green, its confirm view
        // is clicked, and pickedColor must then hold 0xFF00FF00.
        editor.leftLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(2131296679)).setColor(0xFF00FF00);
        dialog.findViewById(2131296661).performClick();
        assertEquals(0xFF00FF00, editor.pickedColor);
        assertFalse(dialog.isShowing());
        assertFalse(VideoEditorActivityTheme5.exitRequested);
        // After one second of idling a capture task must exist, showing the colour change starts
        // the capture again.
        idle(1000);
        assertNotNull(editor.captureTask);
    }

    @Test
    public void exportWritesAnMp4WithTheSongAndOpensShare() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // Export is attempted only once saveComplete is true, waiting up to 300000 ms for it.
        waitFor(() -> VideoEditorActivityTheme5.saveComplete, 300000, 10);
        // shareImage opens the name dialog. The name "theme5" typed there is the one files.video
        // turns into the expected output.
        editor.shareImage.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(2131296492)).setText("theme5");
        nameDialog.findViewById(2131296812).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 120000, 10);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("theme5");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        // Besides the share extra, the static outputVideoPath must name the same file.
        assertEquals(out.getPath(), VideoEditorActivityTheme5.outputVideoPath);
        // Here assertVideoWithSound is called without stream names, unlike in the theme-4 test.
        EditorFixture.assertVideoWithSound(out);
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // Back is pressed twice. The first press only hides the fragment (GONE) and keeps the
        // activity; the second press finishes it and must stop the player.
        editor.leftButtonLayout.performClick();
        editor.backImage.performClick();
        assertEquals(View.GONE, editor.findViewById(2131296515).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backImage.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // captureTask is set asynchronously. Its first pass and caption animator are kept so they
        // can be compared with their replacements.
        waitFor(() -> editor.captureTask != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.captureTask;
        Animator caption = editor.colorAnimator;
        EditorFixture.takeSizeAway(editor.videoLayout);
        // With the capture area's size taken away, the pass must reach FINISHED and be replaced by
        // a different task.
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.captureTask != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.colorAnimator.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        waitFor(() -> editor.captureTask != null, 10000);
        // Frame 5 of the first pass is made unwritable. The waitFor is the only check:
        // savedFrameCount must still reach 34 within 120000 ms.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.savedFrameCount == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        VideoEditorActivityTheme5 editor = files.resume(VideoEditorActivityTheme5.class);
        // Both caption animators are created asynchronously, so the test waits for them before
        // leaving. Afterwards neither may still be running.
        waitFor(() -> editor.colorAnimator != null && editor.topColorAnimator != null, 10000);
        files.leaveEditor();
        assertFalse(editor.colorAnimator.isRunning());
        assertFalse(editor.topColorAnimator.isRunning());
    }
}
