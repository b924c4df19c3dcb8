/*
 * Listens for the native ad built for one progress dialog and has the editor fill the dialog once
 * that ad loads. Errors and the other events are ignored, so the dialog simply shows no ad.
 */
package helpers;

import android.app.Dialog;

import com.dortetra.lovelyricalvideomaker.theme3.VideoEditorActivityTheme3;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Puts the native ad into the progress dialog once it has loaded.
 */
public class NativeAdListener2 implements NativeAdListener {
    public final VideoEditorActivityTheme3 editor;
    public final Dialog dialog;
    public final NativeAd nativeAd;

    public NativeAdListener2(VideoEditorActivityTheme3 editor, Dialog dialog, NativeAd nativeAd) {
        this.editor = editor;
        this.dialog = dialog;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for any ad other than the one this listener was
        // made for.
        if (nativeAd != null && nativeAd == ad) {
            editor.populateAd(dialog, nativeAd);
        }
    }

    /**
     * A failed load leaves the dialog as it is, with no retry.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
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
