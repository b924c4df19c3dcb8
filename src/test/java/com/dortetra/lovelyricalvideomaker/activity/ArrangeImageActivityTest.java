/*
 * Checks the photo-arranging screen against eight picked photos, each of its own size and plain
 * colour, which setUp puts in the shared AppState selection. The activity is built fresh for each
 * test, and its grid is laid out by hand. The tests click its buttons and then check results
 * outside it: the dd<n>.jpg frames in the export folder, the intent recorded for the next screen,
 * and the static scale mode. The crop-and-edit test chains the cropper and the editor through
 * recorded intents and hand-delivered results, then renders again.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.gallery.MediaImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.gallery.ThemeGridAdapter;
import common.AppState;

/** Arranging and rendering the chosen photos, with the per-photo crop and edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrangeImageActivityTest {
    ArrangeImageActivity activity;

    @Before
    public void setUp() throws Exception {
        // The selection is static and outlives each test, so it is cleared first to keep the count
        // at eight.
        AppState.selectedImages.clear();
        for (int i = 0; i < 8; i++) {
            // The two size numbers run from 60 and 120 for photo 0 to 200 and 50 for photo 7, so
            // each photo is shaped differently.
            AppState.selectedImages.add(MediaImages.photo("Camera", "p" + i, 60 + 20 * i, 120 - 10 * i, MediaImages.colour(i)));
        }
        activity = Robolectric.buildActivity(ArrangeImageActivity.class).setup().get();
        // lays the grid out so its cells exist
        activity.imageGrid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // An exact measure and layout make the grid create its cells, which the crop test reaches
        // through getChildAt(2).
        activity.imageGrid.layout(0, 0, 1080, 1920);
    }

    File frame(int i) {
        // Photo k, counting from 0, is read back as dd<k+1>.jpg: frame(1) is checked against photo
        // 0's colour and frame(3) against photo 2's.
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/" + activity.getString(R.string.video_export_folder) + "/dd" + i + ".jpg");
    }

    /**
     * Rendering ends off the main thread. The loop polls up to 250 times, 20 ms apart (about 5 s),
     * idling the main looper so posted work runs, and returns null if no activity was started in
     * that time.
     */
    Intent render() throws Exception {
        activity.nextButton.performClick();
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void showsTheSelectionInThreeColumns() {
        assertEquals(8, activity.imageGrid.getAdapter().getCount());
        assertEquals(3, activity.imageAdapter.getColumnCount());
        assertEquals(AppState.selectedImages.get(4), activity.imageAdapter.getItem(4));
    }

    @Test
    public void fitAndCropSwitchTheScaleMode() throws Exception {
        activity.bottomLayout.performClick();
        // bottomLayout sets the static scale mode to "c" and addButtonLayout sets it to "r", so
        // the render in between runs in mode "c".
        assertEquals("c", ThemeGridAdapter.scaleMode);
        render();
        Bitmap dd = BitmapFactory.decodeFile(frame(1).getPath());
        int w = activity.screenWidth;
        // In that mode each frame is a square as wide as the screen. Its corner pixel being near
        // photo 0's colour shows the photo fills the frame out to the edge.
        assertEquals(w, dd.getWidth());
        assertEquals(w, dd.getHeight());
        assertNear(MediaImages.colour(0), dd.getPixel(2, 2));
        activity.addButtonLayout.performClick();
        assertEquals("r", ThemeGridAdapter.scaleMode);
    }

    @Test
    public void nextRendersEveryPhotoAndOpensLyrics() throws Exception {
        Intent started = render();
        for (int i = 1; i <= 8; i++) assertTrue(frame(i).exists());
        assertEquals(SelectLyricsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPhotoDeletedSinceItsPickIsSkipped() throws Exception {
        // The deleted file's path stays in the selection. The render must still reach the lyrics
        // screen and leave the loading dialog hidden.
        new File(AppState.selectedImages.get(7)).delete();
        Intent started = render();
        assertEquals(SelectLyricsActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(ArrangeImageActivity.loadingDialog.isShowing());
    }

    @Test
    public void opensWithFfmpegInstalled() {
        // Building the activity alone is enough to put an executable ffmpeg in its files folder.
        File ffmpeg = new File(activity.getFilesDir(), "ffmpeg");
        assertTrue(ffmpeg.exists());
        assertTrue(ffmpeg.canExecute());
    }

    @Test
    public void aPhotoIsCroppedEditedAndReplaced() throws Exception {
        // The border view in the third grid cell opens the cropper for photo 2, passed through
        // AppState.cropImageUri.
        activity.imageGrid.getChildAt(2).findViewById(R.id.border).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(AppState.selectedImages.get(2), AppState.cropImageUri.getPath());

        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        EditImageActivityTest.awaitCropImage(cropper);
        cropper.confirmButton.performClick();
        // The result is delivered by hand because started activities do not run on their own here.
        // The arranger answers it by starting the editor.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), null);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        SeekBar brightness = editor.alphaSeekBar;
        // Progress 350 brightens the photo enough that the third frame's centre is over 100 bluer
        // than photo 2's own colour.
        brightness.setProgress(350);
        editor.backIcon.performClick();
        shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), null);

        String saved = activity.imagePaths.get(2);
        // The edited photo is saved to savePath, and that path replaces entry 2 in both the path
        // list and the adapter.
        assertEquals(activity.savePath, saved);
        assertTrue(new File(saved).exists());
        assertEquals(saved, activity.imageAdapter.getItem(2));
        render();
        // the third frame shows the brightened photo
        Bitmap dd = BitmapFactory.decodeFile(frame(3).getPath());
        int before = MediaImages.colour(2);
        int after = dd.getPixel(dd.getWidth() / 2, dd.getHeight() / 2);
        assertTrue(Color.blue(after) > Color.blue(before) + 100);
    }

    @Test
    public void backReturns() {
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Each channel may differ by less than 24, which leaves room for JPEG compression of a plain
     * colour.
     */
    static void assertNear(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
