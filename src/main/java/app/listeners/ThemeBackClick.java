/*
 * Click handler that runs the theme screen's back behavior, the same as a press of the system back
 * button.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;

public class ThemeBackClick implements View.OnClickListener {
    public final SelectThemeActivity activity;

    public ThemeBackClick(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
