/*
 * Animator update listener that sets the activity's lyricsText to the stored SpannableString on
 * every frame, so span changes made during the animation reach the view at each update.
 */
package app.lyrics.ui;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ViewTextAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final VideoEditorActivityTheme2 mActivity;
    public final SpannableString spantext;

    public ViewTextAnimUpdater(VideoEditorActivityTheme2 activity, SpannableString spannablestring) {
        mActivity = activity;
        spantext = spannablestring;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        mActivity.lyricsText.setText(spantext);
    }
}
