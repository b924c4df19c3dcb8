/*
 * Click handler that makes a view in the font picker act like the back key by calling the
 * activity's own onBackPressed.
 */
package helpers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.SelectFontStyleActivityTheme3;

public class BackPressClickListener implements View.OnClickListener {
    public final SelectFontStyleActivityTheme3 activity;

    public BackPressClickListener(SelectFontStyleActivityTheme3 selectFontStyleActivityTheme3) {
        this.activity = selectFontStyleActivityTheme3;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
