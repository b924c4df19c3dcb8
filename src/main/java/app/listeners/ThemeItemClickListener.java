/*
 * Handles a tap on a theme in the grid: positions in the store's "LOCKED_THEME_MAIN" set are
 * applied straight to the video editor's static state and the screen returns RESULT_OK, while any
 * other position opens the unlock dialog.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.activity.SelectThemeActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectThemeActivity activity;

    public ThemeItemClickListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is boxed so contains can match the Integer entries of the returned
        // collection.
        if (this.activity.themeStore.getThemes("LOCKED_THEME_MAIN").contains(Integer.valueOf(position))) {
            // Position 0 sets style 0, clears saveComplete and gives both texts white, then
            // returns RESULT_OK and finishes, as the general branch does.
            if (position == 0) {
                VideoEditorActivity.themeStyle = position;
                VideoEditorActivity.saveComplete = false;
                if (position == 4) {
                    VideoEditorActivity.titleText.setTextColor(-16777216);
                    VideoEditorActivity.subtitleText.setTextColor(-16777216);
                } else {
                    VideoEditorActivity.titleText.setTextColor(-1);
                    VideoEditorActivity.subtitleText.setTextColor(-1);
                }
                this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), VideoEditorActivity.class));
                this.activity.finish();
                return;
            }
            VideoEditorActivity.saveComplete = false;
            VideoEditorActivity.themeStyle = position;
            // Theme 4 uses opaque black text (-16777216); every other listed theme uses white
            // (-1).
            if (position == 4) {
                VideoEditorActivity.titleText.setTextColor(-16777216);
                VideoEditorActivity.subtitleText.setTextColor(-16777216);
            } else {
                VideoEditorActivity.titleText.setTextColor(-1);
                VideoEditorActivity.subtitleText.setTextColor(-1);
            }
            // The intent carries no extras, so the caller receives RESULT_OK and this screen
            // closes.
            this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), VideoEditorActivity.class));
            this.activity.finish();
            return;
        }
        // Any position absent from the set, for example 3 when it holds 0, 1 and 2, shows the
        // unlock dialog and leaves the editor state untouched.
        this.activity.showUnlockDialog(view, position);
    }
}
