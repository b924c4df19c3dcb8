package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import colorpicker.IntValueListener;

/**
 * No-op value listener.
 */
public class NoOpIndexCallback implements IntValueListener {
    /**
     * Instantiates a new Index callback.
     *
     * @param holder unused param
     */
    public NoOpIndexCallback(EditImageActivity.TextEditDialog holder) {

    }

    /**
     * Ignores the selected index; the holder passed to the constructor is not kept.
     */
    @Override
    public void onValueChanged(int pos) {

    }
}
