/*
 * Handles load callbacks for a native ad shown inside a dialog. On success or on error it hides
 * the dialog's progress bar, and on success it also has the editor bind the loaded ad into that
 * dialog. Clicks, impressions and media downloads are ignored.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme4.VideoEditorActivityTheme4;

public class NativeAdLoadListener implements NativeAdListener {
    public final Dialog dialog;
    public final VideoEditorActivityTheme4 editor;
    public final NativeAd nativeAd;

    public NativeAdLoadListener(VideoEditorActivityTheme4 videoEditorActivityTheme4, Dialog dialog2, NativeAd nativeAd2) {
        this.editor = videoEditorActivityTheme4;
        this.dialog = dialog2;
        this.nativeAd = nativeAd2;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // Any exception, such as a missing progress bar view, is printed, and binding still
            // goes ahead.
            this.dialog.findViewById(R.id.pro_progress_bar).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds only when the callback is for this exact ad instance, so a load event for any
        // other ad leaves the dialog unchanged.
        if (this.nativeAd != null && this.nativeAd == ad) {
            this.editor.bindNativeAd(this.dialog, this.nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            // On error only the spinner is hidden; nothing is bound into the dialog.
            this.dialog.findViewById(R.id.pro_progress_bar).setVisibility(View.GONE);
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
