/*
 * Shows overlayDrawable on the widget's circular reveal only while the animation runs: it is set
 * on start and cleared to null on end. Android also calls onAnimationEnd after a cancel, so a
 * cancelled animation clears it too.
 */
package app.ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealOverlayListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget widget;
    public final Drawable overlayDrawable;

    public RevealOverlayListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget widget, Drawable drawable) {
        super();
        this.widget = widget;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.widget.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.widget.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }
}
