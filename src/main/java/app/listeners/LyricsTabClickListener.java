/*
 * Binds a tab to the page index fixed at construction. A click moves the activity's view pager to
 * that index, so each tab needs its own instance.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public class LyricsTabClickListener implements View.OnClickListener {
    private final SelectLyricsActivity activity;
    private final int position;

    public LyricsTabClickListener(SelectLyricsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(this.position);
    }
}
