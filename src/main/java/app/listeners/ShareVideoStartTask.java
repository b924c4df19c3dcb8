/*
 * Runnable that calls updateProgress on the share screen each time it runs.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;

public class ShareVideoStartTask implements Runnable {
    public final ShareVideoActivity activity; public ShareVideoStartTask(ShareVideoActivity a){activity=a;}
    @Override public void run(){activity.updateProgress();}
}
