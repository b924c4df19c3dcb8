/*
 * Makes the rotate bar the only open panel in the image editor. Each click first hides the frame
 * list, effect list, toolbar, shadow bar and sticker layout.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageToggleClickListener implements View.OnClickListener {
    private final EditImageActivity activity;

    public EditImageToggleClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.frameList.setVisibility(View.GONE);
        this.activity.effectList.setVisibility(View.GONE);
        this.activity.toolbarLayout.setVisibility(View.GONE);
        this.activity.shadowBar.setVisibility(View.GONE);
        this.activity.stickerLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = this.activity.rotateBar;
        // A GONE rotate bar becomes VISIBLE, and any other state, including INVISIBLE, becomes
        // GONE, so repeated clicks alternate between VISIBLE and GONE.
        int i = this.activity.rotateBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        linearLayout.setVisibility(i);
    }
}
