/*
 * When the tab animation ends, the target position is stored in the tab object's field d and its
 * field e is reset to 0, which records the final state only after the animation is over.
 */
package app.tabs.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class TabAnimatorEndListener extends AnimatorListenerAdapter {
    public final TabLayout.e_2 tab;
    public final int position;



    public TabAnimatorEndListener(@NonNull TabLayout.e_2 tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        tab.d = position;
        tab.e = 0;
    }
}
