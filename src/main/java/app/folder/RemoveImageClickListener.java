/*
 * Unselects an image when its preview is tapped, keeping the selection list, preview row, count
 * label and grid in step.
 */
package app.folder;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import common.AppState;
import util.StringHelper;

/**
 * OnClickListener for image preview click to unselect the image.
 */
public class RemoveImageClickListener implements View.OnClickListener {
    public final FolderActivity activity;
    public final View view;

    public RemoveImageClickListener(FolderActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The preview's position in selectedContainer is used as its index in selectedImages,
        // which relies on both lists keeping the same order.
        AppState.selectedImages.remove(activity.selectedContainer.indexOfChild(this.view));
        FolderActivity.getCallback(activity).notifyDataSetChanged();
        activity.selectedCountText.setText(StringHelper.createBuilder("Selected Images(")
                .append(AppState.selectedImages.size())
                .append(")")
                .toString());
        // The view is removed last, because indexOfChild needs it still present to find the
        // matching index.
        activity.selectedContainer.removeView(this.view);
    }
}
