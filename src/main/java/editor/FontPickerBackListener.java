/*
 * Back button handler for the font picker: it calls the activity's onBackPressed, so the same path
 * as the system back key runs.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.SelectFontStyleActivityTheme1;

public class FontPickerBackListener implements View.OnClickListener {

    public final SelectFontStyleActivityTheme1 activity;

    public FontPickerBackListener(SelectFontStyleActivityTheme1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
