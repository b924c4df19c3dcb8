/*
 * Scrolls the TabLayout horizontally to each animated value and keeps its vertical scroll at 0.
 * The animator must produce Integer values, because the cast fails for any other type.
 */
package app.tabs.anim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class TabScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        int scrollValue =(int) valueAnimator.getAnimatedValue();
        tabLayout.scrollTo(scrollValue, 0);
    }
}
