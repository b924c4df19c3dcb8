/*
 * Click handler that opens the creations screen from the share screen and then finishes the share
 * screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;
import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;

public class ShareVideoHomeClickListener implements View.OnClickListener {
    public final ShareVideoActivity activity; public ShareVideoHomeClickListener(ShareVideoActivity a){activity=a;}
    @Override public void onClick(View v){
        Intent i=new Intent(activity, MyCreationActivity.class);
        // If a creations screen is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a new copy over them.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i); activity.finish();
    }
}
