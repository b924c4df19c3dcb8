/*
 * Click handler that sends a tap to the editor activity's back-press handling, so the view acts
 * like the Back key on that screen.
 */
package app.editor.events;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class BackPressClickListener2 implements View.OnClickListener {
    public final VideoEditorActivityTheme6 activity;
    public BackPressClickListener2(VideoEditorActivityTheme6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
