/*
 * Wraps a UnifiedNativeAdView in a final field and exposes it through the NativeViewListener type.
 */
package ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import adclient.NativeViewListener;

public final class AdViewWrapper implements NativeViewListener {

    public final UnifiedNativeAdView view;

    public AdViewWrapper(UnifiedNativeAdView view) {
        this.view = view;
    }
}
