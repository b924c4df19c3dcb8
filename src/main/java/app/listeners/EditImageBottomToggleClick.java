/*
 * Toggles the image editor's shadow bar and closes its other five panels, so after a click the
 * shadow bar is the only one of these six that can be showing.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageBottomToggleClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageBottomToggleClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every other panel is hidden first.
        this.activity.effectList.setVisibility(View.GONE);
        this.activity.rotateBar.setVisibility(View.GONE);
        this.activity.toolbarLayout.setVisibility(View.GONE);
        this.activity.frameList.setVisibility(View.GONE);
        this.activity.stickerLayout.setVisibility(View.GONE);
        // Visibility is read before it is flipped: GONE becomes VISIBLE, and VISIBLE or INVISIBLE
        // becomes GONE, so a second click closes the bar.
        this.activity.shadowBar.setVisibility(this.activity.shadowBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
