package app.listeners;

import android.content.DialogInterface;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

/**
 * Dialog button listener that does nothing; the holder passed in is ignored.
 */
public class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Instantiates a new No op dialog click listener 2.
     *
     * @param holder unused param
     */
    public NoOpDialogClickListener2(EditImageActivity.TextEditDialog holder) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
