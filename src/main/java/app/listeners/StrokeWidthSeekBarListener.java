/*
 * Sets the stroke width of the shared static brush paint from the seek bar on every progress
 * change.
 */
package app.listeners;

import android.widget.SeekBar;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;
import com.dortetra.lovelyricalvideomaker.sticker.DrawingView;

public class StrokeWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public StrokeWidthSeekBarListener(DrawActivity drawActivity) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Offset by 10, so progress 0 gives a stroke of 10 and progress 40 gives 50.
        DrawingView.drawPaint.setStrokeWidth(progress + 10);
    }
}
