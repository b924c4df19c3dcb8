// Stand-in for the Facebook Audience Network SDK: it never fills an ad and reaches no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: no ad is ever fetched. */
    public static void initialize(Context context) {
    }
}
