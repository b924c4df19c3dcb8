package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

/**
 * Play/pause of the preview: a playing song is stopped (last image, play icon); otherwise the song
 * starts from the first image and the pause icon shows.
 */
public class PlayClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme3 editor;

    public PlayClickListener(VideoEditorActivityTheme3 editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        if (editor.mediaPlayer.isPlaying()) {
            editor.resetPlayback();
            return;
        }
        editor.startPlayback();
        editor.playButton.setImageResource(R.drawable.pause);
    }
}
