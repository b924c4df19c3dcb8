/*
 * Sends a click on the bound view to the font style screen's onBackPressed, so it leaves that
 * screen the way the system back action does.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectFontStyleActivity;

public class FontStyleBackClickListener implements View.OnClickListener {
    private final SelectFontStyleActivity activity;

    public FontStyleBackClickListener(SelectFontStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
