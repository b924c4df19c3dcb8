/*
 * Sticker edit-exit callback that takes the editor's lastSticker out of edit mode.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;
import sticker.EditExitListener;

public class EditImageExitEditCallback implements EditExitListener {
    public final EditImageActivity activity;

    public EditImageExitEditCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    public void exitEdit() {
        // When no sticker has been set yet, the null check turns the call into a no-op instead of
        // a crash.
        if (this.activity.lastSticker != null) {
            this.activity.lastSticker.setInEdit(false);
        }
    }
}
