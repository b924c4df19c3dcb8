/*
 * Handles load events for a native ad shown inside a dialog of the video editor. Both success and
 * error hide one view of the dialog. On success, the ad is inflated into the dialog only when the
 * event is for the same NativeAd instance this listener was built with. Click, impression and
 * media callbacks do nothing.
 */
package editor;

import android.app.Dialog;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.dortetra.lovelyricalvideomaker.theme1.VideoEditorActivityTheme1;

public class AdLoadListener implements NativeAdListener {
    public final Dialog dialog;
    public final NativeAd nativeAd;
    public final VideoEditorActivityTheme1 activity;

    public AdLoadListener(VideoEditorActivityTheme1 videoEditorActivityTheme1, Dialog dialog, NativeAd nativeAd) {
        activity = videoEditorActivityTheme1;
        this.dialog = dialog;
        this.nativeAd = nativeAd;
    }
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            dialog.findViewById(2131296832).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Hiding is wrapped so that a failure, such as the view being absent from the dialog, is
        // printed and does not stop the inflation below.
        try {
            dialog.findViewById(2131296832).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nativeAd != null) {
            // This is a reference comparison: events for any other ad object are ignored, and a
            // null nativeAd also skips inflation.
            if(nativeAd != ad)
                return;
            activity.inflateNativeAd(dialog, nativeAd);
        }
    }
    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

}
