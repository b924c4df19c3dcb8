/*
 * On each animation update, writes its fixed spannable text into the editor's static subtitle
 * view; the view is reached statically, so no activity reference is kept.
 */
package editor;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpannableString text;

    public HeaderAnimatorListener(VideoEditorActivityTheme1 activity, SpannableString text) {
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme1.subtitle.setText(this.text);
    }
}
