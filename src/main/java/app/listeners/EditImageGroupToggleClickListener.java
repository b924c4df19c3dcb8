/*
 * Makes the frame list the only open editing panel. A click hides the effect list, rotate bar,
 * toolbar, shadow bar and sticker layout, then flips the frame list between shown and hidden.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageGroupToggleClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public EditImageGroupToggleClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.effectList.setVisibility(View.GONE);
        this.activity.rotateBar.setVisibility(View.GONE);
        this.activity.toolbarLayout.setVisibility(View.GONE);
        this.activity.shadowBar.setVisibility(View.GONE);
        this.activity.stickerLayout.setVisibility(View.GONE);
        ViewGroup viewGroup = this.activity.frameList;
        // Only GONE counts as hidden, so a frame list that is INVISIBLE is set to GONE rather than
        // shown.
        int i = this.activity.frameList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        viewGroup.setVisibility(i);
    }
}
