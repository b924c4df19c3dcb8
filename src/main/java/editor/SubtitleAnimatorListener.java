/*
 * On every animation update, sets the editor's static headerText view to one fixed spannable text,
 * so the view shows that text while the animation updates.
 */
package editor;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class SubtitleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoEditorActivityTheme1 activity;

    public final SpannableString text;

    public SubtitleAnimatorListener(VideoEditorActivityTheme1 activity, SpannableString text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        VideoEditorActivityTheme1.headerText.setText(this.text);
    }
}
