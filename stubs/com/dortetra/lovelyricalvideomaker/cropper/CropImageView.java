// Stand-in for the image cropper library's CropImageView: loads an image from a Uri off the main
// thread, shows it fitted in the view with a crop rectangle (at first the whole image) whose edges,
// corners and inside can be dragged, and gives the part inside the rectangle as a Bitmap.
package com.dortetra.lovelyricalvideomaker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

public class CropImageView extends View {

    private Bitmap bitmap;
    /** The crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();
    private final float touchSlop;
    private final float minSize;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    // Which parts of the rectangle the current drag moves.
    private boolean moveLeft, moveTop, moveRight, moveBottom;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 32 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setImageUriAsync(final Uri uri) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Context context = getContext();
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = decoded;
            main.post(() -> setImageBitmap(result));
        }, "crop-load").start();
    }

    private void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The app passes false: the rectangle's sides move freely. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
    }

    /** The part of the image inside the crop rectangle, or null before the image has loaded. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(crop.left);
        int y = Math.round(crop.top);
        int w = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private float scale() {
        float sw = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) bitmap.getWidth();
        float sh = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) bitmap.getHeight();
        return Math.min(sw, sh);
    }

    /** Where the fitted, centred image lies in the view. */
    private RectF imageRect() {
        float s = scale();
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float l = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
        float t = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        return new RectF(l, t, l + w, t + h);
    }

    private RectF cropOnScreen() {
        RectF image = imageRect();
        float s = scale();
        return new RectF(image.left + crop.left * s, image.top + crop.top * s,
                image.left + crop.right * s, image.top + crop.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF image = imageRect();
        canvas.drawBitmap(bitmap, null, image, null);
        RectF c = cropOnScreen();
        canvas.drawRect(image.left, image.top, image.right, c.top, shadePaint);
        canvas.drawRect(image.left, c.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, c.top, c.left, c.bottom, shadePaint);
        canvas.drawRect(c.right, c.top, image.right, c.bottom, shadePaint);
        // Only the shaded surround and the border are drawn: the library can also draw guidelines
        // across the crop window, which this stub never does.
        canvas.drawRect(c, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF c = cropOnScreen();
                boolean nearX = x > c.left - touchSlop && x < c.right + touchSlop;
                boolean nearY = y > c.top - touchSlop && y < c.bottom + touchSlop;
                moveLeft = nearY && Math.abs(x - c.left) < touchSlop;
                moveRight = nearY && !moveLeft && Math.abs(x - c.right) < touchSlop;
                moveTop = nearX && Math.abs(y - c.top) < touchSlop;
                moveBottom = nearX && !moveTop && Math.abs(y - c.bottom) < touchSlop;
                if (!moveLeft && !moveRight && !moveTop && !moveBottom) {
                    if (!c.contains(x, y)) {
                        return false;
                    }
                    // A drag inside moves the whole rectangle.
                    moveLeft = moveRight = moveTop = moveBottom = true;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                drag((x - lastX) / s, (y - lastY) / s);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Each dragged edge moves on its own and nothing keeps the width-to-height ratio, because
     * setFixedAspectRatio ignores its argument here, while the library keeps the crop window at
     * its aspect ratio when that flag is true.
     */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (moveLeft && moveRight && moveTop && moveBottom) {
            dx = Math.max(-crop.left, Math.min(dx, w - crop.right));
            dy = Math.max(-crop.top, Math.min(dy, h - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        float min = Math.min(minSize / scale(), Math.min(w, h));
        if (moveLeft) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - min));
        if (moveRight) crop.right = Math.min(w, Math.max(crop.right + dx, crop.left + min));
        if (moveTop) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - min));
        if (moveBottom) crop.bottom = Math.min(h, Math.max(crop.bottom + dy, crop.top + min));
    }
}
