/*
 * Drives the My Creation screen the way a user reaches it: each test starts Home, clicks its My
 * Creation button, and builds MyCreationActivity from the intent Home started. Setup clears Home's
 * static category list, points Home's category request at a closed port, clears FileProvider's
 * cached roots and grants storage permissions, so each test starts without state left by an
 * earlier one. The videos are real mp4 files that ffmpeg writes into the app's Video folder before
 * the screen opens. Rows are read through the grid's adapter and the activity's path list, and
 * confirm dialogs are answered through Robolectric's shadows.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dortetra.lovelyricalvideomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Creation, opened from Home's button as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * Set by makeTwoVideos: first has a sine audio track and second has none, so the screen lists
     * files of both kinds.
     */
    private File first;
    private File second;

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the URL set by closedCategoryServer is removed here
        // to keep it out of later test classes.
        System.clearProperty("category.server.url");
    }

    @Before
    public void setUp() throws Exception {
        // StartActivity.categories is static, so entries from an earlier test would survive into
        // this one without this clear.
        StartActivity.categories.clear();
        // Home sends its category request as soon as it starts; with a closed port that request
        // fails at once instead of waiting on the network.
        HomeTestFiles.closedCategoryServer();
        // The share test turns a row's file into a content URI, which would use the previous
        // test's storage folder if the old roots stayed cached.
        HomeTestFiles.forgetFileProviderRoots();
        // Granted before Home is built, so both screens run as if the user had already allowed
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void makeTwoVideos() throws Exception {
        first = HomeTestFiles.makeVideo("first.mp4", true);
        second = HomeTestFiles.makeVideo("second.mp4", false);
    }

    /**
     * Idling the main looper after the click lets Home's click handling run before the started
     * intent is read; building My Creation from that intent means it gets the same extras Home
     * sends.
     */
    private MyCreationActivity openMyCreation() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.myCreationBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.my_creation_grid);
        // The grid is given a fixed 1080x1920 size so it has real dimensions before rows are read
        // or item clicks are made.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return screen;
    }

    private View row(MyCreationActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.my_creation_grid);
        // Passing no recycled view makes the adapter build a fresh row, so the row's buttons act
        // on that position's current data even after deletions.
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Takes DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE and idles the looper so the
     * button's handler has finished before the caller asserts.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rowPath(MyCreationActivity screen, int position) {
        // Tests read paths from the adapter instead of assuming which file is listed first.
        return screen.videoAdapter.paths.get(position);
    }

    @Test
    public void listsTheSavedVideos() throws Exception {
        makeTwoVideos();
        MyCreationActivity screen = openMyCreation();
        GridView grid = screen.findViewById(R.id.my_creation_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void noVideosShowsTheEmptyView() {
        MyCreationActivity screen = openMyCreation();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void playOpensAVideoChooser() throws Exception {
        makeTwoVideos();
        MyCreationActivity screen = openMyCreation();
        // Row 1's play button should start a chooser that wraps an ACTION_VIEW intent whose data
        // string equals that row's stored path.
        row(screen, 1).findViewById(R.id.play).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(rowPath(screen, 1), view.getDataString());
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        makeTwoVideos();
        MyCreationActivity screen = openMyCreation();
        row(screen, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI under the app's provider authority, not as a raw
        // path; only the file name is compared because the provider maps folders to its own path
        // names.
        assertEquals("content", uri.getScheme());
        assertEquals("com.dortetra.lovelyricalvideomaker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(rowPath(screen, 0)).getName()));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndRow() throws Exception {
        makeTwoVideos();
        MyCreationActivity screen = openMyCreation();
        GridView grid = screen.findViewById(R.id.my_creation_grid);
        String kept = rowPath(screen, 1);
        String gone = rowPath(screen, 0);

        row(screen, 0).findViewById(R.id.del).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm to Delete ?", shadowOf(dialog).getTitle().toString());
        // Cancelling must leave both the file on disk and the two rows.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(gone).exists());
        assertEquals(2, grid.getAdapter().getCount());

        // Row 0 is still the same file after the cancel, so confirming now deletes it and the
        // other file moves up to position 0.
        row(screen, 0).findViewById(R.id.del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(gone).exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(kept, rowPath(screen, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());

        // Deleting the last row empties the adapter and brings the empty view back.
        row(screen, 0).findViewById(R.id.del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(kept).exists());
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void rowTapOpensShareVideoWithTheRowsFile() throws Exception {
        makeTwoVideos();
        MyCreationActivity screen = openMyCreation();
        GridView grid = screen.findViewById(R.id.my_creation_grid);
        row(screen, 0).findViewById(R.id.del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The tap comes after a delete and after a new file appears on disk; the expected path is
        // read from the adapter, so the check holds for whatever row 0 now shows.
        HomeTestFiles.makeVideo("third.mp4", false);

        grid.performItemClick(row(screen, 0), 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(rowPath(screen, 0), intent.getStringExtra("outpath"));
        // The default here is true, so this passes only if the screen sets isFromShare=false
        // explicitly.
        assertFalse(intent.getBooleanExtra("isFromShare", true));
    }
}
