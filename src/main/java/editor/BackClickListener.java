/*
 * Click listener that forwards every click to the editor activity's onBackPressed.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class BackClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme1 activity;

    public BackClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
