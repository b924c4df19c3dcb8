/*
 * Keeps an owner's list of running animators in step with their lifecycle. Each animator joins
 * owner.currentAnimators when it starts; when it ends, it is taken out of the shared registry and
 * then out of that list.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.animation.AnimatorRegistry;

public class AnimatorTrackingListener extends AnimatorListenerAdapter {
    public final AnimatorOwner owner;
    public final AnimatorRegistry animators;

    public AnimatorTrackingListener(AnimatorOwner owner, AnimatorRegistry animators) {
        this.owner = owner;
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animators.remove(animation);
        owner.currentAnimators.remove(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.currentAnimators.add(animation);
    }
}
