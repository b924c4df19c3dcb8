/*
 * Drives the folder-based photo picker over a fake media store filled by MediaImages: nine Camera
 * photos, three Screenshots and one Download, registered before FolderActivity is built. setUp
 * also plants a stale temp folder and a stale selected-image entry, so that opening the picker can
 * be shown to clear both, sets THEME_0, and idles 300 ms of looper time so the grids are filled.
 * tapImage clicks by position in the current folder's image grid, and the selection lives in the
 * static AppState.selectedImages, which the tests read directly.
 */
package com.dortetra.lovelyricalvideomaker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import common.AppState;
import theme.ThemeConfig;

/** Picking photos by folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderActivityTest {
    FolderActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ROWS is static; clearing it keeps rows from an earlier test out of the folder list.
        MediaImages.ROWS.clear();
        for (int i = 0; i < 9; i++) MediaImages.photo("Camera", "cam" + i, 40 + i, 30, MediaImages.colour(i));
        for (int i = 0; i < 3; i++) MediaImages.photo("Screenshots", "shot" + i, 30, 50, MediaImages.colour(10 + i));
        MediaImages.photo("Download", "dl0", 20, 20, MediaImages.colour(20));
        MediaImages.register();
        ThemeConfig.selectedTheme = "THEME_0";
        new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/.tempImages/old").mkdirs();
        AppState.selectedImages.add("stale");
        activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void tapImage(int position) {
        activity.imageGrid.performItemClick(null, position, position);
    }

    @Test
    public void opensWithFoldersAndFirstFolderImages() {
        assertFalse(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/.tempImages").exists());
        assertEquals(0, AppState.selectedImages.size());
        assertEquals(3, activity.folderGrid.getAdapter().getCount());
        assertEquals(9, activity.imageGrid.getAdapter().getCount());
        assertEquals(4, activity.imageGrid.getNumColumns());
    }

    @Test
    public void aPhotoWithNoFolderNameKeepsTheFolderList() {
        // A copy of the first row with a null folder name is inserted at index 0; the rebuilt
        // picker must list four folders instead of three, so the unnamed photo gets an entry of
        // its own.
        MediaImages.ROWS.add(0, new String[]{MediaImages.ROWS.get(0)[0], null});
        activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4, activity.folderGrid.getAdapter().getCount());
    }

    @Test
    public void tappingAFolderShowsItsImages() {
        activity.folderGrid.performItemClick(null, 1, 1);
        assertEquals(1, activity.currentIndex);
        assertEquals("Screenshots", activity.headerText.getText().toString());
        assertEquals(3, activity.imageGrid.getAdapter().getCount());
        tapImage(2);
        // Screenshots rows are 9 to 11 in ROWS, so image 2 of that folder is row 11.
        assertEquals(MediaImages.ROWS.get(11)[0], AppState.selectedImages.get(0));
    }

    @Test
    public void tappingImagesSelectsUpToEightAndTheStripRemoves() {
        for (int i = 0; i < 8; i++) tapImage(i);
        // After eight picks, tapping the only Download photo must be refused with a toast, leaving
        // eight selections and eight strip items.
        activity.folderGrid.performItemClick(null, 2, 2);
        tapImage(0);
        assertEquals("Max 8 Images", ShadowToast.getTextOfLatestToast());
        assertEquals(8, AppState.selectedImages.size());
        assertEquals(8, activity.selectedContainer.getChildCount());
        assertEquals("Selected Images(8)", activity.selectedCountText.getText().toString());
        // Removing strip item 0 drops the count to 7 in the list, the strip and the label.
        activity.selectedContainer.getChildAt(0).findViewById(R.id.deletebtn).performClick();
        assertEquals(7, AppState.selectedImages.size());
        assertEquals(7, activity.selectedContainer.getChildCount());
        assertEquals("Selected Images(7)", activity.selectedCountText.getText().toString());
        activity.folderGrid.performItemClick(null, 0, 0);
        // Camera image 1 is still selected, so tapping it again deselects it and leaves 6.
        tapImage(1);
        assertEquals(6, AppState.selectedImages.size());
    }

    @Test
    public void confirmNeedsEightThenOpensArrange() throws Exception {
        for (int i = 0; i < 7; i++) tapImage(i);
        // With only seven picks, confirm shows the same 'Max 8 Images' toast and starts nothing.
        activity.galleryButton.performClick();
        assertEquals("Max 8 Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapImage(7);
        activity.galleryButton.performClick();
        Intent started = null;
        // The start follows background work, so the loop sleeps 20 ms and idles up to 100 times,
        // about 2 s in all.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ArrangeImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, AppState.selectedImages.size());
    }

    @Test
    public void confirmForTheOtherThemesNeedsAPhoto() throws Exception {
        ThemeConfig.selectedTheme = "THEME_1";
        // For THEME_1 with nothing picked, confirm shows 'Max 7 Images' and still starts nothing
        // after half a second.
        activity.galleryButton.performClick();
        assertEquals("Max 7 Images", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tutorialShowsOnceAndATouchHidesItThenBackReturns() {
        assertEquals(View.VISIBLE, activity.tutorialOverlay.getVisibility());
        // Any ACTION_DOWN on the overlay hides it, and a FolderActivity built afterwards opens
        // with it already hidden, so the shown-once state outlives the first instance.
        activity.tutorialOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, activity.tutorialOverlay.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        FolderActivity second = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(View.GONE, second.tutorialOverlay.getVisibility());
    }
}
