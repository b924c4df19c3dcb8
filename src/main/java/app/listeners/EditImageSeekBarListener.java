package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;
import common.AppState;

public class EditImageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EditImageActivity activity;

    public EditImageSeekBarListener(EditImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 is ignored, so the preview keeps the last clipped bitmap. Each change
            // clips AppState.currentBitmap again, so the clipping does not stack.
            if (progress > 0) {
                this.activity.originalBitmap = EditImageActivity.roundCornerClip(AppState.currentBitmap, progress);
                this.activity.previewImage.setImageBitmap(this.activity.originalBitmap);
            }
        }
    }
