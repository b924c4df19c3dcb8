/*
 * Captures the current look of the activity's captureFrame as a bitmap and hands it to a new
 * SingleBitmapSaveTask that runs asynchronously.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoDrawingCacheRunnable implements Runnable {
    public final VideoEditorActivity activity;

    public VideoDrawingCacheRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Turning the cache off and on again drops any old cache, so buildDrawingCache renders the
        // frame as it looks now instead of returning a stale image.
        this.activity.captureFrame.setDrawingCacheEnabled(false);
        this.activity.captureFrame.setDrawingCacheEnabled(true);
        this.activity.captureFrame.buildDrawingCache();
        VideoEditorActivity videoEditorActivity = this.activity;
        // The inner task is bound to this activity instance and is started with no string
        // parameters.
        videoEditorActivity.new SingleBitmapSaveTask(videoEditorActivity.captureFrame.getDrawingCache()).execute(new String[0]);
    }
}
