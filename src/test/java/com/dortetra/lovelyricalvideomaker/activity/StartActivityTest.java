/*
 * Exercises the home screen as the splash opens it: the saved-video list, the category grid loaded
 * over HTTP, the rate and exit actions, the permission-gated buttons and the ad space. setUp
 * empties the static category list and calls HomeTestFiles.closedCategoryServer, and tearDown
 * clears the category.server.url system property, so no test sees categories or a server address
 * left by another. Most tests build the activity with openHome, which also drains the main looper
 * so posted work has run before anything is asserted.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import permission.PermissionActivity;
import server.StubServer;
import theme.ThemeConfig;
import theme.ThemeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, started as the splash starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Both storage permissions are granted or denied together; the deny test answers with a
     * two-element result array in this same order.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void setUp() throws Exception {
        // categories is static, so entries loaded by an earlier test in the same JVM would
        // otherwise show up in the grid.
        StartActivity.categories.clear();
        HomeTestFiles.closedCategoryServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("category.server.url");
    }

    private StartActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        StartActivity home = Robolectric.buildActivity(StartActivity.class,
                new Intent(app, StartActivity.class)).setup().get();
        // Runs whatever the lifecycle calls posted to the main thread, such as adapter updates,
        // before the caller inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void savedVideosAreListed() throws Exception {
        HomeTestFiles.makeVideo("one.mp4", true);
        HomeTestFiles.makeVideo("two.mp4", false);
        StartActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.rvVideo);
        // One row per makeVideo call whatever its boolean argument, so two rows, and the
        // empty-list text stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.txtError).getVisibility());
    }

    @Test
    public void savedVideosAreListedAgainOnReturn() throws Exception {
        File kept = HomeTestFiles.makeVideo("kept.mp4", false);
        File gone = HomeTestFiles.makeVideo("gone.mp4", false);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvVideo);
        assertEquals(2, list.getAdapter().getItemCount());
        // Deleting a file and then cycling pause, stop, restart, start and resume checks that the
        // list is rebuilt on return and not only in onCreate; the adapter's paths must then hold
        // just the kept file.
        assertTrue(gone.delete());
        controller.pause().stop().restart().start().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getPath(), ((adapters.VideoListAdapter) list.getAdapter()).paths.get(0));
    }

    @Test
    public void noSavedVideosShowsTheErrorText() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup();
        StartActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.rvVideo);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtError).getVisibility());
        // back from making the first video, the text makes way for the list
        HomeTestFiles.makeVideo("first.mp4", false);
        // The same return cycle must hide the error text once a video exists.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, home.findViewById(R.id.txtError).getVisibility());
    }

    @Test
    public void categoriesComeFromTheServerAndOpenTheirLink() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address to
        // build the URL that the activity takes from the system property.
        HttpServer server = StubServer.start(0);
        try {
            System.setProperty("category.server.url", "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/api/dortetra/Photolyricalstatuszone.php");
            StartActivity home = openHome();
            final RecyclerView grid = home.findViewById(R.id.rvThemes);
            // The request completes off the main thread, so the test polls until the grid holds
            // the three stub categories, then idles the looper to flush the posted UI work.
            HomeTestFiles.waitFor(() -> grid.getAdapter().getItemCount() == 3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Photo Frames", StartActivity.categories.get(0).name);

            // Clicking position 1 must open that category's link as a VIEW intent carrying the
            // market URI from the stub's reply.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.example.statusmaker", intent.getDataString());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running into
            // later tests.
            StubServer.stop(server);
        }
    }

    @Test
    public void aStoppedServerHidesTheProgress() throws Exception {
        // The refused connection may already have been reported while the screen opened.
        final StartActivity home = openHome();
        // With setUp's closed server the failure arrives asynchronously, so the test polls for the
        // progress box to hide and then expects an empty grid.
        HomeTestFiles.waitFor(() -> home.findViewById(R.id.progressBox).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvThemes)).getAdapter().getItemCount());
    }

    @Test
    public void rateOpensTheStoreListing() {
        StartActivity home = openHome();
        home.findViewById(R.id.ltRate).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.dortetra.lovelyricalvideomaker", intent.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        StartActivity home = openHome();
        // The first back press shows a dialog; cancel must dismiss it and leave the activity
        // running. A second press shows a fresh dialog, whose exit view finishes the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ltCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ltExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myCreationOpensAfterPermissions() {
        // Granting before the click lets the helper go ahead without asking, so MyCreationActivity
        // is started once the looper drains.
        grantStorage();
        StartActivity home = openHome();
        home.findViewById(R.id.myCreationBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myCreationDeniedShowsTheToast() {
        StartActivity home = openHome();
        // Denied after the screen opens, so the click has to go through the permission helper's
        // request path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        home.findViewById(R.id.myCreationBtn).performClick();
        // The permission helper asks through its own screen; the user says no there.
        Activity asking = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Started intents are kept for the whole app: drop the system's permission screen.
        shadowOf(home).clearNextStartedActivities();
        // Two denials, one for each entry in STORAGE; afterwards nothing may be started and the
        // refusal toast must be the latest one.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foldersOpenWithThemeZero() {
        grantStorage();
        StartActivity home = openHome();
        home.findViewById(R.id.ltFolders).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), intent.getComponent().getClassName());
        // Opening folders also sets the shared selected theme to THEME_0.
        assertEquals("THEME_0", ThemeConfig.selectedTheme);
    }

    @Test
    public void imagesShowTheThemePicker() {
        grantStorage();
        StartActivity home = openHome();
        home.findViewById(R.id.ltImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Images and create both place a ThemeFragment in themeContainer instead of starting an
        // activity.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.themeContainer) instanceof ThemeFragment);
    }

    @Test
    public void createShowsTheThemePicker() {
        grantStorage();
        StartActivity home = openHome();
        home.findViewById(R.id.ltCreate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.themeContainer) instanceof ThemeFragment);
    }

    @Test
    public void failedNativeAdShowsTheAdSpace() {
        StartActivity home = openHome();
        // With the native ad failed, the ad space stays visible and the native ad container holds
        // no views.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ltAds).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
    }
}
