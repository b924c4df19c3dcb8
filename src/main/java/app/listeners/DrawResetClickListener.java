/*
 * Erases everything drawn so far by calling clearDrawing on the activity's drawing view when the
 * bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;

public class DrawResetClickListener implements View.OnClickListener {
    private final DrawActivity activity;

    public DrawResetClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.drawingView.clearDrawing();
    }
}
