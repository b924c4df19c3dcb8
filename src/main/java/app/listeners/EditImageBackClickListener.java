/*
 * Sends a click on its view to the image editor's onBackPressed, so the button acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageBackClickListener implements View.OnClickListener {
    public final EditImageActivity activity; public EditImageBackClickListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){activity.onBackPressed();}
}
