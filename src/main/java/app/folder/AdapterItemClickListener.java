/*
 * Toggles an image of one fixed folder in the shared selection when its grid cell is tapped. A
 * path already in AppState.selectedImages is removed, its preview at the same index in
 * selectedContainer is removed with it, and the count label is updated. Otherwise the path is
 * added at the front, up to 7 for THEME_1 to THEME_8 or 8 for THEME_0. In every case the grid
 * adapter is then told to redraw its selection marks.
 */
package app.folder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import common.AppState;
import theme.ThemeConfig;
import util.StringHelper;

/**
 * OnItemClickListener that toggles the selection of an image in the folder at the given position.
 */
public class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    public final FolderLoadCallbackImpl parent;
    /**
     * Folder index fixed when the folder was tapped, not read from activity.currentIndex.
     */
    public final int position;

    public AdapterItemClickListener(FolderLoadCallbackImpl parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
        String path = FolderActivity.folders.get(position).imagePaths.get(location);
        Integer check = null;
        // Index i in selectedImages and child i of selectedContainer must stay paired, since both
        // are removed at the same index.
        for (int i = 0; i < AppState.selectedImages.size(); i++) {
            if (AppState.selectedImages.get(i).equals(FolderActivity.folders.get(position).imagePaths.get(location))) {
                AppState.selectedImages.remove(i);
                this.parent.activity.selectedContainer.removeViewAt(i);
                this.parent.activity.selectedCountText.setText(StringHelper.createBuilder("Selected Images(")
                        .append(AppState.selectedImages.size())
                        .append(")")
                        .toString());
                // Any non-null value marks that the tap removed the path, so it is not added
                // again.
                check = 1;
            }
        }
        if (check == null) {
            String theme = ThemeConfig.selectedTheme;
            if ("THEME_1".equals(theme) || "THEME_2".equals(theme) || "THEME_3".equals(theme) || "THEME_4".equals(theme)
                    || "THEME_5".equals(theme) || "THEME_6".equals(theme) || "THEME_7".equals(theme) || "THEME_8".equals(theme)) {
                // size < 7 lets the seventh image in (6 becomes 7) and turns away the eighth with
                // a toast; themes outside THEME_0 to THEME_8 add nothing and show no toast.
                if (AppState.selectedImages.size() < 7) {
                    AppState.selectedImages.add(0, path);
                    this.parent.activity.addSelectedImage(path);
                } else {
                    Toast.makeText(this.parent.activity, "Max 7 Images", Toast.LENGTH_SHORT).show();
                }
            }
            if ("THEME_0".equals(ThemeConfig.selectedTheme)) {
                if (AppState.selectedImages.size() < 8) {
                    AppState.selectedImages.add(0, path);
                    this.parent.activity.addSelectedImage(path);
                } else {
                    Toast.makeText(this.parent.activity, "Max 8 Images", Toast.LENGTH_SHORT).show();
                }
            }
        }
        FolderActivity.getCallback(this.parent.activity).notifyDataSetChanged();

    }
}
