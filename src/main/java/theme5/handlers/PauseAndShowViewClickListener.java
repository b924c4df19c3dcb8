package theme5.handlers;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class PauseAndShowViewClickListener implements android.view.View.OnClickListener {
    public final VideoEditorActivityTheme5 activity;

    public PauseAndShowViewClickListener(VideoEditorActivityTheme5 activity) {
        this.activity = activity;
    }

    /**
     * Pauses the editor by calling its onPause directly, then shows the lyrics fragment container.
     */
    public void onClick(View v) {
        activity.onPause();
        activity.findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
    }
}
