package app.folder;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import twowayview.FolderLoader;

/**
 * Callback for loading folders.
 */
public class FolderLoadCallbackImpl implements FolderLoader.FolderLoadCallback {
    /**
     * Gives listeners built with this callback, such as AdapterItemClickListener, access to the
     * activity.
     */
    public final FolderActivity activity;

    public FolderLoadCallbackImpl(FolderActivity activity) {
        this.activity = activity;
    }
}
