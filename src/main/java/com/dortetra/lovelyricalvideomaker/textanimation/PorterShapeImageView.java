/*
 * Image view whose mask is painted from a shape drawable, taken either from the siShape styleable
 * attribute or from setDrawableCustom. paintMaskCanvas draws that drawable into the given canvas
 * at width i and height i2. A bitmap drawable whose intrinsic size differs from the target is
 * scaled uniformly to fit and centered through scaleMatrix. Other drawables, and bitmaps that
 * already match the size or report no intrinsic size, are stretched to the full bounds. Each
 * constructor calls initAttributes, which creates the scaleMatrix that paintMaskCanvas relies on.
 */
package com.dortetra.lovelyricalvideomaker.textanimation;

import com.github.siyamed.shapeimageview.mask.PorterImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dortetra.lovelyricalvideomaker.R;

public class PorterShapeImageView extends PorterImageView {
    /**
     * Shape used as the mask; while it is null, paintMaskCanvas draws nothing.
     */
    public Drawable drawable;
    public Matrix scaleMatrix;
    /**
     * Acts as a flag: cleared at the start of every bitmap pass and set to scaleMatrix only when a
     * fit transform was computed in that pass.
     */
    public Matrix tempMatrix;

    @Override
    public void paintMaskCanvas(Canvas canvas, Paint paint, int i, int i2) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                this.tempMatrix = null;
                int intrinsicWidth = this.drawable.getIntrinsicWidth();
                int intrinsicHeight = this.drawable.getIntrinsicHeight();
                // Fit the bitmap into the view, centered, when its size differs from the view's
                if (!(intrinsicWidth <= 0 || intrinsicHeight <= 0 || (i == intrinsicWidth && i2 == intrinsicHeight))) {
                    // Bounds stay at intrinsic size so the matrix scales the bitmap instead of the
                    // bounds stretching it.
                    this.drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                    // Example: a 200x100 target and a 100x100 bitmap give min(2.0, 1.0) = 1.0, an
                    // x offset of (200 - 100) * 0.5 + 0.5 = 50.5, truncated to 50, and a y offset
                    // of 0.5, truncated to 0, so the bitmap is centered horizontally.
                    float min = Math.min(((float) i) / ((float) intrinsicWidth), ((float) i2) / ((float) intrinsicHeight));
                    this.scaleMatrix.setScale(min, min);
                    this.scaleMatrix.postTranslate((float) ((int) (((((float) i) - (((float) intrinsicWidth) * min)) * 0.5f) + 0.5f)), (float) ((int) (((((float) i2) - (((float) intrinsicHeight) * min)) * 0.5f) + 0.5f)));
                    this.tempMatrix = this.scaleMatrix;
                }
                if (this.tempMatrix != null) {
                    // Restoring to the saved count keeps the matrix from affecting anything drawn
                    // on this canvas afterwards.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(this.scaleMatrix);
                    this.drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }
            // Non-bitmap drawables, and bitmaps that need no fit, are stretched to exactly fill
            // the target.
            this.drawable.setBounds(0, 0, i, i2);
            this.drawable.draw(canvas);
        }
    }

    public PorterShapeImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public PorterShapeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }

    public PorterShapeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet, i);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int i) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShaderImageView, i, 0);
            // Yields null when the attribute is absent, and the mask then stays empty.
            this.drawable = obtainStyledAttributes.getDrawable(R.styleable.ShaderImageView_siShape);
            obtainStyledAttributes.recycle();
        }
        // Created whether or not attributes are present, so a bitmap set later through
        // setDrawableCustom can still be fitted.
        this.scaleMatrix = new Matrix();
    }

    public void setDrawableCustom(Drawable drawable) {
        // Only stores the drawable; nothing here requests a redraw.
        this.drawable = drawable;
    }
}
