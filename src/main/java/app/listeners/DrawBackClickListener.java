/*
 * Routes a click on the bound view to the drawing activity's onBackPressed, so it acts like the
 * system back action.
 */
package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.DrawActivity;

public class DrawBackClickListener implements View.OnClickListener {
    private final DrawActivity activity;

    public DrawBackClickListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
