package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;
import com.dortetra.lovelyricalvideomaker.activity.SelectLyricsActivity;

/**
 * Lyrics selection callback.
 */
public class SelectLyricsCallback extends AdListener {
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
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Opens the lyrics picker only while processedCount is 0; at any other count the action is
     * ignored. onAdLoaded and onAdFailedToLoad do nothing.
     */
    @Override
    public void onAdClosed() {
        if (this.activity.processedCount == 0) {
            this.activity.startActivity(new Intent(
                    this.activity.getApplicationContext(),
                    SelectLyricsActivity.class));
        }
    }
}
