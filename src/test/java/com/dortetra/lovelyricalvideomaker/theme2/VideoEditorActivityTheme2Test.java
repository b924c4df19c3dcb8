/*
 * Robolectric tests for theme 2's video editor, set up like theme 1's. setUp gives each test a new
 * fixture and a resumed, visible activity. Each test presses the editor's buttons, dialog controls
 * and list rows, then checks its fields, the files in the fixture folder, AppState and the started
 * intents. Playback is sampled before the window becomes visible, and long waits cover export and
 * capture work off the UI thread. One further test checks that saved-video notifications keep
 * separate output paths.
 */
package com.dortetra.lovelyricalvideomaker.theme2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import static com.dortetra.lovelyricalvideomaker.EditorFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Theme2's editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTheme2Test {
    private EditorFixture files;
    private ActivityController<VideoEditorActivityTheme2> controller;
    private VideoEditorActivityTheme2 editor;
    private boolean startedPlaying;

    @Before
    public void setUp() throws Exception {
        EditorFixture.pauseFrames();
        files = new EditorFixture(7).withTempVideo();
        controller = Robolectric.buildActivity(VideoEditorActivityTheme2.class).create().start().postCreate(null).resume();
        editor = controller.get();
        // Read before visible() and the 100 ms idle, so the first test sees whether playback
        // starts on resume.
        startedPlaying = editor.mediaPlayer.isPlaying();
        controller.visible();
        idle(100);
    }

    @After
    public void tearDown() throws Exception {
        EditorFixture.stop(controller);
    }

    @Test
    public void previewPlaysTheSongAndChangesThePhotos() {
        assertTrue(startedPlaying);
        assertEquals(editor.lyricsPart1, VideoEditorActivityTheme2.mainTextView.getText().toString());
        // The song may have run out during setUp, so playback is brought to a paused state before
        // toggling.
        if (editor.mediaPlayer.isPlaying()) editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playButton.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        // A fresh resume keeps the photo index at 0.
        assertEquals(0, editor.currentIndex);
        editor.playButton.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        editor.playButton.performClick();
        // frameDelay plus 50 ms of simulated time must advance the index at least once.
        idle(editor.frameDelay + 50);
        // The simulated clock may run on to the song's end: then the last photo stays.
        assertTrue(editor.currentIndex >= 1);
        if (!editor.mediaPlayer.isPlaying()) assertEquals(editor.frameCount, editor.currentIndex);
    }

    @Test
    public void lyricsFragmentWritesThePickedLyricAndRestartsTheCapture() throws Exception {
        View host = editor.findViewById(2131296515);
        // playLayout opens the lyrics fragment inside the host view with the numeric id above.
        editor.playLayout.performClick();
        assertEquals(View.VISIBLE, host.getVisibility());
        idle(100);
        ListView list = (ListView) ((ViewGroup) host).getChildAt(0);
        // Index 2 of the asset listing is the row clicked below, so its text is the expected
        // lyric.
        String name = files.app.getAssets().list("lyrics")[2];
        Object before = editor.captureTask;
        File song = new File(files.folder, "mysong.mp3");
        // The song file is removed first, so a non-empty file after the click shows the pick wrote
        // it again.
        assertTrue(song.delete());
        shadowOf(list).performItemClick(2);
        assertEquals(View.INVISIBLE, host.getVisibility());
        assertTrue(song.length() > 0);
        String lyric = new String(files.asset("lyrics/" + name));
        // lyricsPart1 is the lyric with all newlines stripped, while mytxt.txt must match it up to
        // trailing newlines.
        assertEquals(lyric.replace("\n", ""), editor.lyricsPart1);
        assertEquals(lyric.replaceAll("\n*$", ""), new String(Files.readAllBytes(new File(files.folder, "mytxt.txt").toPath())).replaceAll("\n*$", ""));
        assertEquals(new File(files.folder, "mysong.mp3").getPath(), AppState.songPath);
        // After 1.1 s of idle time, the captureTask field must hold a new object.
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void lyricsPopupCopiesLyricAndSongOfThePick() throws Exception {
        // saveLayout opens the lyrics popup, which must offer one row per lyrics asset.
        editor.saveLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(2131296584);
        String[] names = files.app.getAssets().list("lyrics");
        assertEquals(names.length, list.getAdapter().getCount());
        // Row 1 closes the popup and copies its lyric byte for byte to mytxt.txt and its song
        // asset to AppState.songPath.
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        assertArrayEquals(files.asset("lyrics/" + names[1]), Files.readAllBytes(new File(files.folder, "mytxt.txt").toPath()));
        assertArrayEquals(files.asset("songs/" + names[1] + ".mp3"), Files.readAllBytes(new File(AppState.songPath).toPath()));
        assertEquals(new String(files.asset("lyrics/" + names[1])).replace("\n", ""), editor.lyricsPart1);
    }

    @Test
    public void fontPickSetsBothLyricViews() {
        editor.songLayout.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectFontStyleActivityTheme2.class.getName(), intent.getComponent().getClassName());
        // songLayout launches the font picker. Building it from the started intent and clicking
        // item 2 finishes it, and the RESULT_OK hand-back makes the editor apply the picker's
        // typeface.
        SelectFontStyleActivityTheme2 picker = Robolectric.buildActivity(SelectFontStyleActivityTheme2.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.color_grid)).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, new Intent());
        // The same typeface object must sit on both the title view and the main lyric view.
        assertSame(SelectFontStyleActivityTheme2.typeface, VideoEditorActivityTheme2.titleView.getTypeface());
        assertSame(SelectFontStyleActivityTheme2.typeface, VideoEditorActivityTheme2.mainTextView.getTypeface());
    }

    @Test
    public void colourDialogKeepsTheColourAndRestarts() {
        editor.fontLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(2131296679)).setColor(0xFF00FF00);
        Object before = editor.captureTask;
        // Confirming the green set on the picker must close the dialog and store the colour in
        // centerColor; after idling, a new capture task must be in place.
        dialog.findViewById(2131296661).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF00FF00, editor.centerColor);
        idle(1100);
        assertNotSame(before, editor.captureTask);
    }

    @Test
    public void customTitleShowsTheNameOrAsksForOne() {
        editor.backLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131296781)).setText("Summer Trip");
        // A typed name must update both lyricsText and overlayText after the UI thread idles.
        dialog.findViewById(2131296892).performClick();
        idle(100);
        assertEquals("Summer Trip", editor.lyricsText.getText().toString());
        assertEquals("Summer Trip", editor.overlayText.getText().toString());
        // The dialog opens again and is confirmed with no name typed.
        editor.backLayout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(2131296892).performClick();
        assertEquals("Enter Valid Name", ShadowToast.getTextOfLatestToast());
        // the empty name is refused: the dialog stays and the title keeps the name
        assertTrue(dialog.isShowing());
        assertEquals("Summer Trip", editor.lyricsText.getText().toString());
    }

    @Test
    public void exportMakesAnMp4WithTheSongAndOpensShare() throws Exception {
        // colorButton opens the name dialog, and confirming it starts the export behind the ad
        // dialog.
        editor.colorButton.performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(2131296492)).setText("theme2video");
        nameDialog.findViewById(2131296812).performClick();
        assertTrue(editor.adDialog.isShowing());
        // Polls for up to 240 s until the editor starts an activity, which must be the share
        // screen.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null, 240000);
        Intent share = shadowOf(editor).getNextStartedActivity();
        File out = files.video("theme2video");
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        // outpath must be the fixture's file for the typed name and isFromShare must be true, and
        // AppState.finished must also be set once the export ends.
        assertEquals(out.getPath(), share.getStringExtra("outpath"));
        assertTrue(share.getBooleanExtra("isFromShare", false));
        assertTrue(AppState.finished);
        // The file on disk must carry sound and show a photo.
        EditorFixture.assertVideoWithSound(out);
        EditorFixture.assertPhotoShows(out, 150);
    }

    @Test
    public void aCaptureAreaWithNoSizeEndsThePassAndRestartsItOnTheUiThread() throws Exception {
        // The first capture task and its caption animator are kept to compare with what follows
        // the failure.
        waitFor(() -> editor.captureTask != null, 10000);
        AsyncTask<?, ?, ?> failing = editor.captureTask;
        Animator caption = editor.captionAnimator;
        // Removing the capture layout's size must end that pass and put a different task in
        // captureTask within 20 s.
        EditorFixture.takeSizeAway(editor.captureLayout);
        waitFor(() -> failing.getStatus() == AsyncTask.Status.FINISHED && editor.captureTask != failing, 20000);
        // the restarted pass runs its own caption animation, and the failed pass's one has stopped
        assertTrue(editor.captionAnimator.isRunning());
        assertFalse(caption.isRunning());
    }

    @Test
    public void backHidesTheFragmentThenLeaves() {
        editor.playLayout.performClick();
        // Back first hides the fragment without finishing; a second back finishes the activity,
        // and the player must be stopped.
        editor.backButton.performClick();
        assertEquals(View.GONE, editor.findViewById(2131296515).getVisibility());
        assertFalse(editor.isFinishing());
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mediaPlayer.isPlaying());
    }

    @Test
    public void aFrameThatCannotBeWrittenRestartsTheCapture() throws Exception {
        waitFor(() -> editor.captureTask != null, 10000);
        // With a frame of the first pass blocked, capture must start over and reach 34 saved
        // frames within two minutes.
        files.blockFrameOfTheFirstPass(5);
        waitFor(() -> editor.savedFrameCount == 34, 120000);
    }

    @Test
    public void leavingStopsTheCaptionAnimations() throws Exception {
        // Both animators must exist before the activity is finished and taken through pause, stop
        // and destroy.
        waitFor(() -> editor.captionAnimator != null && editor.imageCaptionAnimator != null, 10000);
        editor.finish();
        controller.pause().stop().destroy();
        assertFalse(editor.captionAnimator.isRunning());
        assertFalse(editor.imageCaptionAnimator.isRunning());
    }

    @Test
    public void eachSavedVideoNotificationOpensItsOwnVideo() throws Exception {
        // Two saved-video notifications are posted with different file names, a few milliseconds
        // apart in real time.
        editor.showNotification(editor, "Video Saved", "first.mp4");
        Thread.sleep(5);
        editor.showNotification(editor, "Video Saved", "second.mp4");
        StringBuilder opened = new StringBuilder();
        // Each posted notification's content intent is read back, and its outpath is appended with
        // a space after it.
        for (Notification shown : shadowOf((NotificationManager) editor.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            opened.append(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("outpath")).append(' ');
        }
        // Both fixture video paths must appear, so neither notification carries the other's path.
        // The collected text is the failure message.
        assertTrue(opened.toString(), opened.indexOf(files.video("first").getPath()) >= 0 && opened.indexOf(files.video("second").getPath()) >= 0);
    }
}
