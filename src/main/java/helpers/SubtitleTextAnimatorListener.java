package helpers;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Each animator tick sets the same SpannableString again on the static titleText; the animated
 * value is never read.
 */
public class SubtitleTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public SubtitleTextAnimatorListener(VideoEditorActivityTheme3 videoEditorActivityTheme3, SpannableString spannableString) {
        this.text = spannableString;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme3.titleText.setText(this.text);
    }
}
