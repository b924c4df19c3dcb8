/*
 * Drives the drag of a view for SwipeDismissBehavior. It captures one pointer at a time and lets
 * the view move only horizontally, within one width of where the drag started. The view fades as
 * it moves right past a threshold. On release, the view either settles back or slides one width
 * off to the side and is dismissed. originalX and activePointerId are shared by capture, clamping,
 * fading and release, so onViewCaptured must run before the other callbacks of a drag.
 */
package app.behavior;

import compat.ViewPaddingCompat;

import drag.DragHelper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissDragCallback extends DragHelper.Callback {

    /**
     * Supplies swipeDirection, the alpha fractions, dragDismissThreshold, viewDragHelper and the
     * dismiss listener.
     */
    public final SwipeDismissBehavior behavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    // The view's position when the user first touches it
    public int originalX;
    // The pointer/finger attached to the underlying view, allowing to differentiate between
    // multiple dragging touches on the same view
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // A second pointer cannot take over while another one holds the view; the behavior's
        // canSwipeDismissView has the final say.
        return (activePointerId == MotionEvent.INVALID_POINTER_ID || activePointerId == pointerId)
                && behavior.canSwipeDismissView(child);
    }

    @Override
    public void onViewCaptured(View child, int pointerId) {
        activePointerId = pointerId;
        // Keeps the initial position, to restore it if the dismiss gesture is canceled or doesn't
        // trigger the dismissal
        originalX = child.getLeft();

        ViewParent parent = child.getParent();
        // Ensures the view won't be scrolled while it's being dragged
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Ensures vertical moves will be ignored during the drag gesture
        return child.getTop();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // In RTL layouts, start and end swap sides, so the allowed range flips.
        boolean isRtl = ViewPaddingCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
        int min = 0;
        int max = 0;
        if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            if (isRtl) {
                min = originalX - child.getWidth();
                max = originalX;
            } else {
                min = originalX;
                max = originalX + child.getWidth();
            }
        } else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            if (isRtl) {
                min = originalX;
                max = originalX + child.getWidth();
            } else {
                min = originalX - child.getWidth();
                max = originalX;
            }
        } else {
            min = originalX - child.getWidth();
            max = originalX + child.getWidth();
        }
        // Clamps left into the range. For example, with originalX 0 and width 300, swiping
        // START_TO_END in LTR allows 0 to 300: left -20 becomes 0 and left 350 becomes 300.
        // SWIPE_DIRECTION_ANY allows -300 to 300.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Fades the view out as it is dragged away from its original position
        float startAlphaSwipeDistance = originalX + child.getWidth()
                * behavior.alphaStartSwipeDistance;
        float endAlphaSwipeDistance = originalX
                + child.getWidth() * behavior.alphaEndSwipeDistance;
        // For example, with originalX 0, width 200 and fractions 0.1 and 0.6, the fade starts at
        // 20 and ends at 120, so left 70 gives distance 0.5 and alpha 0.5.
        if (left <= startAlphaSwipeDistance) {
            child.setAlpha(1);
        } else if (left >= endAlphaSwipeDistance) {
            child.setAlpha(0);
        } else {
            // We're within the alpha change range. Calculate the progress.
            float distance = (left - startAlphaSwipeDistance)
                    / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            // clamp keeps alpha within 0 to 1 even if the computed distance falls outside that
            // range.
            child.setAlpha(SwipeDismissBehavior.clamp(0, 1.0f - distance, 1));
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
    }

    @Override
    public void onViewReleased(View child, float xVelocity, float yVelocity) {
        // Reset the active pointer
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        boolean dismiss = false;
        int targetX = 0;
        int viewWidth = child.getWidth();
        // A fling decides by direction alone. With ANY, every nonzero velocity dismisses;
        // otherwise the velocity must point toward the configured end, taking RTL into account.
        if (xVelocity != 0.0f) {
            boolean isRtl = ViewPaddingCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = behavior.swipeDirection;
            if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                dismiss = true;
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                dismiss = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                dismiss = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            }
        } else {
            // Without velocity, the distance dragged decides. For example, width 400 and threshold
            // 0.5 give 200, so a drag of 250 either way dismisses and a drag of 150 settles back.
            int currentState = child.getLeft();
            int distance = currentState - originalX;
            int thresholdDistance = Math.round(child.getWidth() * behavior.dragDismissThreshold);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }
        if (dismiss) {
            // The view leaves toward the side it is already on; for example, at left -50 from
            // originalX 0 with width 400, it targets -400.
            targetX = child.getLeft() < originalX
                    ? originalX - viewWidth : originalX + viewWidth;
        } else {
            targetX = originalX;
        }
        // If the helper starts a settle animation, SettleRunnable keeps it running and finishes
        // the dismissal.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetX, child.getTop())) {
            ViewPaddingCompat.postOnAnimation(child, behavior.new SettleRunnable(child, dismiss));
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.onDismiss(child);
        }
    }
}
