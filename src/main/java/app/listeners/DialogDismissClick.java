/*
 * Click handler that dismisses the given dialog without going through the cancel path.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class DialogDismissClick implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is accepted but not stored.
     */
    public DialogDismissClick(VideoEditorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
