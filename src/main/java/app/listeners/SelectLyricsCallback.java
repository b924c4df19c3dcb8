package app.listeners;

import android.content.Intent;

import action.ActionCallback;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

/**
 * Lyrics selection callback.
 */
public class SelectLyricsCallback extends ActionCallback {
    public final ArrangeImageActivity activity;

    /**
     * Instantiates a new Select lyrics callback.
     *
     * @param activity the activity
     */
    public SelectLyricsCallback(ArrangeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Opens the lyrics picker only while processedCount is 0; at any other count the action is
     * ignored. onStart and onStop do nothing.
     */
    @Override
    public void onLyricsAction() {
        if (this.activity.processedCount == 0) {
            this.activity.startActivity(new Intent(
                    this.activity.getApplicationContext(),
                    SelectLyricsActivity.class));
        }
    }
}
