/*
 * Listens for the native ad shown in the save dialog. On a load or an error it hides the dialog's
 * save_progress view, and on a load of the expected ad it passes the ad to the editor to fill the
 * dialog. The click, impression and media callbacks do nothing.
 */
package app.videoeditor.handlers;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme7.VideoEditorActivityTheme7;

public class NativeAdLoadListener implements NativeAdListener {
    private final VideoEditorActivityTheme7 editor;
    private final Dialog dialog;
    private final NativeAd ad;

    public NativeAdLoadListener(VideoEditorActivityTheme7 editor, Dialog dialog, NativeAd ad) {
        this.editor = editor;
        this.dialog = dialog;
        this.ad = ad;
    }
    @Override
    public void onAdLoaded(Ad ad) {
        try {
            dialog.findViewById(R.id.save_progress).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NativeAd nativeAd = this.ad;
        // The ad is bound only when the loaded ad is the same instance this listener was built
        // for. A missing or different ad leaves the dialog unfilled.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        editor.bindNativeAd(dialog, nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            dialog.findViewById(R.id.save_progress).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
