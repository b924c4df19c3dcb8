/*
 * Applies a color chosen in a color dialog as a flat text color on the text editor's owner view.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import colordialog.ColorListCallback;

public class ColorPickCallback implements ColorListCallback {
    public final EditImageActivity.TextEditDialog editor;

    public ColorPickCallback(EditImageActivity.TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onColorsSelected(DialogInterface dialog, int color, Integer[] allColors) {
        // Mask filter and shader are cleared first, since either would otherwise paint over or
        // alter the solid color set next.
        editor.owner.textView.getPaint().setMaskFilter(null);
        editor.owner.textView.getPaint().setShader(null);
        editor.owner.textView.setTextColor(color);
        StringBuilder builder = null;
        if (allColors != null) {
            for (Integer c : allColors) {
                if (c == null) continue;
                if (builder == null) {
                    builder = new StringBuilder("Color List:");
                }
                // Each non-null entry adds a line of its hex digits, e.g. opaque white (-1) gives
                // #FFFFFFFF.
                builder.append("\r\n#").append(Integer.toHexString(c).toUpperCase());
            }
        }
    }
}
