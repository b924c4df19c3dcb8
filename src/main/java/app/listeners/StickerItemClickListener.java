/*
 * Grid item handler that adds the sticker at the clicked position to the image editor as a new
 * StickerView and makes it the only sticker in edit mode.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import sticker.StickerView;

public class StickerItemClickListener implements AdapterView.OnItemClickListener{
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final StickerView sticker = new StickerView(activity);
        // position indexes stickerIds, so it must be within that list's size.
        activity.selectedStickerId=activity.stickerIds.get(position);

        sticker.setImageResource(activity.selectedStickerId);
        // The callback keeps this listener and the new sticker so that removal and reordering can
        // update the activity's list and container.
        sticker.setOperationListener(new StickerOperationListener(this,sticker));

        // Each sticker fills the container; stickerViews keeps them in add
        // order.
        activity.stickerContainer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.stickerViews.add(sticker);
        // The previous sticker leaves edit mode before the new one becomes lastSticker, so only
        // the newest sticker is being edited.
        if(activity.lastSticker!=null)
            activity.lastSticker.setInEdit(false);
        activity.lastSticker=sticker;
        sticker.setInEdit(true);
    }
    public final EditImageActivity activity;
    public StickerItemClickListener(EditImageActivity activity) {
        this.activity = activity;
    }
}
