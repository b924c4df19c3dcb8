// Stand-in for the Google Mobile Ads SDK: it never fills an ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** No banner is ever shown, so no size is kept. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
