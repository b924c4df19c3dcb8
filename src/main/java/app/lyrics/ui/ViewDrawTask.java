/*
 * Draws the stored view into the stored canvas when run, so the drawing can be posted and done
 * later on whichever thread runs it.
 */
package app.lyrics.ui;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class ViewDrawTask implements Runnable {
    public final View view;
    public final Canvas canvas;

    public ViewDrawTask(VideoEditorActivityTheme2 videoeditoractivitytheme2, View view2, Canvas canvas2) {
        view = view2;
        canvas = canvas2;
    }

    public void run() {
        view.draw(canvas);
    }
}
