/*
 * Hands the finished drawing to the image editor through the static EditImageActivity.savedBitmap,
 * then reports RESULT_OK and closes the drawing screen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;
import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class DrawSaveClickListener implements View.OnClickListener {
    private final DrawActivity activity;

    public DrawSaveClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored before setResult and finish, so the static field is already set when the result
        // is delivered.
        EditImageActivity.savedBitmap = this.activity.drawingView.getBitmap();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
