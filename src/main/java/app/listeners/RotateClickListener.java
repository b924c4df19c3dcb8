/*
 * Click handler that passes the shared AppState.currentBitmap and 90f to rotateBitmap, stores the
 * result and shows it, so repeated clicks build on each other.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class RotateClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public RotateClickListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){
        common.AppState.currentBitmap=EditImageActivity.rotateBitmap(common.AppState.currentBitmap, 90f);
        activity.previewImage.setImageBitmap(common.AppState.currentBitmap);
    }
}
