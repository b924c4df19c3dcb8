/*
 * Hides the given view only when its animation ends, so the view stays visible while it animates;
 * start and repeat events are ignored.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class HideViewAnimationListener implements Animation.AnimationListener {
    private final View view;

    public HideViewAnimationListener(VideoEditorActivity videoEditorActivity, View shareSlideView) {
        this.view = shareSlideView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also releases the view's space in the layout.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
