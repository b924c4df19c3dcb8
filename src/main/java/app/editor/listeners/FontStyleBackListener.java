/*
 * Sends a click on its view to the font screen's onBackPressed, giving that view the same effect
 * as the system back button.
 */
package app.editor.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.SelectFontStyleActivityTheme4;

public class FontStyleBackListener implements View.OnClickListener {
    public final SelectFontStyleActivityTheme4 activity;

    public FontStyleBackListener(SelectFontStyleActivityTheme4 Theme11LyricsFontStyleActivity2) {
        this.activity = Theme11LyricsFontStyleActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
