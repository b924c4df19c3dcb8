package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.ShareVideoActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Runnable that takes a share screen but keeps no reference to it; run only reads
 * VideoEditorActivity.saveInProgress into a local.
 */
public class ShareVideoNoopTask implements Runnable {
    public ShareVideoNoopTask(ShareVideoActivity a){}
    @Override public void run(){boolean t=VideoEditorActivity.saveInProgress;}
}
