/*
 * Draws the stored view onto the stored canvas when run. The activity argument is accepted but not
 * kept.
 */
package app.editor;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class ViewDrawRunnable implements Runnable {
    public final View view;
    public final Canvas canvas;

    public ViewDrawRunnable(VideoEditorActivityTheme8 activity, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        view.draw(canvas);
    }
}
