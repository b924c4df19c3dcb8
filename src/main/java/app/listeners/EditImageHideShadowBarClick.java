/*
 * Closes the editor's shadow bar and puts the activity's originalBitmap back into the shared
 * AppState.currentBitmap.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;
import common.AppState;

public class EditImageHideShadowBarClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageHideShadowBarClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After this click, any code that reads AppState.currentBitmap sees originalBitmap,
        // whatever the shadow step had stored there.
        AppState.currentBitmap = this.activity.originalBitmap;
        this.activity.shadowBar.setVisibility(View.GONE);
    }
}
