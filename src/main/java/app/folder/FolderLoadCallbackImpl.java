package app.folder;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import app.gallery.ImageListAdapter;

import android.widget.AdapterView;

/**
 * Callback for loading folders.
 */
public class FolderLoadCallbackImpl implements AdapterView.OnItemClickListener {
    /**
     * Gives listeners built with this callback, such as AdapterItemClickListener, access to the
     * activity.
     */
    public final FolderActivity activity;

    public FolderLoadCallbackImpl(FolderActivity activity) {
        this.activity = activity;
    }

    /**
     * A tapped folder becomes the current one: its name heads the screen and its images fill the
     * image grid, toggled by an AdapterItemClickListener bound to that folder.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentIndex = position;
        activity.headerText.setText(FolderActivity.folders.get(position).folderName);
        FolderActivity.setCallback(activity, new ImageListAdapter(activity, FolderActivity.folders, position));
        activity.imageGrid.setAdapter(FolderActivity.getCallback(activity));
        activity.imageGrid.setOnItemClickListener(new AdapterItemClickListener(this, position));
    }
}
