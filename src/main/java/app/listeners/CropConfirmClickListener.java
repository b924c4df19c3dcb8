package app.listeners;

import android.app.Activity;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ImageCropActivity;

import common.AppState;

/**
 * Crop confirm button click listener.
 */
public class CropConfirmClickListener implements View.OnClickListener {
    public final ImageCropActivity activity;

    /**
     * Instantiates a new Crop confirm click listener.
     *
     * @param activity the activity
     */
    public CropConfirmClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The crop goes through the static AppState.selectedBitmap; it is set before setResult and
        // finish so the caller finds it on return.
        AppState.selectedBitmap = this.activity.cropView.getCroppedImage();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
