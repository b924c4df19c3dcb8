/*
 * Runnable that draws the given view onto the given canvas each time it runs; the editor argument
 * is accepted but not stored.
 */
package app.editor.listeners;

import android.graphics.Canvas;
import android.view.View;

import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class ViewDrawTask implements Runnable {
    public final Canvas canvas;
    public final View view;

    public ViewDrawTask(VideoEditorActivityTheme4 videoEditorActivityTheme4, View view2, Canvas canvas2) {
        this.view = view2;
        this.canvas = canvas2;
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
