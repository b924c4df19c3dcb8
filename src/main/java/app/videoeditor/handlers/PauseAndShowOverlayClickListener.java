/*
 * Pauses the editor and makes the lyric view visible when clicked.
 */
package app.videoeditor.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class PauseAndShowOverlayClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme7 activity;

    public PauseAndShowOverlayClickListener(VideoEditorActivityTheme7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPause();
        this.activity.findViewById(com.dortetra.lovelyricalvideomaker.R.id.lyric_view).setVisibility(View.VISIBLE);
    }
}
