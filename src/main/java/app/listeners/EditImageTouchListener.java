/*
 * Touch handler that calls exitEdit on the image editor's stickerListener, cast to
 * EditImageExitEditCallback, for every touch event.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class EditImageTouchListener implements View.OnTouchListener {
    public final EditImageActivity activity; public EditImageTouchListener(EditImageActivity a){activity=a;}
    /**
     * Returning false leaves the event unconsumed, so the view's other touch and click handling
     * still runs.
     */
    @Override public boolean onTouch(View v, MotionEvent e){((EditImageExitEditCallback)activity.stickerListener).exitEdit();return false;}
}
