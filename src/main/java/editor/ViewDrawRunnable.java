/*
 * Runnable that draws the given view onto the given canvas when run, so the draw can be posted to
 * a thread or handler for later.
 */
package editor;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class ViewDrawRunnable implements Runnable {

    public final View view;

    public final Canvas canvas;

    public ViewDrawRunnable(VideoEditorActivityTheme1 activity, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
