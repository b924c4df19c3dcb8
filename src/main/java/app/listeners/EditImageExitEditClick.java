/*
 * Click handler that takes the editor's activeSticker, not its lastSticker, out of edit mode.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageExitEditClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageExitEditClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before any sticker is active are ignored.
        if (this.activity.activeSticker != null) {
            this.activity.activeSticker.setInEdit(false);
        }
    }
}
