/*
 * Sends a click on its view to the share screen's onBackPressed, so the button acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;

public class ShareVideoBackClickListener implements View.OnClickListener {
    public final ShareVideoActivity activity; public ShareVideoBackClickListener(ShareVideoActivity a){activity=a;}
    @Override public void onClick(View v){activity.onBackPressed();}
}
