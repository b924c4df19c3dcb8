package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

/**
 * Bottom toolbar button that shows or hides the shadow bar, so at most one edit panel is open at a
 * time.
 */
public class EditImageBottomToggleClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageBottomToggleClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every other panel is hidden first (8 is View.GONE).
        this.activity.effectList.setVisibility(8);
        this.activity.rotateBar.setVisibility(8);
        this.activity.toolbarLayout.setVisibility(8);
        this.activity.frameList.setVisibility(8);
        this.activity.stickerLayout.setVisibility(8);
        // Only GONE counts as hidden, so an INVISIBLE bar becomes GONE.
        this.activity.shadowBar.setVisibility(this.activity.shadowBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
