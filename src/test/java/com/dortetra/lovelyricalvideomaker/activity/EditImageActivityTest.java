/*
 * Checks the one-photo editor, and the cropper and drawing screens it opens, using plain-coloured
 * bitmaps placed in the shared AppState. Each result can then be checked by reading single pixels
 * of a preview or of the bitmap handed back. setUp gives every test a 300 x 200 fill of rgb(100,
 * 60, 40) and a freshly built editor. The tests click the editor's exposed layouts and buttons,
 * then read drawables, static bitmaps or recorded result codes. Screens the editor starts are
 * built by hand from recorded intents, and their results are fed back with receiveResult.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetra.lovelyricalvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import common.AppState;

/** Editing one photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    EditImageActivity activity;

    @Before
    public void setUp() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(100, 60, 40));
        photo.setPixel(0, 0, Color.WHITE);
        // The editor is built after this, so it opens on this photo.
        AppState.selectedBitmap = photo;
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the view shows anything but a BitmapDrawable.
     */
    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Waits for the crop view's image to load (it decodes off the main thread). */
    static void awaitCropImage(ImageCropActivity crop) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart (about 2 s), and returns without error if the image
        // never loads, which leaves the caller's asserts to fail.
        for (int i = 0; i < 200 && crop.cropView.getCroppedImage() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cropToTheLeftHalfAndBackCancels() throws Exception {
        // an 80 x 40 photo, blue on the left half and red on the right
        Bitmap photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        Canvas left = new Canvas(photo);
        // The clip keeps the blue fill to the left 40 columns, so the right 40 stay red.
        left.clipRect(0, 0, 40, 40);
        left.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "half.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.cropImageUri = Uri.fromFile(file);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        awaitCropImage(crop);
        // drags the rectangle's right edge to the middle of the fitted photo
        View view = crop.cropView;
        // The photo is fitted at scale s, keeping its ratio, and centred across the view. For
        // example, in a 1000 x 800 view s = min(12.5, 20) = 12.5, the photo spans the full 1000
        // and imageLeft is 0.
        float s = Math.min(view.getWidth() / 80f, view.getHeight() / 40f);
        float imageLeft = (view.getWidth() - 80 * s) / 2;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Pressing at the photo's right edge and releasing at its middle pulls the crop's right
        // side in to half width.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, imageLeft + 80 * s, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, imageLeft + 40 * s, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, imageLeft + 40 * s, y, 0));
        crop.confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = AppState.selectedBitmap;
        // A 40 x 40 result that is blue near both inner corners shows that only the left half was
        // kept, measured in photo pixels.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(1, 1));
        assertEquals(Color.BLUE, cropped.getPixel(38, 38));
        // A second cropper left untouched reports RESULT_CANCELED when its back button is used.
        ImageCropActivity cancelled = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        cancelled.backButton.performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void adjustsBrightnessAndRotatesAndFlips() {
        // Progress 300 lifts the photo's red from 100 to over 150 at its centre (150, 100).
        activity.alphaSeekBar.setProgress(300);
        assertTrue(Color.red(shown(activity.previewImage).getPixel(150, 100)) > 150);
        activity.rotateButton.performClick();
        activity.brightnessLayout.performClick();
        // After these clicks the bitmap is 200 wide, which shows a quarter turn of the 300 x 200
        // photo. The brightened red at the new centre (100, 150) shows the brightness was kept
        // through the turn.
        Bitmap rotated = shown(activity.previewImage);
        assertEquals(200, rotated.getWidth());
        assertTrue(Color.red(rotated.getPixel(100, 150)) > 150);
        activity.flipLayout.performClick();
        // Column 0 of the turned bitmap shows up at column 199 on the same row, which is a mirror
        // across the vertical axis of the 200-wide image.
        assertEquals(rotated.getPixel(0, 5), shown(activity.previewImage).getPixel(199, 5));
    }

    @Test
    public void aTurnThenBrightnessAreBothSaved() {
        // dark red on the left half, dark blue on the right: a quarter turn brings the red on top
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(0, 0, 100));
        Canvas left = new Canvas(photo);
        left.clipRect(0, 0, 150, 200);
        left.drawColor(Color.rgb(100, 0, 0));
        AppState.selectedBitmap = photo;
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // A click on brightnessLayout gives the quarter turn that brings the red half on top.
        // Brightness is raised after it, and the bitmap that backIcon saves must carry both
        // changes.
        editor.brightnessLayout.performClick();
        editor.alphaSeekBar.setProgress(300);
        editor.backIcon.performClick();
        Bitmap saved = AppState.converted_bitmap;
        // Sampling a tenth of the height above and below the centre reads the top and bottom
        // halves; in a 600 x 600 result these are (300, 240) and (300, 360).
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2, d = saved.getHeight() / 10;
        assertTrue(Color.red(saved.getPixel(x, y - d)) > 150);
        assertTrue(Color.blue(saved.getPixel(x, y + d)) > 150);
    }

    @Test
    public void framesAndEffectsOverlayAndPositionZeroClears() {
        RecyclerView.Adapter frames = activity.frameList.getAdapter();
        // Holders are made and bound by hand so their clicks work without laying the list out.
        // Position 1 sets a frame overlay and position 0 clears it.
        assertTrue(frames.getItemCount() > 1);
        RecyclerView.ViewHolder holder = frames.createViewHolder(activity.frameList, 0);
        frames.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertNotNull(activity.frameImage.getDrawable());
        frames.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertNull(activity.frameImage.getDrawable());
        RecyclerView.ViewHolder effect = activity.effectList.getAdapter().createViewHolder(activity.effectList, 0);
        activity.effectList.getAdapter().bindViewHolder(effect, 2);
        effect.itemView.performClick();
        assertNotNull(activity.effectImage.getDrawable());
    }

    @Test
    public void stickersAreAddedAndLeaveEditMode() {
        activity.rotateLayout.performClick();
        assertEquals(View.VISIBLE, activity.stickerLayout.getVisibility());
        // rotateLayout shows the sticker panel with its 21 stickers. Clicking items 3 and 5 adds
        // two sticker views, and the one added last is lastSticker.
        assertEquals(21, activity.stickerList.getAdapter().getCount());
        activity.stickerList.performItemClick(null, 3, 3);
        activity.stickerList.performItemClick(null, 5, 5);
        assertEquals(2, activity.stickerContainer.getChildCount());
        assertEquals(activity.stickerContainer.getChildAt(1), activity.lastSticker);
        // A sticker in edit mode also draws its border and delete corner, so clicking the preview
        // to leave edit mode makes it paint fewer pixels.
        int editing = paintedPixels(activity.lastSticker);
        activity.previewImage.performClick();
        // out of edit mode the sticker loses its border and delete corner
        assertTrue(paintedPixels(activity.lastSticker) < editing);
        // a touch on the lower sticker brings it to the end of the list
        View first = activity.stickerContainer.getChildAt(0);
        // Drawing the view first gives it a 300 x 300 size, so the touch at (150, 150) lands
        // inside it.
        paintedPixels(first);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        // The touched sticker moves to the end of stickerViews, which is index 1 of two.
        assertEquals(first, activity.stickerViews.get(1));
    }

    /** Draws the view at 300 x 300 and counts the pixels it paints. */
    static int paintedPixels(View view) {
        // The exact measure and layout size the view without a parent. The count of
        // non-transparent pixels then measures how much it draws, at most 90000.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) count++;
            }
        }
        return count;
    }

    @Test
    public void textIsTypedTexturedAndAddedAsASticker() {
        activity.shadowLayout.performClick();
        // Idling the main looper lets the dialog's show run.
        shadowOf(Looper.getMainLooper()).idle();
        EditImageActivity.TextEditDialog dialog = activity.textDialog;
        assertTrue(dialog.isShowing());
        activity.textInput.setText("Hello");
        // cancelText still leaves the typed text in textView, as the assert below shows.
        activity.cancelText.performClick();
        assertEquals("Hello", activity.textView.getText().toString());
        assertEquals(17, activity.fontSpinner.getAdapter().getCount());
        // Texture 1 puts a shader on the text's paint, and positionConfirm keeps it in textShader.
        activity.textureList.performItemClick(null, 1, 1);
        assertNotNull(activity.textView.getPaint().getShader());
        activity.positionConfirm.performClick();
        assertNotNull(activity.textShader);
        shadowOf(Looper.getMainLooper()).idle();
        // positionLabel adds the text as the only sticker.
        activity.positionLabel.performClick();
        assertEquals(1, activity.stickerContainer.getChildCount());
        assertTrue(((TextView) activity.textView).getText().length() > 0);
    }

    @Test
    public void drawingComesBackOverThePhoto() {
        activity.gridLayout.performClick();
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), draw.getComponent().getClassName());
        DrawActivity drawing = Robolectric.buildActivity(DrawActivity.class, draw).setup().get();
        drawing.sizeSeekBar.setProgress(20);
        long t = SystemClock.uptimeMillis();
        // With brush size 20, a stroke along y = 50 from x = 10 to 300 covers (100, 50), which the
        // saved drawing must paint.
        drawing.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        drawing.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 50, 0));
        drawing.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 50, 0));
        drawing.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        assertNotEquals(0, Color.alpha(EditImageActivity.savedBitmap.getPixel(100, 50)));
        // Feeding RESULT_OK back makes the editor show the drawing screen's saved bitmap in
        // resultImage.
        shadowOf(activity).receiveResult(draw, Activity.RESULT_OK, null);
        assertEquals(EditImageActivity.savedBitmap, shown(activity.resultImage));
    }

    @Test
    public void doneReturnsTheCanvasAndBackReturnsNothing() {
        activity.backIcon.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap canvas = AppState.converted_bitmap;
        // The returned bitmap is as wide as canvasLayout, and its centre keeps setUp's red 100 and
        // green 60 within 8 each.
        assertEquals(activity.canvasLayout.getWidth(), canvas.getWidth());
        int centre = canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
        assertEquals(100, Color.red(centre), 8);
        assertEquals(60, Color.green(centre), 8);
        EditImageActivity other = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // Clearing the static first means the null check shows that back left it unset, rather
        // than passing on a value left by the first editor.
        AppState.converted_bitmap = null;
        other.backButton.performClick();
        assertTrue(other.isFinishing());
        assertNull(AppState.converted_bitmap);
    }
}
