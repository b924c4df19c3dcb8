/*
 * Confirms the color picker dialog: the picked color becomes the activity's defaultTextColor and
 * is applied to both shared text views, then playback flags are reset and the dialog closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ColorPickConfirmClick implements View.OnClickListener {
    public final VideoEditorActivity activity;
    public final Dialog dialog;

    public ColorPickConfirmClick(VideoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both views below read this stored field, so they always end up with the same color.
        this.activity.defaultTextColor = this.activity.colorPicker.getColor();
        VideoEditorActivity.titleText.setTextColor(this.activity.defaultTextColor);
        VideoEditorActivity.subtitleText.setTextColor(this.activity.defaultTextColor);
        this.activity.resetPlaybackFlags();
        this.dialog.dismiss();
    }
}
