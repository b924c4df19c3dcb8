/*
 * Acts as the Yes button of VideoListAdapter's delete dialog, deleting the file at path and
 * updating the adapter's list, then dismissing the dialog.
 */
package app.gallery;

import android.content.DialogInterface;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final String path;
    public final VideoListAdapter adapter;

    public ConfirmDeleteListener(VideoListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            // Removes the first entry equal to the path string, then asks the list to redraw.
            adapter.paths.remove(path);
            adapter.notifyDataSetChanged();
        }
        // This check runs even when the file was already gone, so an empty list still reaches the
        // listener's showEmptyView.
        if (adapter.paths.isEmpty()) {
            if (VideoListAdapter.getListener(adapter) != null) {
                VideoListAdapter.getListener(adapter).showEmptyView(adapter.context);
            }
        }
        dialog.dismiss();
    }
}
