/*
 * Sends a tap on a RecyclerView child to the listener as onColorSelected with the child view and
 * its adapter position. A gesture detector decides what counts as a tap; other gestures pass
 * through to the list.
 */
package listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.ColorChooser.ColorSelectionListener;

/**
 * Turns a tap on a RecyclerView item into onColorSelected(item view, adapter position).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public ColorSelectionListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ColorSelectionListener listener) {
        this.listener = listener;
        // onTouchEvent reports true only on the up event of a single tap, so scrolls and long
        // presses are never reported.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // A touch between children finds no view and is not reported.
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) if the child is being laid out or
            // removed; the listener gets it as is.
            listener.onColorSelected(childView, view.getChildAdapterPosition(childView));
            // Returning true takes over the gesture, so its remaining events go to the empty
            // onTouchEvent instead of the list.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
