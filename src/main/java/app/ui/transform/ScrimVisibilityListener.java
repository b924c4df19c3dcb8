/*
 * Switches the scrim view's visibility around an animation. When visible is true, the scrim is
 * made VISIBLE at the start so the whole animation can be seen. When it is false, the scrim is
 * hidden with INVISIBLE only at the end, after the animation has played. INVISIBLE keeps the
 * view's layout space.
 */
package app.ui.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

public class ScrimVisibilityListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View scrim;

    public ScrimVisibilityListener(FabTransformationScrimBehavior fabTransformationScrimBehavior, boolean visible, View view) {
        super();
        this.visible = visible;
        this.scrim = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.visible) {
            this.scrim.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.visible) {
            this.scrim.setVisibility(View.VISIBLE);
        }
    }
}
