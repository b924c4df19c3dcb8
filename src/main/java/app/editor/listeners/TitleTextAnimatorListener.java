/*
 * Sets the stored spannable text on the editor's static subtitleView on every animation update;
 * the editor argument is not kept, and the animated value is never read.
 */
package app.editor.listeners;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class TitleTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public TitleTextAnimatorListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, SpannableString spannableString) {
        this.text = spannableString;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme4.subtitleView.setText(this.text);
    }
}
