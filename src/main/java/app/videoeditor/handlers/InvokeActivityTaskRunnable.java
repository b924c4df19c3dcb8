/*
 * Runs the editor's banner ad setup when run, for example when posted to a thread or handler.
 */
package app.videoeditor.handlers;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class InvokeActivityTaskRunnable implements Runnable {
    public final VideoEditorActivityTheme7 activity;

    public InvokeActivityTaskRunnable(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initBannerAd();
    }
}
