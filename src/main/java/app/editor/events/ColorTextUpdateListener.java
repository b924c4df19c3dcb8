/*
 * Animator listener that, on every frame, sets the one SpannableString captured at construction
 * into the static tvContent view. Any change to that string's spans therefore shows on the next
 * frame. The activity argument is not kept.
 */
package app.editor.events;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ColorTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public ColorTextUpdateListener(VideoEditorActivityTheme6 activity, SpannableString text) {
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme6.tvContent.setText(text);
    }
}
