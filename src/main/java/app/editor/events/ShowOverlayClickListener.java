/*
 * Calls the activity's onPause directly, not through the lifecycle, and then makes the
 * frame_container view visible.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class ShowOverlayClickListener implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;

    public ShowOverlayClickListener(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPause();
        this.activity.findViewById(R.id.frame_container).setVisibility(View.VISIBLE);
    }
}
