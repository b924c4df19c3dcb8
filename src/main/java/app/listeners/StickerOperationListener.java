/*
 * Callback tied to one sticker that keeps the activity's stickerViews list and sticker container
 * in step with remove, bring-to-front and select actions.
 */
package app.listeners;

import sticker.StickerView;

public class StickerOperationListener implements StickerView.StickerViewCallback {
    public final StickerItemClickListener owner;
    public final StickerView sticker;
    public StickerOperationListener(StickerItemClickListener o, StickerView s){owner=o;sticker=s;}
    @Override public void onRemove(){
        owner.activity.stickerViews.remove(sticker);
        owner.activity.stickerContainer.removeView(sticker);
    }
    @Override public void onBringToFront(StickerView s){
        // Moves s to the end of the list unless it is already last; for example, [a,b,c] with a
        // becomes [b,c,a].
        int i=owner.activity.stickerViews.indexOf(s);
        if(i!=owner.activity.stickerViews.size()-1){
            owner.activity.stickerViews.add(
                    owner.activity.stickerViews.remove(i));
        }
    }
    @Override public void onSelected(StickerView s){
        // Relies on lastSticker being non-null; the old selection leaves edit mode before the new
        // one enters it.
        owner.activity.lastSticker.setInEdit(false);
        owner.activity.lastSticker=s;
        owner.activity.lastSticker.setInEdit(true);
    }
}
