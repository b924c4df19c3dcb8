/*
 * Animator listener that sets the same SpannableString, captured at construction, into the static
 * tvTitle view on every frame. Span changes made to that string therefore appear on each update.
 * The activity argument is not kept.
 */
package app.editor.events;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class TextAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public TextAnimationUpdateListener(VideoEditorActivityTheme6 activity, SpannableString text) {
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme6.tvTitle.setText(text);
    }
}
