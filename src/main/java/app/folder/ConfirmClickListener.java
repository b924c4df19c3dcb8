package app.folder;

import android.view.View;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import common.AppState;
import theme.ThemeConfig;

/**
 * OnClickListener for confirmation button (after image selection).
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final FolderActivity activity;

    public ConfirmClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // THEME_0 moves on only with exactly 8 images. THEME_1 to THEME_8 move on with 1 to 7, as
        // their editors need at least one; otherwise a toast shows and no task starts.
        if ("THEME_0".equals(ThemeConfig.selectedTheme)) {
            if (AppState.selectedImages.size() == 8) {
                activity.new AdLoadTask().execute();
            } else {
                Toast.makeText(activity,"Max 8 Images",Toast.LENGTH_SHORT).show();
            }
        }
        String theme = ThemeConfig.selectedTheme;
        if ("THEME_1".equals(theme) || "THEME_2".equals(theme) || "THEME_3".equals(theme) || "THEME_4".equals(theme)
                || "THEME_5".equals(theme) || "THEME_6".equals(theme) || "THEME_7".equals(theme) || "THEME_8".equals(theme)) {
            if (!AppState.selectedImages.isEmpty() && AppState.selectedImages.size() <=7){
                activity.new AdLoadTask().execute();
            }else{
                Toast.makeText(activity,"Max 7 Images",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
