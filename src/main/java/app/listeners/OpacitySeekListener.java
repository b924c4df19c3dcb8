/*
 * Recomputes the edit screen's preview with adjustSaturation each time the seek bar moves, always
 * from AppState.currentBitmap so earlier moves do not compound.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import common.AppState;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public OpacitySeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress maps linearly to the factor, e.g. 50 gives 0.5f and 100 gives 1.0f.
        activity.originalBitmap = activity.adjustSaturation(AppState.currentBitmap, progress / 100.0F);
        activity.previewImage.setImageBitmap(activity.originalBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
