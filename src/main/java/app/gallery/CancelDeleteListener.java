/*
 * Acts as the No button of the delete dialog built in VideoListAdapter, and only dismisses the
 * dialog, so the file and the path list stay as they were.
 */
package app.gallery;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public CancelDeleteListener(VideoListAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
