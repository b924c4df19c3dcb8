/*
 * Holds a view and a canvas; when run, it draws the view into that canvas, so drawing can happen
 * on whatever thread runs or posts it.
 */
package theme5.handlers;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class ViewDrawRunnable implements Runnable {
    public final View view;
    public final Canvas canvas;

    public ViewDrawRunnable(VideoEditorActivityTheme5 activity, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    public void run() {
        // Draws into the canvas given at construction, which must still be valid when this runs.
        view.draw(canvas);
    }
}
