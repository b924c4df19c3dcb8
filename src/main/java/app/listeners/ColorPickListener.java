/*
 * Reacts to a color-list dialog's selection by clearing the edited text's mask filter and shader
 * and painting the text view's background with the chosen primary color.
 */
package app.listeners;

import android.content.DialogInterface;

import colordialog.ColorListCallback;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import util.StringHelper;

/**
 * Color pick listener.
 */
public class ColorPickListener implements ColorListCallback {
    public final EditImageActivity.TextEditDialog holder;

    /**
     * Instantiates a new Color pick listener.
     *
     * @param holder the holder
     */
    public ColorPickListener(EditImageActivity.TextEditDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onColorsSelected(DialogInterface dialog, int primaryColor, Integer[] allColors) {
        // Mask filter and shader are cleared first, so an emboss filter from EmbossFilterListener
        // or a texture shader from RandomShaderClickListener does not stay on the text paint.
        this.holder.outer.textView.getPaint().setMaskFilter(null);
        this.holder.outer.textView.getPaint().setShader(null);
        this.holder.outer.textView.setBackgroundColor(primaryColor);
        // allColors may be null, and null entries inside it are skipped; the heading is created
        // only when the first non-null color is met, and 0xFFFF0000 adds "\r\n#FFFF0000".
        if (allColors != null) {
            StringBuilder sb = null;
            for (Integer color : allColors) {
                if (color != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append(StringHelper.builderOf("\r\n#").append(Integer.toHexString(color).toUpperCase()).toString());
                }
            }
        }
    }
}
