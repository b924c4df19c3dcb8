/*
 * Listens to a Facebook native ad shown inside a dialog. When the ad loads or fails, the dialog's
 * loading view is hidden. On load, the ad is passed to the activity's populateNativeAd to fill the
 * dialog. Click, impression and media callbacks do nothing.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme8.VideoEditorActivityTheme8;

public class NativeAdLoadListener implements NativeAdListener
{
    public final VideoEditorActivityTheme8 activity;
    public final NativeAd ad;
    public final Dialog dialog;

    public NativeAdLoadListener(final VideoEditorActivityTheme8 activity8, final Dialog dialog, final NativeAd ad) {
        this.activity = activity8;
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        try {
            // The hide is wrapped in try, so a dialog without a loading view, where findViewById
            // returns null, only logs the error.
            this.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Only the ad this listener was built for is shown; a callback carrying another Ad
        // instance is ignored.
        if (this.ad != null && this.ad == ad) {
            VideoEditorActivityTheme8.populateNativeAd(activity, this.dialog, this.ad);
        }
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        try {
            this.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}
