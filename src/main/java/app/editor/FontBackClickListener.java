/*
 * Calls the font activity's onBackPressed on click, so the screen's back button behaves like the
 * system back key.
 */
package app.editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.SelectFontStyleActivityTheme8;

public class FontBackClickListener implements View.OnClickListener {

    public final SelectFontStyleActivityTheme8 fontActivity;

    public FontBackClickListener(SelectFontStyleActivityTheme8 fontActivity) {
        this.fontActivity = fontActivity;
    }

    @Override
    public void onClick(View v) {
        fontActivity.onBackPressed();
    }
}
