/*
 * Playback-end handler on the share screen that resets the play/pause icon and moves the seek bar
 * back to zero.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;

public class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShareVideoActivity activity;
    public ShareVideoCompletionListener(ShareVideoActivity a){activity=a;}
    @Override public void onCompletion(MediaPlayer mp){
        // This is the same icon resource that the play/pause listener sets when it pauses the
        // video.
        activity.ivPause.setImageResource(2131230942);
        activity.seekBar.setProgress(0);
    }
}
