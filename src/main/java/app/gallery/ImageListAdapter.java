/*
 * Shows the images of a single folder: items holds every folder, folderIndex picks one, and each
 * row is one image path from that folder. A row loads its image through the shared ImageLoader and
 * shows a mark when its path is in the app-wide AppState.selectedImages list. Changes to that list
 * appear only after the rows are bound again.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dortetra.lovelyricalvideomaker.R;

import java.util.ArrayList;

import app.folder.FolderInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import common.AppState;

public class ImageListAdapter extends ArrayAdapter<FolderInfo> {

    public ArrayList<FolderInfo> items = new ArrayList<>();

    private static class ImageHolder {
        public ImageView thumb;
        public ImageView selectedMark;
    }

    /**
     * Index into items of the folder whose images are listed.
     */
    public int folderIndex;
    /**
     * Holder of the row bound last; every getView call reassigns it.
     */
    public ImageHolder holder;

    public ImageListAdapter(Context context, ArrayList<FolderInfo> folders, int folderIndex) {
        super(context, R.layout.image_item, folders);
        this.items = folders;
        this.folderIndex = folderIndex;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            this.holder = new ImageHolder();
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            view = mInflater.inflate(R.layout.image_item, parent, false);
            this.holder.thumb = view.findViewById(R.id.coverImg);
            ImageView selectedBg = view.findViewById(R.id.selectedBg);
            this.holder.selectedMark = view.findViewById(R.id.selectedMark);
            view.setTag(this.holder);
        } else {
            this.holder = (ImageHolder) view.getTag();
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance().displayImage("file:///" + items.get(folderIndex).imagePaths.get(position), this.holder.thumb, options);
        Integer showS = null;
        // A linear scan by string equality; any single match is enough to show the mark.
        for (int j = 0; j < AppState.selectedImages.size(); j++) {
            if (AppState.selectedImages.get(j).equals(items.get(this.folderIndex).imagePaths.get(position))) {
                showS = 1;
            }
        }
        if (showS != null) {
            this.holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            this.holder.selectedMark.setVisibility(View.GONE);
        }
        this.holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return view;
    }

    @Override
    public int getCount() {
        try {
            // An out-of-range folderIndex or a missing path list is caught here and yields an
            // empty adapter instead of an exception.
            return items.get(this.folderIndex).imagePaths.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // One type per position means a recycled row only ever comes back to the position it was
        // built for.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at least 1, so an empty folder reports a single type.
        if (getCount() > 0) {
            return getCount();
        }
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }
}
