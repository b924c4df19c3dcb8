package app.folder;

import android.view.View;
import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.gallery.FolderActivity;

import state.AppState;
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

        // THEME_0 moves on only with exactly 8 images. THEME_1 to THEME_8 move on with up to 7,
        // including none; otherwise a toast shows and no task starts.
        if (ThemeConfig.selectedTheme == "THEME_0") {
            if (AppState.selectedImages.size() == 8) {
                activity.new AdLoadTask().execute();
            } else {
                Toast.makeText(activity,"Max 8 Images",Toast.LENGTH_SHORT).show();
            }
        }
        String theme = ThemeConfig.selectedTheme;
        if (theme == "THEME_1" || theme == "THEME_2" || theme == "THEME_3" || theme == "THEME_4"
                || theme == "THEME_5" || theme == "THEME_6" || theme == "THEME_7" || theme == "THEME_8") {
            if (AppState.selectedImages.size() <=7){
                activity.new AdLoadTask().execute();
            }else{
                Toast.makeText(activity,"Max 7 Images",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
