/*
 * Advances the lyric slideshow while the editor's track plays. Each run increments lyricIndex and
 * starts the next cycle. Once the index passes the last saved path, it shows the eighth image on
 * slotImageD.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorPlaybackRunnable implements Runnable {
    private final VideoEditorActivity activity;

    public VideoEditorPlaybackRunnable(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the track is not playing, nothing changes, including lyricIndex.
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.lyricIndex++;
            if (this.activity.lyricIndex < this.activity.savedImagePaths.size()) {
                this.activity.startLyricCycle();
                return;
            }
            // Index 7 needs at least eight saved paths.
            this.activity.loadImageInto(this.activity.savedImagePaths.get(7), this.activity.slotImageD);
            this.activity.slotImageD.bringToFront();
            this.activity.playButton.setImageResource(2131230943);
        }
    }
}
