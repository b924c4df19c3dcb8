/*
 * Click handler that hides the image editor's tool panels and opens a new text editing dialog.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class StickerDialogClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public StickerDialogClickListener(EditImageActivity a){activity=a;}
    @Override public void onClick(View v){
        // All six panels are hidden so none stays open behind the dialog.
        activity.effectList.setVisibility(View.GONE);
        activity.rotateBar.setVisibility(View.GONE);
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.shadowBar.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.stickerLayout.setVisibility(View.GONE);
        // TextEditDialog is an inner class, so it is built through the activity instance; each
        // click creates a new dialog and replaces the stored one.
        activity.textDialog=activity.new TextEditDialog(activity);
        // A fully transparent color drawable removes the window's default background, and a touch
        // outside the dialog cancels it.
        activity.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        activity.textDialog.setCanceledOnTouchOutside(true);
        activity.textDialog.show();
    }
}
