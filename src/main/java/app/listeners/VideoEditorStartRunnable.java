/*
 * Passes the held editor activity to the static requestBannerAd; that call is its only action.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorStartRunnable implements Runnable {
    private final VideoEditorActivity activity;

    public VideoEditorStartRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoEditorActivity.requestBannerAd(this.activity);
    }
}
