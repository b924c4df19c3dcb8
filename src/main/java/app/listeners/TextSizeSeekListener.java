/*
 * Sets the text editor owner's font size straight from the seek bar value, also keeping it in the
 * owner's textSize field.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity.TextEditDialog editor;

    public TextSizeSeekListener(EditImageActivity.TextEditDialog editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.owner.textSize = progress;
        // setTextSize(float) reads the value as scaled pixels, so progress 30 means 30sp; progress
        // 0 gives zero-size text.
        editor.owner.textView.setTextSize(editor.owner.textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
