/*
 * Click handler that replaces the shared AppState.currentBitmap with its flipVertical result and
 * shows it in the preview; each click works on the previous result.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import common.AppState;

public class MirrorClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public MirrorClickListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){
        AppState.currentBitmap=EditImageActivity.flipVertical(AppState.currentBitmap);
        activity.previewImage.setImageBitmap(AppState.currentBitmap);
    }
}
