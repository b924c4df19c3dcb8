/*
 * Dialog button listener that does nothing on click; the text editor passed to the constructor is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(EditImageActivity.TextEditDialog parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
