package helpers;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * The export progress of the other modes: the same count as AdCountDownTimer.
 */
public class LoadingCountDownTimer extends AdCountDownTimer {
    public LoadingCountDownTimer(VideoEditorActivityTheme3 editor, long millisInFuture, long interval) {
        super(editor, millisInFuture, interval);
    }
}
