/*
 * Each animator update puts the stored SpannableString into the static mainTextView of
 * VideoEditorActivityTheme2, so span changes made during the animation are shown on every frame.
 */
package app.lyrics.ui;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class TertiaryTextAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString spantext;

    public TertiaryTextAnimUpdater(VideoEditorActivityTheme2 videoeditoractivitytheme2, SpannableString spannablestring) {
        spantext = spannablestring;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        VideoEditorActivityTheme2.mainTextView.setText(spantext);
    }
}
