/*
 * Click handler that passes every click to the font activity's onBackPressed, so the view behaves
 * like the system back button.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.SelectFontStyleActivityTheme6;

public class BackPressClickListener implements View.OnClickListener {
    public final SelectFontStyleActivityTheme6 activity;

    public BackPressClickListener(SelectFontStyleActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
