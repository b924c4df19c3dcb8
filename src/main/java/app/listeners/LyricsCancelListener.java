/*
 * On dialog cancel, resets SelectLyricsActivity's static media player and removes any pending
 * progressUpdater callbacks from its handler. When the player is null, neither step runs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public final class LyricsCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        if (SelectLyricsActivity.mediaPlayer != null) {
            SelectLyricsActivity.mediaPlayer.reset();
            SelectLyricsActivity.handler.removeCallbacks(SelectLyricsActivity.progressUpdater);
        }
    }
}
