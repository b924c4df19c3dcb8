package app.listeners;

import android.view.View;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

/**
 * Execute task click listener.
 */
public class ExecuteTaskClickListener implements View.OnClickListener {
    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Execute task click listener.
     *
     * @param activity the activity
     */
    public ExecuteTaskClickListener(ArrangeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new task instance per click, since an AsyncTask can be executed only once; it takes no
        // string arguments.
        this.activity.new ImageProcessTask().execute(new String[0]);
    }
}
