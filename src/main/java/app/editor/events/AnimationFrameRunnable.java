/*
 * Steps the editor's frame preview forward by one frame, and only while its media player is
 * playing. While playIndex is below path_list's size it calls playNextFrame. Otherwise it shows
 * the image at index imageCount - 1 in topImageView and changes the play/pause button's image.
 */
package app.editor.events;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class AnimationFrameRunnable implements Runnable {
    public final VideoEditorActivityTheme6 activity;

    public AnimationFrameRunnable(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.playIndex++;
            if (this.activity.playIndex < this.activity.path_list.size()) {
                this.activity.playNextFrame();
            } else {
                this.activity.loadImage(this.activity.path_list.get(this.activity.imageCount - 1), this.activity.topImageView);
                this.activity.playPauseButton.setImageResource(2131230943);
            }
        }
    }
}
