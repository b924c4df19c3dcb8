/*
 * Integer value listener that ignores every change; its constructor argument is discarded.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import colorpicker.IntValueListener;

public class NoOpIntListener implements IntValueListener {
    public NoOpIntListener(EditImageActivity.TextEditDialog parent) {
    }

    @Override
    public void onValueChanged(int newValue) {
    }
}
