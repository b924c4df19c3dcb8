/*
 * Runnable that calls the activity's loadBannerAd when run, so the load can be posted and happen
 * later on the thread that runs it.
 */
package app.lyrics.ui;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ThemeInitRunnable implements Runnable {
    public final VideoEditorActivityTheme2 mActivity;

    public ThemeInitRunnable(VideoEditorActivityTheme2 activity) {
        mActivity = activity;
    }

    public void run() {
        mActivity.loadBannerAd();
    }
}
