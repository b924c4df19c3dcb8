/*
 * Wraps a UnifiedNativeAdView in a final field and exposes it through the NativeViewHandler type.
 */
package ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import adclient.NativeViewHandler;

public final class UnifiedAdViewWrapper implements NativeViewHandler {

    public final UnifiedNativeAdView view;

    public UnifiedAdViewWrapper(UnifiedNativeAdView view) {
        this.view = view;
    }
}
