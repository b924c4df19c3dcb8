/*
 * Drives the lyrics and song picker, which has an offline tab fed from the app's lyrics and songs
 * assets and an online tab fed by a local stub HTTP server. Setup first opens Home and clicks its
 * folder button, which makes the app's folder and selects THEME_0. It also has ShadowMediaPlayer
 * report every data source as five seconds long so the players can start. Each test calls
 * useServer to make ConstantValues.serverUrl point at either a live stub server or a port that was
 * just closed, then opens SelectLyricsActivity, finds a tab's fragment by type and reads its rows
 * after a forced layout.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.audio.AudioDownloadDialogFragment;
import bratero.BrateRoFragment;
import bratero.SongListFragment;
import common.AppState;
import model.ConstantValues;
import player.AudioPlayerManager;
import server.StubServer;
import theme.ThemeConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lyrics and song picking. */
@RunWith(RobolectricTestRunner.class)
public class SelectLyricsActivityTest {
    private Application app;
    /**
     * Holds a live stub server only when a test asked for one and is null otherwise; tearDown
     * stops it only when it is set.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every data source reports 5000 ms, so any song file the screens load can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The static song list would otherwise carry rows from an earlier test into the online
        // tab's item count.
        SongListFragment.songs.clear();
        // Home first: it makes the app's folder; its folder button picks THEME_0.
        HomeTestFiles.closedCategoryServer();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ltFolders).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Guards the precondition for every test: the theme chosen by Home's folder button must be
        // THEME_0.
        assertEquals("THEME_0", ThemeConfig.selectedTheme);
    }

    @After
    public void tearDown() {
        System.clearProperty("category.server.url");
        if (server != null) {
            StubServer.stop(server);
        }
    }

    private SelectLyricsActivity open() {
        SelectLyricsActivity activity = Robolectric.buildActivity(SelectLyricsActivity.class).setup().get();
        // Idling after setup runs the work the activity posted while starting, such as filling its
        // tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test if no such
     * fragment has been added yet.
     */
    private <T extends Fragment> T page(SelectLyricsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type);
    }

    private View row(RecyclerView list, int position) {
        // RecyclerView binds view holders only for positions it has laid out, so the list is
        // measured and laid out first; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private byte[] asset(String name) throws Exception {
        // Reads an asset in full so it can be compared byte for byte with the files the screen
        // copies out.
        try (InputStream in = app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    private void useServer(boolean running) throws Exception {
        // Starting a server on port 0 gets a free port; when running is false the server is
        // stopped at once, so requests to that port fail fast. When running is true the server
        // stays up for tearDown to stop.
        server = StubServer.start(0);
        ConstantValues.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        if (!running) {
            StubServer.stop(server);
            server = null;
        }
    }

    @Test
    public void twoTabsWithTheIndicatorAndBackReturns() throws Exception {
        useServer(false);
        SelectLyricsActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("OFFLINE", tabs.getTabAt(0).getText().toString());
        assertEquals("ONLINE", tabs.getTabAt(1).getText().toString());
        // The indicator is half the TabLayout's width, one of two tabs.
        assertEquals(tabs.getWidth() / 2, activity.contentView.getLayoutParams().width);
        activity.findViewById(R.id.header_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineSongPlaysAndOpensTheEditor() throws Exception {
        useServer(false);
        SelectLyricsActivity activity = open();
        BrateRoFragment offline = page(activity, BrateRoFragment.class);
        // The name of the second lyrics asset; row 1 of the offline list must show the same name.
        String second = app.getAssets().list("lyrics")[1];
        View item = row(offline.recyclerView, 1);
        assertEquals(second, ((TextView) item.findViewById(R.id.title)).getText().toString());
        item.findViewById(R.id.container).performClick();

        // Picking a row copies the lyrics asset and the matching songs/<name>.mp3 asset to the
        // paths held in AppState, and the copies must match byte for byte.
        assertArrayEquals(asset("lyrics/" + second), Files.readAllBytes(new File(AppState.lyricsPath).toPath()));
        assertArrayEquals(asset("songs/" + second + ".mp3"), Files.readAllBytes(new File(AppState.songPath).toPath()));
        assertTrue(SelectLyricsActivity.mediaPlayer.isPlaying());
        // The dialog's launch button must start VideoEditorActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.launch_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void onlineSongIsFoundDownloadedAndOpensTheEditor() throws Exception {
        useServer(true);
        SelectLyricsActivity activity = open();
        final SongListFragment online = page(activity, SongListFragment.class);
        // The online list loads from the stub server in the background, so the test runs the main
        // looper for up to ten seconds: first three songs, then two after 'lo' is typed into the
        // search box.
        HomeTestFiles.waitFor(() -> online.adapter.getItemCount() == 3);
        online.searchBox.setText("lo");
        HomeTestFiles.waitFor(() -> online.adapter.getItemCount() == 2);
        assertEquals("Lonely Road", ((TextView) row(online.recyclerView, 0).findViewById(R.id.title)).getText().toString());

        // Tapping the row adds the download dialog fragment; idling commits it so page() can find
        // it.
        row(online.recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AudioDownloadDialogFragment download = page(activity, AudioDownloadDialogFragment.class);
        // Once isReady is true the progress reads 100% and the saved song has the same length as
        // the stub server's media file.
        HomeTestFiles.waitFor(() -> download.isReady);
        assertEquals("100%", download.progressText.getText().toString());
        assertEquals(new File("stubs/server/data/media/lonely_road.mp3").length(), new File(AppState.songPath).length());
        assertTrue(AudioPlayerManager.getInstance().mediaPlayer.isPlaying());
        String lyrics = new String(Files.readAllBytes(new File(AppState.lyricsPath).toPath()));
        // Only the start is checked, with the lines joined by this platform's separator, so the
        // saved lyrics must use the system line ending.
        assertTrue(lyrics, lyrics.startsWith("The road is long and quiet now" + System.getProperty("line.separator") + "I count"));

        download.dialog.findViewById(R.id.edit_editor_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void onlineWithTheServerDownShowsTheOfflineView() throws Exception {
        useServer(false);
        SelectLyricsActivity activity = open();
        final SongListFragment online = page(activity, SongListFragment.class);
        // With the server down, the online tab shows its offline view and hides both the list and
        // the loading view.
        HomeTestFiles.waitFor(() -> online.offlineView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, online.recyclerView.getVisibility());
        assertEquals(View.GONE, online.loadingView.getVisibility());
    }

    @Test
    public void theBannerAdFailsQuietly() throws Exception {
        useServer(false);
        SelectLyricsActivity activity = open();
        // The banner's failure path hides the loading view and adds no child to the ad container.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_loading).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
    }
}
