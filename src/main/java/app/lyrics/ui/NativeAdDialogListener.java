/*
 * Reacts to the loading of a native ad that is shown inside a dialog. On success or failure, the
 * dialog's progress view is hidden. Only on success, and only when the loaded ad is the same
 * NativeAd instance this listener was built with, is the ad passed to the editor's bindNativeAd
 * together with the dialog. Click, impression and media-download events are ignored.
 */
package app.lyrics.ui;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class NativeAdDialogListener implements NativeAdListener {
    public final VideoEditorActivityTheme2 editor;
    public final Dialog dialog;
    public final NativeAd ad;

    public NativeAdDialogListener(VideoEditorActivityTheme2 editor, Dialog dialog, NativeAd ad) {
        this.editor = editor;
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // The try block means that a dialog without a progress view, or any other failure
            // here, is only logged and does not stop the binding below.
            dialog.findViewById(R.id.progress).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A callback for a different ad object, or a listener built with no ad, is dropped, so the
        // dialog binds only the ad it requested.
        if (this.ad == null || this.ad != ad) {
            return;
        }

        editor.bindNativeAd(dialog, this.ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            dialog.findViewById(R.id.progress).setVisibility(View.GONE);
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
