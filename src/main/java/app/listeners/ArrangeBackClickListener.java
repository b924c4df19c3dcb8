package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

/**
 * Arrange back click listener.
 */
public class ArrangeBackClickListener implements View.OnClickListener {
    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Arrange back click listener.
     *
     * @param activity the activity
     */
    public ArrangeBackClickListener(ArrangeImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes the back button through onBackPressed so it takes the same path as the system back
     * key.
     */
    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
