/*
 * On playback end, rewinds the player to 0, sets the play button icon and shows the image at index
 * frameCount − 1 in the top view, so frameCount must be at least 1.
 */
package app.lyrics.ui;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoEditorActivityTheme2 mActivity;

    public PlaybackCompletionListener(VideoEditorActivityTheme2 activity) {
        mActivity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        mActivity.mediaPlayer.seekTo(0);
        mActivity.playButton.setImageResource(0x7f0800e1);
        mActivity.loadImage(mActivity.imagePaths.get(mActivity.frameCount - 1), mActivity.topImage);
    }
}
