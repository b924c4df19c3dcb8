package theme5.handlers;

import android.animation.ValueAnimator;
import android.text.SpannableString;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class TitleAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString text;

    public TitleAnimationUpdateListener(VideoEditorActivityTheme5 activity, SpannableString text) {
        this.text = text;
    }

    /**
     * Each animation tick reapplies the same fixed text, to titleText, the top (preview) line.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        VideoEditorActivityTheme5.titleText.setText(text);
    }
}
