/*
 * Waits for a native ad to load into a dialog. On load or error it hides the dialog's waiting
 * view, and on a load of the expected ad it has the editor fill the dialog with it. Clicks,
 * impressions and media downloads do nothing.
 */
package app.editor.events;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.theme6.VideoEditorActivityTheme6;

public class NativeAdLoadListener implements NativeAdListener {
    public final VideoEditorActivityTheme6 editorActivity;
    public final Dialog dialog;
    public final NativeAd nativeAd;

    public NativeAdLoadListener(VideoEditorActivityTheme6 editorActivity, Dialog dialog, NativeAd nativeAd) {
        this.editorActivity = editorActivity;
        this.dialog = dialog;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // A failure while hiding the waiter is printed and does not stop the ad from being
            // filled in.
            dialog.findViewById(R.id.ad_waiter).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the ad given at construction is filled in; a callback for any other ad, or a null
        // one, just hides the waiter.
        if (nativeAd != null && nativeAd == ad) {
            editorActivity.populateNativeAd(dialog, nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            dialog.findViewById(R.id.ad_waiter).setVisibility(View.GONE);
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
