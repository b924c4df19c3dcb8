/*
 * Gives the edited text a texture shader picked at random from three that a TextureListAdapter
 * builds for the text view's current size, then sets the text again and applies the shader to its
 * paint.
 */
package app.listeners;

import android.graphics.Point;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

import widget.TextureListAdapter;

/**
 * Random shader click listener.
 */
public class RandomShaderClickListener implements View.OnClickListener {
    public final EditImageActivity.TextEditDialog holder;

    /**
     * Instantiates a new Random shader click listener.
     *
     * @param holder the holder
     */
    public RandomShaderClickListener(EditImageActivity.TextEditDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EditImageActivity.TextEditDialog nativeFontStyleHolder = this.holder;
        // Width goes into stickerSize and height into selectedFontIndex; together they form the
        // adapter's Point, so a 400x120 view gives Point(400, 120).
        nativeFontStyleHolder.outer.stickerSize = nativeFontStyleHolder.outer.textView.getWidth();
        nativeFontStyleHolder = this.holder;
        nativeFontStyleHolder.outer.selectedFontIndex = nativeFontStyleHolder.outer.textView.getHeight();
        nativeFontStyleHolder = this.holder;
        // A new adapter is built on every click, so the shaders match the view's size at that
        // moment.
        nativeFontStyleHolder.outer.colorAdapter = new TextureListAdapter(nativeFontStyleHolder.activity, new Point(nativeFontStyleHolder.outer.stickerSize, nativeFontStyleHolder.outer.selectedFontIndex));
        // The value from r.nextInt(3) picks the shader: 0 gives firstShader, 1 secondShader, any
        // other value thirdShader.
        int rand = this.holder.outer.r.nextInt(3);
        if (rand == 0) {
            this.holder.outer.textShader = this.holder.outer.colorAdapter.firstShader();
        } else if (rand == 1) {
            this.holder.outer.textShader = this.holder.outer.colorAdapter.secondShader();
        } else {
            this.holder.outer.textShader = this.holder.outer.colorAdapter.thirdShader();
        }
        // The shader is kept in textShader as well as placed on the paint.
        this.holder.outer.textView.setText(this.holder.outer.currentText);
        this.holder.outer.textView.setLayerType(1, null);
        this.holder.outer.textView.getPaint().setShader(this.holder.outer.textShader);
    }
}
