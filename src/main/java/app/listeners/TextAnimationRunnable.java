/*
 * Reveals a lyric text view and starts an entrance animation chosen by the video editor's
 * lyricPosition, storing the loaded animation on the activity.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class TextAnimationRunnable implements Runnable {
    public final VideoEditorActivity activity;
    public final TextView view;

    public TextAnimationRunnable(VideoEditorActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Visibility is set before any animation, so a lyricPosition outside 0 to 7 shows the view
        // with no animation.
        view.setVisibility(View.VISIBLE);
        // Positions 0, 3, 4 and 7 fade in through lowerShowF; 1, 2, 5 and 6 slide in from the
        // right through lowerShowH; e.g. position 5 uses right_in.
        switch (activity.lyricPosition) {
            case 0:
            case 4:
                activity.lowerShowF = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                view.startAnimation(activity.lowerShowF);
                break;
            case 1:
            case 5:
                activity.lowerShowH = AnimationUtils.loadAnimation(activity, R.anim.right_in);
                view.startAnimation(activity.lowerShowH);
                break;
            case 2:
            case 6:
                activity.lowerShowH = AnimationUtils.loadAnimation(activity, R.anim.right_in);
                view.startAnimation(activity.lowerShowH);
                break;
            case 3:
            case 7:
                activity.lowerShowF = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                view.startAnimation(activity.lowerShowF);
                break;
        }
    }
}
