// Stand-in for the recycler fast scroller library: a thin bar, placed beside a RecyclerView, whose
// thumb shows where the list is and scrolls the list when dragged.
package com.dortetra.lovelyricalvideomaker.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFastScroller extends View {

    private RecyclerView recyclerView;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minThumb;

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        minThumb = 48 * context.getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.argb(160, 128, 128, 128));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    private int range() {
        return recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
    }

    private float thumbHeight() {
        int total = recyclerView.computeVerticalScrollRange();
        float h = total == 0 ? getHeight() : getHeight() * recyclerView.computeVerticalScrollExtent() / (float) total;
        return Math.min(getHeight(), Math.max(minThumb, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null || range() <= 0) {
            return;
        }
        float thumb = thumbHeight();
        float top = (getHeight() - thumb) * recyclerView.computeVerticalScrollOffset() / range();
        float r = getWidth() / 2f;
        // The thumb is drawn whenever the list can scroll: the library can hide the bar after a
        // delay without scrolling, which this stub never does.
        canvas.drawRoundRect(0, top, getWidth(), top + thumb, r, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || range() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float thumb = thumbHeight();
                float fraction = (event.getY() - thumb / 2) / Math.max(1f, getHeight() - thumb);
                fraction = Math.max(0f, Math.min(1f, fraction));
                int target = Math.round(fraction * range());
                recyclerView.scrollBy(0, target - recyclerView.computeVerticalScrollOffset());
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
