/*
 * Passes a click on the attached view to the font picker's onBackPressed, so the screen closes as
 * it would on the system back action.
 */
package app.lyrics.ui;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.SelectFontStyleActivityTheme2;

public class FontStyleBackListener implements View.OnClickListener {
    public final SelectFontStyleActivityTheme2 activity;

    public FontStyleBackListener(SelectFontStyleActivityTheme2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
