// Stand-in for the Facebook Audience Network SDK: it never fills an ad and reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** An empty view in the place of the ad-choices icon. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
