/*
 * Toggles the image editor's effect list and closes the frame list, rotate bar, toolbar, shadow
 * bar and sticker layout, so at most the effect list stays open.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageTopToggleClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageTopToggleClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameList.setVisibility(View.GONE);
        this.activity.rotateBar.setVisibility(View.GONE);
        this.activity.toolbarLayout.setVisibility(View.GONE);
        this.activity.shadowBar.setVisibility(View.GONE);
        this.activity.stickerLayout.setVisibility(View.GONE);
        // GONE becomes VISIBLE, and VISIBLE or INVISIBLE becomes GONE, so repeated clicks open and
        // close the list.
        this.activity.effectList.setVisibility(this.activity.effectList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
