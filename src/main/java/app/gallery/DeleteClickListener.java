/*
 * Handles a tap on a row's delete icon by recording the row in the shared static selectedPosition
 * and opening the confirmation dialog for that row's path.
 */
package app.gallery;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final int position;
    public final VideoListAdapter adapter;

    public DeleteClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedPosition is static and is shared by every VideoListAdapter, so the last tapped
        // row wins across instances.
        VideoListAdapter.selectedPosition = position;
        VideoListAdapter.requestDelete(adapter, adapter.paths.get(VideoListAdapter.selectedPosition), VideoListAdapter.selectedPosition);
    }
}
