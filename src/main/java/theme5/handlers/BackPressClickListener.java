/*
 * Click handler that forwards to the font-selection activity's onBackPressed, so that a view
 * behaves like the system Back action.
 */
package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.SelectFontStyleActivityTheme5;

public class BackPressClickListener implements android.view.View.OnClickListener {
    public final SelectFontStyleActivityTheme5 activity;

    /**
     * Keeps the activity so that onClick can call it later.
     */
    public BackPressClickListener(SelectFontStyleActivityTheme5 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
