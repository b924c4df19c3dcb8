/*
 * Click handler that finishes the start screen.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

public class StartFinishClickListener implements View.OnClickListener {
    public final StartActivity activity; public StartFinishClickListener(StartActivity a){activity=a;}
    @Override public void onClick(View v){activity.finish();}
}
