package app.listeners;

import android.widget.Toast;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

import ffmpeg.TaskCallback;

/**
 * Callback that shows a toast on failure.
 */
public class FailureToastCallback extends TaskCallback {

    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Failure toast callback.
     *
     * @param activity the activity
     */
    public FailureToastCallback(ArrangeImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    /**
     * Only failure gives feedback, a short toast with the text "Failer"; begin and complete do
     * nothing.
     */
    @Override
    public void onFailure() {
        Toast.makeText(this.activity, "Failer", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
