/*
 * When the editor's track ends, rewinds it to the start and shows the play icon. It then loads the
 * eighth saved image path into slotImageD and raises that view above its siblings.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class VideoEditorCompletionListener implements MediaPlayer.OnCompletionListener {
    private final VideoEditorActivity activity;

    public VideoEditorCompletionListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.mediaPlayer.seekTo(0);
        this.activity.playButton.setImageResource(R.drawable.lpm_btn_play_new);
        // Index 7 needs at least eight saved paths, or get throws.
        this.activity.loadImageInto(this.activity.savedImagePaths.get(7), this.activity.slotImageD);
        this.activity.slotImageD.bringToFront();
    }
}
