/*
 * Click handler that toggles share-screen video playback and swaps the button icon to match the
 * new state.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;

public class ShareVideoPlayPauseListener implements View.OnClickListener {
    public final ShareVideoActivity activity; public ShareVideoPlayPauseListener(ShareVideoActivity a){activity=a;}
    @Override public void onClick(View v){
        // Removes any background drawn on the video view before playback is toggled.
        activity.videoView.setBackgroundDrawable(null);
        // The pause branch sets the same icon that the completion listener shows when playback
        // ends.
        if(activity.videoView.isPlaying()){activity.videoView.pause();activity.ivPause.setImageResource(2131230942);}
        else{activity.videoView.start();activity.ivPause.setImageResource(2131230938);}
    }
}
