/*
 * Holds a view and a Canvas so that view.draw(canvas) happens only when the runnable runs, on
 * whatever thread or queue it is posted to.
 */
package helpers;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;

public class ViewDrawRunnable implements Runnable {
    public final Canvas canvas;
    public final View view;

    public ViewDrawRunnable(VideoEditorActivityTheme3 videoEditorActivityTheme3, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
