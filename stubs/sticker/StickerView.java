// Stand-in for the sticker view library: draws one bitmap, and while in edit a border round it and
// a delete corner; a drag moves it; a tap on the delete corner, on the bitmap and the choice of it
// go to the StickerViewCallback (the library's operation listener).
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {

    public interface StickerViewCallback {
        void onRemove();

        void onSelected(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    private Bitmap bitmap;
    private boolean inEdit;
    private StickerViewCallback listener;
    private float left = Float.NaN;
    private float top;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final float cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        cornerPaint.setColor(Color.RED);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        left = Float.NaN;
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerViewCallback listener) {
        this.listener = listener;
    }

    /** The bitmap's place in this view; it starts centred. */
    private RectF bitmapRect() {
        if (bitmap == null) {
            return new RectF();
        }
        if (Float.isNaN(left)) {
            left = (getWidth() - bitmap.getWidth()) / 2f;
            top = (getHeight() - bitmap.getHeight()) / 2f;
        }
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF rect = bitmapRect();
        canvas.drawBitmap(bitmap, rect.left, rect.top, null);
        if (inEdit) {
            canvas.drawRect(rect, borderPaint);
            canvas.drawCircle(rect.left, rect.top, cornerRadius, cornerPaint);
            float d = cornerRadius / 2;
            canvas.drawLine(rect.left - d, rect.top - d, rect.left + d, rect.top + d, crossPaint);
            canvas.drawLine(rect.left - d, rect.top + d, rect.left + d, rect.top - d, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF rect = bitmapRect();
                if (bitmap == null) {
                    return false;
                }
                if (inEdit && Math.hypot(x - rect.left, y - rect.top) <= cornerRadius) {
                    if (listener != null) {
                        listener.onRemove();
                    }
                    return true;
                }
                if (!rect.contains(x, y)) {
                    // Lets the touch reach the stickers below.
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onBringToFront(this);
                    listener.onSelected(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    left += x - lastX;
                    top += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                return dragging;
        }
    }
}
