/*
 * Sets the typeface of the text editor's owner view from a font spinner: each position from 0 to
 * 16 maps to one font file under the app's fonts asset folder, loaded through the editor
 * activity's AssetManager and applied at once. Positions outside that range and an empty selection
 * leave the current typeface unchanged.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class FontSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Dialog whose activity supplies the assets and whose owner holds the text view being styled.
     */
    public final EditImageActivity.TextEditDialog editor;

    public FontSelectListener(EditImageActivity.TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The chain follows the spinner's item order, so reordering, adding or removing spinner
        // entries means editing these positions to match, or a label will show another font. Each
        // selection builds a new Typeface from the file again rather than reusing an earlier one.
        if (position == 0) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Cronus Round.otf"));
        } else if (position == 1) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Dunkin.ttf"));
        } else if (position == 2) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/eacologica-round-slab-ffp.otf"));
        } else if (position == 3) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Fabada-regular.ttf"));
        } else if (position == 4) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/font25.ttf"));
        } else if (position == 5) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Instruction Bold.ttf"));
        } else if (position == 6) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/junegull.ttf"));
        } else if (position == 7) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Kingthings Hand.ttf"));
        } else if (position == 8) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/MODERNA_.TTF"));
        } else if (position == 9) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/NormalSometimes-Regular.otf"));
        } else if (position == 10) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Nunito-Bold.ttf"));
        } else if (position == 11) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Oswald-Bold.ttf"));
        } else if (position == 12) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/RockoFLF-Bold.ttf"));
        } else if (position == 13) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Simply Rounded.ttf"));
        } else if (position == 14) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/Traffolight.otf"));
        } else if (position == 15) {
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/VanillaExtractRegular.ttf"));
        } else if (position == 16) {
            // Position 16 is the last mapped one; any higher position falls through with no
            // change.
            editor.owner.textView.setTypeface(Typeface.createFromAsset(this.editor.activity.getAssets(), "fonts/VarelaRound-Regular.otf"));
        }
    }

    /**
     * Nothing to undo when the selection clears, so the last applied font stays on the text.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
