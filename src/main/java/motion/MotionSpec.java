package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import collection.CompactMap;

import util.StringHelper;

/** Defines the animatable properties and timings of a motion. */
public class MotionSpec {

    /**
     * Keyed by animator property name, the same keys as propertyValues. Only this map takes part
     * in equals and hashCode.
     */
    public final CompactMap<String, MotionTiming> timings = new CompactMap<>();
    // animators that can be added to an object to run them
    public final CompactMap<String, PropertyValuesHolder[]> propertyValues = new CompactMap<>();

    /**
     * Every animator must be an ObjectAnimator. The first one that is not aborts the whole call
     * with IllegalArgumentException. A repeated property name overwrites the earlier values and
     * timing.
     */
    public static MotionSpec createFromAnimators(List<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException(
                        StringHelper.concat("Animator must be an ObjectAnimator: ", animator));
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            motionSpec.propertyValues.put(objectAnimator.getPropertyName(),
                    objectAnimator.getValues());

            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Null and AccelerateDecelerate both map to fastOutSlowIn. Accelerate maps to
            // fastOutLinearIn, Decelerate to linearOutSlowIn. Any other interpolator is kept
            // unchanged.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.fastOutLinearInInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.linearOutSlowInInterpolator;
                }
            } else {
                interpolator = MotionUtils.fastOutSlowInInterpolator;
            }
            MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
            // The MotionTiming constructor takes no repeat settings, so these are copied
            // separately.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(objectAnimator.getPropertyName(), timing);
        }
        return motionSpec;
    }

    public MotionTiming getTiming(String propertyName) {
        // An unknown property name throws IllegalArgumentException instead of returning null.
        if (timings.get(propertyName) == null) {
            throw new IllegalArgumentException();
        }
        return timings.get(propertyName);
    }

    /**
     * Loads an XML file containing property animations, returning the result as a MotionSpec
     * object. If the file contains an AnimatorSet, which is composed of a list of individual
     * ObjectAnimators, they will be retrieved by calling
     * getChildAnimations() on that AnimatorSet. A single ObjectAnimators is also allowed.
     * The file should not contain other types of animator, such as a ValueAnimator, as it does not
     * have the property name, valuesHolder information and etc. needed to create a MotionSpec
     *
     * @param context  the Context against which the file should be inflated
     * @param fileId   the XML file containing the property animations
     * @return the loaded MotionSpec represent the property animations
     */
    public static MotionSpec createFromResource(Context context, int fileId) {
        try {
            // Only direct children of a top-level AnimatorSet are used. A nested set fails the
            // ObjectAnimator check, and that failure is caught below.
            Animator animator = AnimatorInflater.loadAnimator(context, fileId);
            if (animator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                List<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return createFromAnimators(animators);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.w("MotionSpec", StringHelper.builder("Can't load animation resource ID #0x")
                    .append(Integer.toHexString(fileId)).toString(), e);
            return null;
        }
    }

    /**
     * Utility function to get the animation resource ID from attributes and load the MotionSpec
     * object. Returns null if the attribute with the given resource ID is not defined.
     */
    public static MotionSpec createFromAttributes(
            Context context, TypedArray attributes, int id) {
        if (attributes.hasValue(id)) {
            // Resource id 0 means the attribute holds no resource reference, so null is returned.
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                return createFromResource(context, resourceId);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionSpec)) {
            return false;
        }
        MotionSpec that = (MotionSpec) o;
        // propertyValues is ignored, so specs with equal timings compare equal.
        return timings.equals(that.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('\n');
        StringHelper.appendHeader(MotionSpec.class, sb, '{', this, " timings: ");
        return sb.append(timings).append("}\n").toString();
    }

}
