/*
 * Runnable that renders a view onto a given canvas when it runs; the activity argument is not
 * kept.
 */
package app.listeners;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class ViewDrawRunnable implements Runnable {
    public final View view;
    public final Canvas canvas;

    public ViewDrawRunnable(VideoEditorActivity activity, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        // Draws into whatever bitmap backs the canvas, showing the view as it is when run, not as
        // it was at construction.
        this.view.draw(this.canvas);
    }
}
