package motion;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import util.StringHelper;

/** Shared interpolators and interpolation helpers for motion specs. */
public class MotionUtils {

    /**
     * Shared instances; MotionSpec substitutes these for interpolators it inflates.
     */
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolation between startValue and endValue by fraction.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return StringHelper.interpolate(endValue, startValue, fraction, startValue);
    }

    /** Helper method to convert an interpolated percent into the final interpolated value. */
    public static int lerpInt(int start, int end, float progress) {
        // Rounds the scaled delta, not the sum. Example: start 10, end 20, progress 0.25 gives 10
        // + round(2.5) = 13. Progress outside 0..1 extrapolates past end or before start.
        return start + Math.round(progress * (end - start));
    }
}
