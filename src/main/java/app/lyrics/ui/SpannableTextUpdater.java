/*
 * On every animator frame, sets the stored SpannableString on the static titleView of
 * VideoEditorActivityTheme2, so span changes made during the animation are shown each update.
 */
package app.lyrics.ui;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class SpannableTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString spantext;

    public SpannableTextUpdater(VideoEditorActivityTheme2 videoeditoractivitytheme2, SpannableString spannablestring) {
        spantext = spannablestring;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        VideoEditorActivityTheme2.titleView.setText(spantext);
    }
}
