/*
 * Each click reads the shared theme name once and starts a screen through the static
 * SelectLyricsActivity.activity, so that reference must be set before any click. THEME_0 maps to
 * the base VideoEditorActivity, and THEME_n for n from 1 to 8 maps to VideoEditorActivityThemeN.
 * The dialog closes on every click, whether or not a screen opens.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;
import theme.ThemeConfig;

/**
 * Closes the theme dialog and opens the video editor screen that matches ThemeConfig.selectedTheme,
 * THEME_0 through THEME_8.
 */
public final class ThemeLaunchClick implements View.OnClickListener {
    /**
     * The dialog that hosts this button; it is closed first on every click.
     */
    public final Dialog dialog;

    public ThemeLaunchClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling happens before the lookup, so the dialog closes even when no theme matches
        // and nothing starts.
        this.dialog.cancel();
        Boolean bool = Boolean.valueOf(true);
        // The value is read into a local once, so all nine comparisons see the same name.
        String string = ThemeConfig.selectedTheme;
        // The comparison starts from the literal, so a null selectedTheme fails each test without
        // an exception and opens nothing.
        if ("THEME_0".equals(string)) {
            // The intent is built and started with the static lyrics activity as context, not the
            // dialog or the clicked view.
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivity.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_1".equals(string)) {
            // Names compare case-sensitively, so "theme_1" matches nothing.
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme1.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_2".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme2.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_3".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme3.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_4".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme4.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_5".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme5.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_6".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme6.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_7".equals(string)) {
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme7.class));
            bool = Boolean.valueOf(false);
        } else if ("THEME_8".equals(string)) {
            // Any other value, such as "THEME_9", falls past this last branch and no screen opens.
            SelectLyricsActivity.activity.startActivity(new Intent(SelectLyricsActivity.activity, VideoEditorActivityTheme8.class));
            bool = Boolean.valueOf(false);
        }
    }
}
