/*
 * When the animation ends, sets the widget's reveal radius to Float.MAX_VALUE, the RevealInfo
 * invalid-radius value, so the widget stops clipping its content to a circle. Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation does this too.
 */
package app.ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget widget;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget widget) {
        super();
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = this.widget.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        this.widget.setRevealInfo(revealInfo);
    }
}
