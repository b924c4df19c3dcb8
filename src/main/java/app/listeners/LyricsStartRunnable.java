/*
 * Each run makes one SelectLyricsActivity.updateProgress call.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public final class LyricsStartRunnable implements Runnable {

    @Override
    public void run() {
        SelectLyricsActivity.updateProgress();
    }
}
