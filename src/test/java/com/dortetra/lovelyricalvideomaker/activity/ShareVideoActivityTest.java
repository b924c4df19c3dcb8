/*
 * Exercises the Share Video screen, opened with an intent that carries the video's path as outpath
 * and the isFromShare flag: true for the route from an editor and false for the route from My
 * Creation. Setup clears FileProvider's cached roots, makes a one-second mp4 with audio through
 * ffmpeg, and registers it with ShadowMediaPlayer as 1000 ms long so the VideoView can play it.
 * The tests cover the times and seek bar, the play/pause icon, sharing to named apps through the
 * FileProvider, the back and home buttons on each route, and the cleanup the screen does when it
 * opens.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortetra.lovelyricalvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share Video, opened the two ways the app opens it: from an editor after an export
 * (isFromShare=true) and from a My Creation row (isFromShare=false).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {
    /**
     * A real file, because sharing builds a content URI from it and the opening cleanup must leave
     * it in place.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        HomeTestFiles.forgetFileProviderRoots();
        video = HomeTestFiles.makeVideo("video_share.mp4", true);
        // The duration is registered for this exact path, the one the screen passes to the
        // VideoView.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps
     * such as pause.
     */
    private ActivityController<ShareVideoActivity> open(boolean fromShare) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ShareVideoActivity.class);
        intent.putExtra("outpath", video.getPath());
        intent.putExtra("isFromShare", fromShare);
        return Robolectric.buildActivity(ShareVideoActivity.class, intent).setup();
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares the resource id the drawable was created from, because two drawables built from
        // the same resource don't compare equal.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    @Test
    public void playsTheVideoWithTimesAndProgress() {
        ShareVideoActivity screen = open(false).get();
        VideoView videoView = screen.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(video.getPath(), shadow.getVideoPath());
        assertTrue(videoView.isPlaying());
        // A duration of 125000 ms formats as 02:05 (125 s is 2 min 5 s) and a seek to 62000 ms as
        // 01:02; idling 20 ms lets the screen's posted update run before the texts and seek bar
        // are read.
        shadow.setDuration(125000);
        videoView.seekTo(62000);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals("02:05", ((TextView) screen.findViewById(R.id.totalTimeVideo)).getText().toString());
        assertEquals("01:02", ((TextView) screen.findViewById(R.id.currentTimeVideo)).getText().toString());
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        assertEquals(125000, seekBar.getMax());
        assertEquals(62000, seekBar.getProgress());
    }

    @Test
    public void playPauseTogglesAndTheEndResetsTheIcon() {
        ShareVideoActivity screen = open(false).get();
        VideoView videoView = screen.findViewById(R.id.videoView);
        ImageView button = screen.findViewById(R.id.playPauseButton);

        // The first click pauses and shows pic_notification as the play icon; the second resumes
        // and shows ic_share_pause.
        button.performClick();
        assertFalse(videoView.isPlaying());
        assertTrue(shows(button, R.drawable.pic_notification));
        button.performClick();
        assertTrue(videoView.isPlaying());
        assertTrue(shows(button, R.drawable.ic_share_pause));

        // Calling the completion listener directly stands for the end of playback: the icon goes
        // back to pic_notification and the seek bar to 0.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(shows(button, R.drawable.pic_notification));
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void leavingTheScreenPauses() {
        ActivityController<ShareVideoActivity> controller = open(false);
        VideoView videoView = controller.get().findViewById(R.id.videoView);
        // On pause the screen stops playback and shows btn_player_play, a different drawable from
        // the one the toggle uses.
        controller.pause();
        assertFalse(videoView.isPlaying());
        assertTrue(shows((ImageView) controller.get().findViewById(R.id.playPauseButton), R.drawable.btn_player_play));
    }

    @Test
    public void shareTargetsSendTheFileToEachApp() {
        ShareVideoActivity screen = open(false).get();
        int[] buttons = {R.id.instalayout, R.id.fblayout, R.id.whatsapplayout, R.id.sharelayout};
        // Each button matches the package at the same index; the general share button sets no
        // package, so its entry is null.
        String[] packages = {"com.instagram.android", "com.facebook.katana", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("video/*", send.getType());
            assertEquals(packages[i], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.dortetra.lovelyricalvideomaker.provider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith(video.getName()));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.dortetra.lovelyricalvideomaker"));
        }
    }

    @Test
    public void aMissingAppGivesAToast() {
        ShareVideoActivity screen = open(false).get();
        // With activity checking on, starting an intent that no installed app can handle fails, as
        // it would when WhatsApp is missing, and the screen answers with this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.whatsapplayout).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromAnEditorReturnsHomeAsANewTask() {
        ShareVideoActivity screen = open(true).get();
        screen.findViewById(R.id.ivBackBtn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Coming from an editor, back restarts Home with both NEW_TASK and CLEAR_TASK set; only
        // those two bits are masked, so other flags don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromMyCreationJustCloses() {
        ShareVideoActivity screen = open(false).get();
        // Coming from My Creation, back only finishes the screen and starts nothing.
        screen.onBackPressed();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeButtonOpensMyCreation() {
        ShareVideoActivity screen = open(false).get();
        ImageView home = screen.findViewById(R.id.ivHome);
        assertEquals(android.view.View.VISIBLE, home.getVisibility());
        home.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP makes an existing My Creation come back instead of a second one being stacked
        // on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void openingCleansUpAndAsksForARating() throws Exception {
        // Plants temp_part.mp4 and a subfolder under the lyrics libs path; opening the screen must
        // delete both, lyrics folder included, keep the shared video and show the rating dialog.
        File temp = HomeTestFiles.makeVideo("temp_part.mp4", false);
        File lyrics = new File(HomeTestFiles.appDir(),
                RuntimeEnvironment.getApplication().getString(R.string.lyricslibspath) + "/a");
        lyrics.mkdirs();
        open(false);
        assertFalse(temp.exists());
        assertTrue(video.exists());
        assertFalse(lyrics.getParentFile().exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
