/*
 * Sets the behavior's field b to null when an animation ends; Android also calls onAnimationEnd
 * after a cancel, so a cancelled animation clears it too.
 */
package app.ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public class TransformationEndListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public TransformationEndListener(ExpandableTransformationBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.behavior.b = null;
    }
}
