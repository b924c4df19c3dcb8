/*
 * Makes the given view visible only once its animation ends and leaves its visibility unchanged
 * until then.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ShowViewAnimationListener implements Animation.AnimationListener {
    private final View view;

    public ShowViewAnimationListener(VideoEditorActivity videoEditorActivity, View shareSlideView) {
        this.view = shareSlideView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Counterpart of HideViewAnimationListener, which applies GONE in the same callback.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
