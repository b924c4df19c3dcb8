/*
 * Re-renders the edit screen's preview whenever the seek bar moves, passing the bar value and the
 * activity's scale to adjustBrightnessContrast.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import common.AppState;

public class ImageAdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public ImageAdjustSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offsets the bar value by 200, so progress 250 gives 50 and progress 0 gives -200; the
        // result stays in the activity's rotation field alongside scale.
        activity.rotation = progress - 200;
        // Always starts from AppState.currentBitmap rather than the last result, so repeated moves
        // do not stack their effects.
        activity.originalBitmap = activity.adjustBrightnessContrast(AppState.currentBitmap, activity.scale, activity.rotation);
        activity.previewImage.setImageBitmap(activity.originalBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
