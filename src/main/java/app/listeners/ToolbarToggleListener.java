/*
 * Click handler that leaves sticker edit mode, hides the other tool panels and toggles the sticker
 * panel.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class ToolbarToggleListener implements View.OnClickListener {
    public final EditImageActivity activity; public ToolbarToggleListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){
        ((EditImageExitEditCallback)activity.stickerListener).exitEdit();
        activity.effectList.setVisibility(View.GONE);
        activity.rotateBar.setVisibility(View.GONE);
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.shadowBar.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        // Showing the panel calls initStickerList each time; closing it only hides it.
        if(activity.stickerLayout.getVisibility()==View.GONE){
            activity.stickerLayout.setVisibility(View.VISIBLE);
            activity.initStickerList();
        }else activity.stickerLayout.setVisibility(View.GONE);
    }
}
