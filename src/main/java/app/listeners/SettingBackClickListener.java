/*
 * Sends a click on its view to the settings screen's onBackPressed, so the button acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SettingActivity;

public class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity; public SettingBackClickListener(SettingActivity a){activity=a;}
    @Override public void onClick(View v){activity.onBackPressed();}
}
