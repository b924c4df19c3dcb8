// Stand-in for the Google Mobile Ads SDK: it never fills an ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdData;

/**
 * Native-ad loader whose loads are never filled: the listener for loaded ads is never called.
 * ads.AdData is the app's native-ad type.
 */
public class AdLoader {
    private final Context context;
    private final AdData.LoadListener listener;

    AdLoader(Context context, AdData.LoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdData.LoadListener listener;

        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(AdData.LoadListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, listener);
        }
    }
}
