/*
 * Toggles an image of the folder at activity.currentIndex, read at tap time, when its grid cell is
 * tapped. A selected path is removed from AppState.selectedImages together with the preview at the
 * same index, and the count label is refreshed. An unselected path is added at the front, capped
 * at 8 for THEME_0 and 7 for THEME_1 to THEME_8, and the adapter is then refreshed.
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
 * OnItemClickListener for grid view.
 */
public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final FolderLoadRunnable loadRunnable;

    public FolderItemClickListener(FolderLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
        // currentIndex is read on every tap, so this listener follows whatever folder the activity
        // currently shows.
        String path = FolderActivity.folders.get(loadRunnable.activity.currentIndex).imagePaths.get(location);
        Integer check = null;
        // Removal depends on selectedImages and selectedContainer keeping the same order, index
        // for index.
        for (int i = 0; i < AppState.selectedImages.size(); i++) {
            if (AppState.selectedImages.get(i).equals(FolderActivity.folders.get(loadRunnable.activity.currentIndex).imagePaths.get(location))) {
                AppState.selectedImages.remove(i);
                loadRunnable.activity.selectedContainer.removeViewAt(i);
                loadRunnable.activity.selectedCountText.setText(StringHelper.createBuilder("Selected Images(")
                        .append(AppState.selectedImages.size())
                        .append(")")
                        .toString());
                check = 1;
            }
        }
        // check stays null only when the path was not found, so it is added instead.
        if (check == null) {
            if ("THEME_0".equals(ThemeConfig.selectedTheme)) {
                // With size < 8 the eighth image is accepted (7 becomes 8) and a ninth is refused
                // with a toast.
                if (AppState.selectedImages.size() < 8) {
                    AppState.selectedImages.add(0, path);
                    loadRunnable.activity.addSelectedImage(path);
                } else {
                    Toast.makeText(loadRunnable.activity, "Max 8 Images", Toast.LENGTH_SHORT).show();
                }
            }
            String theme = ThemeConfig.selectedTheme;
            if ("THEME_1".equals(theme) || "THEME_2".equals(theme) || "THEME_3".equals(theme) || "THEME_4".equals(theme)
                    || "THEME_5".equals(theme) || "THEME_6".equals(theme) || "THEME_7".equals(theme) || "THEME_8".equals(theme)) {
                if (AppState.selectedImages.size() < 7) {
                    AppState.selectedImages.add(0, path);
                    loadRunnable.activity.addSelectedImage(path);
                } else {
                    Toast.makeText(loadRunnable.activity, "Max 7 Images", Toast.LENGTH_SHORT).show();
                }
            }
        }
        FolderActivity.getCallback(loadRunnable.activity).notifyDataSetChanged();
    }
}
