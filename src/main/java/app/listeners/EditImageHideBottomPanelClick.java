/*
 * Closes the editor's toolbar panel and puts the activity's originalBitmap back into the shared
 * AppState.currentBitmap.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;
import common.AppState;

public class EditImageHideBottomPanelClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageHideBottomPanelClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After this click, any code that reads AppState.currentBitmap sees originalBitmap,
        // whatever the panel had stored there.
        AppState.currentBitmap = this.activity.originalBitmap;
        this.activity.toolbarLayout.setVisibility(View.GONE);
    }
}
