/*
 * Sizes the tab indicator to one tab's share of the tab layout's width and records that width on
 * the activity through setSelectedIndex.
 */
package app.listeners;

import android.widget.FrameLayout;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public class LyricsTabWidthRunnable implements Runnable {
    private final SelectLyricsActivity activity;

    public LyricsTabWidthRunnable(SelectLyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer division: a 1080px layout with 4 tabs gives 270. Before layout getWidth is 0,
        // which gives 0; zero tabs throws ArithmeticException.
        SelectLyricsActivity.setSelectedIndex(this.activity, SelectLyricsActivity.getTabLayout(this.activity).getWidth() / SelectLyricsActivity.getTabLayout(this.activity).getTabCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.contentView.getLayoutParams();
        params.width = SelectLyricsActivity.getSelectedIndex(this.activity);
        this.activity.contentView.setLayoutParams(params);
    }
}
