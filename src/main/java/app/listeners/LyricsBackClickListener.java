/*
 * Forwards a click on the bound view to the lyrics screen's onBackPressed, giving the on-screen
 * back control the same effect as system back.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public class LyricsBackClickListener implements View.OnClickListener {
    private final SelectLyricsActivity activity;

    public LyricsBackClickListener(SelectLyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
