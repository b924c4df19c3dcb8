// Stand-in for the Google Mobile Ads SDK: it never fills an ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdData;

/**
 * Native-ad loader whose loads are never filled: the listener for loaded ads is never called.
 * ads.AdData is the app's native-ad type.
 */
public class AdLoader {
    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(AdData.LoadListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
