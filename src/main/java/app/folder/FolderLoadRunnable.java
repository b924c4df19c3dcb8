/*
 * Loads the folder data through the activity, then binds the image grid to the current folder. A
 * new ImageListAdapter is stored on the activity and set on the grid, and taps go to a
 * FolderItemClickListener.
 */
package app.folder;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import app.gallery.ImageListAdapter;

/**
 * Runnable for loading folders.
 */
public class FolderLoadRunnable implements Runnable {
    public final FolderActivity activity;

    public FolderLoadRunnable(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFolders();
        try {
            // Binding is skipped when loadFolders left folders null; any exception while binding
            // is printed and ignored.
            if (FolderActivity.folders != null) {
                FolderActivity.setCallback(activity, new ImageListAdapter(activity, FolderActivity.folders, activity.currentIndex));
                FolderActivity.getImageGrid(activity).setAdapter(FolderActivity.getCallback(activity));
                FolderActivity.getImageGrid(activity).setOnItemClickListener(new FolderItemClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
