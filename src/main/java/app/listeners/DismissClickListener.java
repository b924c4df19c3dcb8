package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

/**
 * dismiss button click listener.
 */
public class DismissClickListener implements View.OnClickListener {
    public final EditImageActivity.TextEditDialog holder;

    /**
     * Instantiates a new Dismiss click listener.
     *
     * @param holder the holder
     */
    public DismissClickListener(EditImageActivity.TextEditDialog holder) {
        this.holder = holder;
    }

    /**
     * Closes the text edit dialog that owns this listener; this method applies no text changes.
     */
    @Override
    public void onClick(View view) {
        this.holder.dismiss();
    }
}
