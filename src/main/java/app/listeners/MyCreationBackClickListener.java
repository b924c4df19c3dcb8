package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.MyCreationActivity;

/**
 * My creation back click listener.
 */
public class MyCreationBackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    /**
     * Instantiates a new My creation back click listener.
     *
     * @param activity the activity
     */
    public MyCreationBackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes the back button through onBackPressed, the same path the system back key takes.
     */
    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
