/*
 * Switches the editor to its toolbar panel. It hides the frame list, effect list, rotate bar,
 * shadow bar and sticker layout, then inverts the toolbar's own visibility.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageToolbarClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public EditImageToolbarClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameList.setVisibility(View.GONE);
        this.activity.effectList.setVisibility(View.GONE);
        this.activity.rotateBar.setVisibility(View.GONE);
        this.activity.shadowBar.setVisibility(View.GONE);
        this.activity.stickerLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = this.activity.toolbarLayout;
        // Visibility is read before it is set, so a second click closes a toolbar the first click
        // opened; a state such as INVISIBLE maps to GONE.
        int i = this.activity.toolbarLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(i);
    }
}
