/*
 * Invalidates the view on every animation frame, so each frame's animated state gets drawn.
 */
package app.ui.transform;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public RevealInvalidateListener(FabTransformationBehavior fabTransformationBehavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
