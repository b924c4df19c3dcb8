/*
 * Handles native ad events for a video editor dialog. On load or error it hides the dialog's
 * fullSizeContentBox view; on load it also passes the ad to VideoEditorActivity.showNativeAd, but
 * only if it is the instance this listener was built for. The click, impression and media
 * callbacks do nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

/**
 * Editor native ad listener.
 */
public class EditorAdListener implements NativeAdListener {
    public final Dialog dialog;
    public final VideoEditorActivity activity;
    /**
     * The ad this listener was created for; onAdLoaded compares it by reference with the
     * callback's ad.
     */
    public final NativeAd ad;

    /**
     * Instantiates a new Editor ad listener.
     *
     * @param activity the activity
     * @param dialog   the dialog
     * @param ad       the ad
     */
    public EditorAdListener(VideoEditorActivity activity, Dialog dialog, NativeAd ad) {
        this.activity = activity;
        this.dialog = dialog;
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
        try {
            // Lookup and hide sit in a try, so a missing view only prints a stack trace and the ad
            // is still handed on below.
            View nativeAdLayout = this.dialog.findViewById(R.id.fullSizeContentBox);
            nativeAdLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null field or any other Ad instance skips showing.
        if (this.ad != null && this.ad == ad) {
            VideoEditorActivity.showNativeAd(this.activity, this.dialog, this.ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        try {
            // Same hide as on load; an error ends here with no retry.
            View nativeAdLayout = this.dialog.findViewById(R.id.fullSizeContentBox);
            nativeAdLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
