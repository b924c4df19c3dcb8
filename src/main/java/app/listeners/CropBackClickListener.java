package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ImageCropActivity;

/**
 * Click listener for the back button.
 */
public class CropBackClickListener implements View.OnClickListener {
    public final ImageCropActivity activity;

    /**
     * Instantiates a new Crop back click listener.
     *
     * @param activity the activity
     */
    public CropBackClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    /**
     * Same path as the system back key; this listener never sets AppState.selectedBitmap.
     */
    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
