/*
 * When run, draws the given view into the given Canvas; the activity argument is not kept.
 */
package app.videoeditor.handlers;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class DrawViewRunnable implements Runnable {
    public final Canvas canvas;
    public final View view;

    public DrawViewRunnable(VideoEditorActivityTheme7 videoEditorActivityTheme7, View view, Canvas display) {
        this.view = view;
        this.canvas = display;
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
