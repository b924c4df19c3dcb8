/*
 * Click handler that casts the image editor's stickerListener to EditImageExitEditCallback and
 * calls exitEdit; stickerListener must implement that interface or the cast throws.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageOverlayClickListenerC implements View.OnClickListener {
    public final EditImageActivity activity; public EditImageOverlayClickListenerC(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){((EditImageExitEditCallback)activity.stickerListener).exitEdit();}
}
