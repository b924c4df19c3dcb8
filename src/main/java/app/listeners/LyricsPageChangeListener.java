/*
 * Moves the lyrics tab indicator (the activity's contentView) with the view pager by rewriting its
 * left margin on every scroll frame.
 */
package app.listeners;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

public class LyricsPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SelectLyricsActivity activity;

    public LyricsPageChangeListener(SelectLyricsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.contentView.getLayoutParams();
        // Scroll position times the per-tab width that LyricsTabWidthRunnable also uses for the
        // indicator width. With 270px tabs and page 1 half scrolled, (0.5 + 1) * 270 = 405.
        params.leftMargin = (int) ((positionOffset + position) * SelectLyricsActivity.getSelectedIndex(this.activity));
        this.activity.contentView.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
