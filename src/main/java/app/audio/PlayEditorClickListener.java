/*
 * Handles the dialog's editor button: it stops any preview playback, and once the fragment reports
 * that its audio is ready, cancels the dialog and opens the video editor activity that matches
 * ThemeConfig.selectedTheme. The Intent carries no extras; the song and lyrics paths reach the
 * editors through the AppState values the fragment already set.
 */
package app.audio;

import android.content.Intent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;
import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

import java.io.File;

import theme.ThemeConfig;

public class PlayEditorClickListener implements View.OnClickListener {

    public final AudioDownloadDialogFragment fragment;
    public final File file;

    public PlayEditorClickListener(AudioDownloadDialogFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            // Playback stops before the readiness check, so a click stops the preview even while a
            // download is still running.
            if(AudioDownloadDialogFragment.getPlayer(fragment) != null){
                try {
                    AudioDownloadDialogFragment.getPlayer(fragment).stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // While a download is pending, or after it has failed, isReady stays false and the
            // click does nothing more.
            if(AudioDownloadDialogFragment.isReady(fragment)){
                try {
                    file.getAbsolutePath();
                    // Cancelling the dialog closes the fragment before the editor activity starts.
                    AudioDownloadDialogFragment.getDialog(fragment).cancel();
                    Boolean Mkcall = Boolean.valueOf(true);
                    // Comparing against the constant means a null selectedTheme simply matches
                    // nothing. For a value outside THEME_0 to THEME_8, the dialog is already
                    // cancelled but no editor is opened.
                    if("THEME_0".equals(ThemeConfig.selectedTheme)){
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivity.class));
                    } else if ("THEME_1".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme1.class));
                    } else if ("THEME_2".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme2.class));
                    } else if ("THEME_3".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme3.class));
                    } else if ("THEME_4".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme4.class));
                    } else if ("THEME_5".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme5.class));
                    } else if ("THEME_6".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme6.class));
                    } else if ("THEME_7".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme7.class));
                    } else if ("THEME_8".equals(ThemeConfig.selectedTheme)) {
                        fragment.startActivity(new Intent(fragment.getContext(), VideoEditorActivityTheme8.class));
                    }
                    Mkcall = Boolean.valueOf(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
