/*
 * Runnable whose only work is to call the editor's loadBannerAd, so that call can be posted to a
 * handler or view instead of made inline.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class DelayedActionRunnable implements Runnable {
    public final VideoEditorActivityTheme6 activity;

    public DelayedActionRunnable(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadBannerAd();
    }
}
