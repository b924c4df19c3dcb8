/*
 * Drives the Theme8 editor under Robolectric with native graphics. Each test gets a fixture folder
 * with a temporary video, a visible started activity and a short idle. It then presses buttons,
 * dialogs and lists and checks the editor's fields, the static lyric and title views, the paths in
 * AppState and the files written. The export tests wait up to four minutes for a real MP4 and
 * inspect its frames, and the capture tests watch captureTask and frameCounter change on their
 * own.
 */
package com.dortetra.lovelyricalvideomaker.theme8;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import org.robolectric.shadows.ShadowToast;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme8's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme8Test {
    private EditorFixture files;
    private ActivityController<VideoEditorActivityTheme8> controller;
    private VideoEditorActivityTheme8 editor;

    @Before
    public void setUp() throws Exception {
        // The 7 given to the fixture is the same divisor that the frame delay is checked against
        // below.
        files = new EditorFixture(7).withTempVideo();
        EditorFixture.pauseFrames();
        controller = Robolectric.buildActivity(VideoEditorActivityTheme8.class).setup().visible();
        editor = controller.get();
        idle(100);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, and hands the controller to the fixture to end
        // the activity.
        EditorFixture.stop(controller);
    }

    @Test
    public void previewPlaysOverTheBlurredPhotoAndPauses() throws Exception {
        assertTrue(editor.mediaPlayer.isPlaying());
        // assertSame: the ImageView must hold the very Bitmap object kept in blurredBackground,
        // not an equal copy.
        assertSame(editor.blurredBackground, ((BitmapDrawable) editor.blurredImage.getDrawable()).getBitmap());
        assertEquals(joined(new File(AppState.lyricsPath)), VideoEditorActivityTheme8.lyricsView.getText().toString());
        // A TextView marquee scrolls only while the view is selected.
        assertTrue(VideoEditorActivityTheme8.lyricsView.isSelected());
        // Integer division: 30000 / 7 gives 4285 ms between frames.
        assertEquals(30000 / 7, editor.frameDelay);
        // Waiting one delay plus a 50 ms margin moves the preview from frame 0 to frame 1.
        idle(editor.frameDelay + 50);
        assertEquals(1, editor.currentIndex);
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        // The second click resumes playback and starts the frames again from index 0.
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(0, editor.currentIndex);
    }

    @Test
    public void lyricsFragmentWritesThePickAndRestartsTheCapture() throws Exception {
        View host = editor.findViewById(R.id.rl_Holder);
        // The pause button shows the lyric list fragment in rl_Holder, and its ListView is the
        // holder's first child.
        editor.pauseButton.performClick();
        assertEquals(View.VISIBLE, host.getVisibility());
        ListView list = (ListView) ((ViewGroup) host).getChildAt(0);
        String name = files.app.getAssets().list("lyrics")[2];
        // Kept before the click so the identity check after the idle shows that a new capture task
        // replaced it.
        Object before = editor.captureTask;
        shadowOf(list).performItemClick(2);
        // A pick hides the holder as INVISIBLE, while back hides it as GONE.
        assertEquals(View.INVISIBLE, host.getVisibility());
        File lyrics = new File(files.folder, "mytxt.txt");
        // Whichever item is picked, the fragment writes the picked lyrics, with newlines removed,
        // to mytxt.txt in the fixture folder and points songPath at mysong.mp3 there.
        assertEquals(new String(files.asset("lyrics/" + name)).replace("\n", ""), joined(lyrics));
        assertEquals(joined(lyrics), editor.lyricsText);
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        // The capture restarts within 1.1 s of the pick.
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSongOfThePick() throws Exception {
        // The popup's list has one row per lyrics asset. A pick copies both the lyrics file and
        // the song named after it byte for byte, unlike the fragment, which strips newlines into
        // mytxt.txt.
        editor.lyricsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        String[] names = files.app.getAssets().list("lyrics");
        assertEquals(names.length, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        assertArrayEquals(files.asset("lyrics/" + names[1]), Files.readAllBytes(new File(AppState.lyricsPath).toPath()));
        assertArrayEquals(files.asset("songs/" + names[1] + ".mp3"), Files.readAllBytes(new File(AppState.songPath).toPath()));
        assertEquals(new String(files.asset("lyrics/" + names[1])).replace("\n", ""), editor.lyricsText);
    }

    @Test
    public void fontPickSetsBothLyricViews() {
        editor.fontButton.performClick();
        // Robolectric records started activities without launching them, so the test builds the
        // picker from the recorded intent and hands its result back with receiveResult.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme8.class.getName(), intent.getComponent().getClassName());
        SelectFontStyleActivityTheme8 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme8.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertNotNull(SelectFontStyleActivityTheme8.typeface);
        // assertSame: both views must use the very Typeface object that the picker stored.
        assertSame(SelectFontStyleActivityTheme8.typeface, VideoEditorActivityTheme8.titleView.getTypeface());
        assertSame(SelectFontStyleActivityTheme8.typeface, VideoEditorActivityTheme8.lyricsView.getTypeface());
    }

    @Test
    public void colourDialogStoresTheColourAndRestarts() {
        // clearButton opens the colour dialog; 0xFF00FF00 is opaque green, which is stored in
        // selectedColor and painted as titleColorView's background.
        editor.clearButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.picker)).setColor(0xFF00FF00);
        Object before = editor.captureTask;
        dialog.findViewById(R.id.btn_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF00FF00, editor.selectedColor);
        assertEquals(0xFF00FF00, ((ColorDrawable) editor.titleColorView.getBackground()).getColor());
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void customTitleShowsTheNameOrAsksForOne() {
        editor.nameButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("Summer Trip");
        dialog.findViewById(R.id.done_btn_rename).performClick();
        idle(100);
        // Both the animated title and the status view take the entered name.
        assertEquals("Summer Trip", editor.animatedTitleView.getText().toString());
        assertEquals("Summer Trip", editor.statusView.getText().toString());
        editor.nameButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // A second dialog is pressed with its name field left empty.
        dialog.findViewById(R.id.done_btn_rename).performClick();
        assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());
        // the empty name is refused: the dialog stays and the title keeps the name
        assertTrue(dialog.isShowing());
        assertEquals("Summer Trip", editor.animatedTitleView.getText().toString());
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        // Stop opens the name dialog. Saving shows adDialog while the export runs and closes it
        // once ShareVideoActivity is started with the file's path in the outpath extra.
        editor.stopButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_name)).setText("theme8video");
        nameDialog.findViewById(R.id.btn_save_name).performClick();
        assertTrue(editor.adDialog.isShowing());
        // The export is real, so the wait allows up to 240000 ms, or four minutes.
        EditorFixture.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 240000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("theme8video");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        assertTrue(AppState.finished);
        assertFalse(editor.adDialog.isShowing());
        EditorFixture.assertVideoWithSound(out);
        EditorFixture.assertPhotoShows(out, 150);
        // the lyric box (white marquee text) is drawn in its band above the bottom
        assertTrue(EditorFixture.share(EditorFixture.frame(out, 150), Color.WHITE, 240, 280) > 0.005);
    }

    @Test
    public void exportWhoseMuxFailsClosesTheDialogAndSaysSo() throws Exception {
        // a missing song makes the music step's ffmpeg exit 1
        AppState.songPath = new File(files.folder, "missing.mp3").getPath();
        // songPath is replaced after setUp and before stop, so only this export reads the missing
        // file.
        editor.stopButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_name)).setText("theme8broken");
        nameDialog.findViewById(R.id.btn_save_name).performClick();
        assertTrue(editor.adDialog.isShowing());
        EditorFixture.waitFor(() -> !editor.adDialog.isShowing(), 240000);
        // After the dialog closes, 1.1 s more lets the failure toast show; no share activity may
        // be started.
        idle(1100);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Something went Wrong Please Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        editor.pauseButton.performClick();
        // With the fragment shown, the first back only hides it as GONE; the second finishes the
        // activity and stops the player.
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.rl_Holder).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        // Waits up to 10 s for the first capture pass to start.
        waitFor(() -> editor.captureTask != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.captureTask;
        // Takes the capture area's size away mid-pass. The failing task must end cancelled, and a
        // different task must take its place within 20 s.
        EditorFixture.takeSizeAway(editor.previewLayout);
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.captureTask != failing, 20000);
        assertTrue(failing.isCancelled());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        waitFor(() -> editor.captureTask != null, 10000);
        // Blocks frame 5 of the first pass. The test passes only if frameCounter is seen at 34
        // within 120 s, so the failed write must lead to a capture that keeps counting.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.frameCounter == 34, 120000);
    }
}
