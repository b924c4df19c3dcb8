/*
 * Runnable that draws the given view onto the given canvas when it runs, so the draw can be queued
 * to the view's thread; the activity argument is not kept.
 */
package app.editor.events;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class DrawViewRunnable implements Runnable {
    public final View view;
    public final Canvas canvas;

    public DrawViewRunnable(VideoEditorActivityTheme6 activity, View view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
