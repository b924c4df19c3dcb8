/*
 * Task that, when run, calls the activity's static loadBannerAdFor helper to load a banner ad for
 * the stored activity.
 */
package app.editor;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class InitRunnable implements Runnable {
    public final VideoEditorActivityTheme8 activity;

    public InitRunnable(VideoEditorActivityTheme8 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoEditorActivityTheme8.loadBannerAdFor(activity);
    }
}
