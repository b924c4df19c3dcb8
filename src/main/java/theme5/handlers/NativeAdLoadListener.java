/*
 * Handles a Facebook native ad that is shown inside a dialog. On load or on error it hides the
 * dialog's loading view. Only when the loaded ad is the same object this listener was built with
 * does it ask the editor to fill the dialog. Clicks, impressions and media downloads are ignored.
 */
package theme5.handlers;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme5.VideoEditorActivityTheme5;

public class NativeAdLoadListener implements NativeAdListener {

    public final VideoEditorActivityTheme5 theme;
    public final Dialog dialog;
    public final NativeAd nativeAd;

    public NativeAdLoadListener(VideoEditorActivityTheme5 theme, Dialog dialog, NativeAd nativeAd) {
        this.theme = theme;
        this.dialog = dialog;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // If findViewById returns null, the exception is only printed, and the ad is still
        // populated below.
        try {
            dialog.findViewById(R.id.ad_loading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The identity check skips callbacks for any other ad object that shares this listener.
        if (nativeAd != null && nativeAd == ad) {
            VideoEditorActivityTheme5.populateNativeAd(theme, dialog, nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            dialog.findViewById(R.id.ad_loading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
