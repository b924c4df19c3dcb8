/*
 * Click handler on the settings screen that flips the stored all-caps text preference, then
 * redraws the toggle icon to match.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SettingActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class AllCapsToggleListener implements View.OnClickListener {
    public final SettingActivity activity; public AllCapsToggleListener(SettingActivity a){activity=a;}
    @Override public void onClick(View v){
        // Clearing this static editor flag marks any saved output as out of date once the setting
        // changes.
        VideoEditorActivity.saveComplete=false;
        if(activity.settingsPrefs.isAllCaps())activity.settingsPrefs.editor.putBoolean("ALL_CAPS",false).commit();
        else activity.settingsPrefs.editor.putBoolean("ALL_CAPS",true).commit();
        // Runs after commit, which writes synchronously, so the icon reads the new value.
        activity.refreshToggleIcon();
    }
}
