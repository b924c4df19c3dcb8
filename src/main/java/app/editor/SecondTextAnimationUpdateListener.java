/*
 * On each frame of a value animation, sets the stored SpannableString on the activity's
 * statusView. The animated value itself is never read.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class SecondTextAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoEditorActivityTheme8 activity;
    public final SpannableString text;

    public SecondTextAnimationUpdateListener(VideoEditorActivityTheme8 activity, SpannableString text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Setting the text on every update makes the view show the spannable again for each
        // animation frame.
        activity.statusView.setText(text);
    }
}
