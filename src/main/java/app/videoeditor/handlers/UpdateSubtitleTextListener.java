/*
 * Sets the same subtitle text on the static subtitleView on every animator frame.
 */
package app.videoeditor.handlers;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class UpdateSubtitleTextListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public UpdateSubtitleTextListener(VideoEditorActivityTheme7 videoEditorActivityTheme7, SpannableString text) {
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator arg0) {
        // Resetting the SpannableString each frame makes the view redraw any spans the animation
        // changes.
        VideoEditorActivityTheme7.subtitleView.setText(this.text);
    }
}
