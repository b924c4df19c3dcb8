/*
 * Keeps the text editor owner's sticker list, sticker container and current selection in step with
 * actions raised by one sticker view.
 */
package app.listeners;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import sticker.StickerView;

/**
 * Callback that connects sticker view actions to the parent editor.
 */
public class StickerViewListener implements StickerView.StickerViewCallback {
    public final EditImageActivity.TextEditDialog editor;
    public final StickerView sticker;

    public StickerViewListener(EditImageActivity.TextEditDialog editor, StickerView sticker) {
        this.editor = editor;
        this.sticker = sticker;
    }

    @Override
    public void onRemove() {
        editor.owner.stickerViews.remove(sticker);
        editor.owner.stickerContainer.removeView(sticker);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // The sticker must be in the list; one already last is left alone and any other moves to
        // the end, changing only the list order, not the container's.
        int pos = editor.owner.stickerViews.indexOf(stickerView);
        if (pos == editor.owner.stickerViews.size() - 1) {
            return;
        }
        StickerView changed = (StickerView) editor.owner.stickerViews.remove(pos);
        editor.owner.stickerViews.add(editor.owner.stickerViews.size(), changed);
    }

    @Override
    public void onSelected(StickerView sticker) {
        // lastSticker must be non-null before the first selection; picking the same sticker again
        // turns editing off then back on.
        editor.owner.lastSticker.setInEdit(false);
        editor.owner.lastSticker = sticker;
        editor.owner.lastSticker.setInEdit(true);
    }
}
