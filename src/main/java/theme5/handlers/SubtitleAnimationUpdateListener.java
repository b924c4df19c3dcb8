package theme5.handlers;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class SubtitleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public SubtitleAnimationUpdateListener(VideoEditorActivityTheme5 activity, SpannableString text) {
        this.text = text;
    }

    /**
     * Each animation tick reapplies the same fixed text, to lyricText, the bottom (captured) line.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        VideoEditorActivityTheme5.lyricText.setText(text);
    }
}
