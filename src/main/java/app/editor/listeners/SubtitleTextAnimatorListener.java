/*
 * Sets the stored spannable text on the editor's static titleView on every animation update; the
 * editor argument is not kept, and the animated value itself is never read.
 */
package app.editor.listeners;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class SubtitleTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public SubtitleTextAnimatorListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, SpannableString spannableString) {
        this.text = spannableString;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme4.titleView.setText(this.text);
    }
}
