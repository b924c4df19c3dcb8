/*
 * Runnable that, when run, asks the video editor activity to load its banner ad; it holds only
 * that activity.
 */
package editor;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ActivityRefreshRunnable implements Runnable {

    public final VideoEditorActivityTheme1 activity;

    public ActivityRefreshRunnable(VideoEditorActivityTheme1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadBannerAd();
    }
}
