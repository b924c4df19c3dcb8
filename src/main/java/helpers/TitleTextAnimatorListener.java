package helpers;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Each animator tick sets the same SpannableString again on the static subtitleText; the animated
 * value itself is never read.
 */
public class TitleTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public TitleTextAnimatorListener(VideoEditorActivityTheme3 videoEditorActivityTheme3, SpannableString spannableString) {
        this.text = spannableString;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme3.subtitleText.setText(this.text);
    }
}
