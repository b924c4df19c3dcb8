/*
 * Reacts to the outcome of a native banner ad load for the arrange-image screen. On error or on
 * success it hides one view, found by a fixed resource id, and ignores any exception from that
 * step. On success it also renders the ad in the 100-height banner type and appends it to the
 * activity's adLayout. The media-download, click and impression callbacks do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.ArrangeImageActivity;

public class ArrangeImageAdListener implements NativeAdListener {
    private final ArrangeImageActivity activity;
    private final NativeBannerAd ad;

    public ArrangeImageAdListener(ArrangeImageActivity activity, NativeBannerAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onMediaDownloaded(Ad ad2) {
    }

    @Override
    public void onError(Ad ad2, AdError adError) {
        try {
            this.activity.findViewById(2131296832).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad2) {
        try {
            this.activity.findViewById(2131296832).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ad held in the field is rendered, not the callback argument, and this step sits
        // outside the try, so an exception here propagates to the caller.
        View adView = NativeBannerAdView.render(this.activity, this.ad, NativeBannerAdView.Type.HEIGHT_100);
        ((LinearLayout) this.activity.findViewById(R.id.adLayout)).addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad2) {
    }

    @Override
    public void onLoggingImpression(Ad ad2) {
    }
}
