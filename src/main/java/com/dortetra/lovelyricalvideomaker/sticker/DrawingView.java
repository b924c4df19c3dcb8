/*
 * Records finger strokes as paths, each paired with a copy of the shared paint taken when the
 * stroke starts. onDraw replays every pair in order, getBitmap renders them into a bitmap, and
 * clearDrawing drops them all.
 */
package com.dortetra.lovelyricalvideomaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing surface of DrawActivity. Every stroke is kept as a path with its own copy of the
 * shared paint, so a later colour or width change leaves the strokes already drawn as they were.
 */
public class DrawingView extends View {

    /**
     * Being static, this paint is shared by every DrawingView, and a colour set on one carries
     * over to later ones.
     */
    public static Paint drawPaint = newPaint();

    public Path currentPath;
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Paint> paints = new ArrayList<>();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The defaults are a round-joined, round-capped stroke 10 px wide.
     */
    private static Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF80FF00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Down starts a new path; move and up extend it with straight segments; any other action
        // returns false so the touch is not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                paths.add(currentPath);
                // Copying the paint freezes this stroke's colour and width against later
                // setPathColor calls.
                paints.add(new Paint(drawPaint));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move can arrive with no path after clearDrawing set it to null, so it is
                // ignored.
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // paths and paints are added and cleared together, so index i of each belongs to the same
        // stroke.
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    /**
     * Only strokes started after this call use the new colour.
     */
    public void setPathColor(int color) {
        drawPaint.setColor(color);
    }

    public void clearDrawing() {
        paths.clear();
        paints.clear();
        currentPath = null;
        invalidate();
    }

    /**
     * The strokes on a transparent bitmap of the view's size.
     */
    public Bitmap getBitmap() {
        // Width and height are clamped to at least 1, since createBitmap rejects zero, which is
        // what an unlaid-out view reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        // draw renders the whole view, including any background set on it, not only the strokes.
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
