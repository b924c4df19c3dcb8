/*
 * Closes the editor's rotate bar and puts the activity's originalBitmap back into the shared
 * AppState.currentBitmap.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;
import common.AppState;

public class EditImageHideRotateBarClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageHideRotateBarClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After this click, any code that reads AppState.currentBitmap sees originalBitmap,
        // whatever rotation had stored there.
        AppState.currentBitmap = this.activity.originalBitmap;
        this.activity.rotateBar.setVisibility(View.GONE);
    }
}
