/*
 * Calls the activity's onPause lifecycle method directly, then makes one of the activity's views
 * visible.
 */
package editor;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class PauseAndShowClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme1 activity;

    public PauseAndShowClickListener(VideoEditorActivityTheme1 videoEditorActivityTheme1) {
        activity = videoEditorActivityTheme1;
    }

    public void onClick(View view) {
        activity.onPause();
        activity.findViewById(2131296515).setVisibility(View.VISIBLE);
    }
}
