/*
 * Sends a click on its view to the video editor's onBackPressed, so the button acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorBackClickListener implements View.OnClickListener {
    public final VideoEditorActivity activity; public EditorBackClickListener(VideoEditorActivity a){activity=a;}
    @Override public void onClick(View v){activity.onBackPressed();}
}
