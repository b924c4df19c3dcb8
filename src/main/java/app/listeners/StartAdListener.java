/*
 * Toggles the start screen's ad container on native ad events: on load it hides the container and,
 * for the same instance this listener was made for, calls StartActivity.populateNativeAd; on error
 * it shows the container. Click, impression and media callbacks do nothing.
 */
package app.listeners;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.activity.StartActivity;

/**
 * Start native ad listener.
 */
public class StartAdListener implements NativeAdListener {
    public final StartActivity activity;
    public final NativeAd ad;

    /**
     * Instantiates a new Start ad listener.
     *
     * @param activity the activity
     * @param ad       the ad
     */
    public StartAdListener(StartActivity activity, NativeAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        StartActivity.getAdContainer(this.activity).setVisibility(View.GONE);
        // Reference comparison; a null field or a different Ad instance leaves the container
        // hidden and nothing populated.
        if (this.ad != null && this.ad == ad) {
            StartActivity.populateNativeAd(this.activity, this.ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Error makes the container visible, the reverse of the load path.
        StartActivity.getAdContainer(this.activity).setVisibility(View.VISIBLE);
    }
}
