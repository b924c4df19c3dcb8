/*
 * On each animation frame, computes left and right values with MotionUtils.lerpInt from the stored
 * start and end values and the animated fraction. It writes them to the tab object's fields g and
 * h. ViewPaddingCompat.postInvalidateOnAnimation is called on the tab only when either value
 * changed, so frames with no change skip it.
 */
package app.tabs.anim;

import compat.ViewPaddingCompat;
import motion.MotionUtils;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int startLeft;

    public final int startRight;
    public final int endLeft;
    public final int endRight;
    public final TabLayout.e_2 tab;



    /**
     * The constructor takes left start, left end, right start and right end in that order, which
     * differs from the order the fields are declared in.
     */
    public TabIndicatorColorAnimator(@NonNull TabLayout.e_2 tab, int startLeft, int endLeft, int startRight, int endRight) {
        this.tab = tab;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        int left = MotionUtils.lerpInt(startLeft, endLeft, fraction);
        int right = MotionUtils.lerpInt(startRight, endRight, fraction);
        if (left != tab.g || right != tab.h) {
            tab.g = left;
            tab.h = right;
            ViewPaddingCompat.postInvalidateOnAnimation(tab);
        }
    }
}
