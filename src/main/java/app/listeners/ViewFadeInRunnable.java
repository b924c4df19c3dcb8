/*
 * Makes a text view visible and plays the slow_fade_in animation on it, keeping the loaded
 * animation in the video editor's wipeI field.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ViewFadeInRunnable implements Runnable {
    public final VideoEditorActivity activity;
    public final TextView view;

    public ViewFadeInRunnable(VideoEditorActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        // The animation is reloaded on each run, replacing whatever wipeI held before.
        activity.wipeI = AnimationUtils.loadAnimation(activity, R.anim.slow_fade_in);
        view.startAnimation(activity.wipeI);
    }
}
