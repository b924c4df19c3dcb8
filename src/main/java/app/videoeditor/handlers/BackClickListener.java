/*
 * Makes a view click act like the system back action on the font picker screen.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.SelectFontStyleActivityTheme7;

public class BackClickListener implements View.OnClickListener {
    public final SelectFontStyleActivityTheme7 activity;

    public BackClickListener(SelectFontStyleActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
