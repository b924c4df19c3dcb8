// Stand-in for the Google Mobile Ads SDK: it never fills an ad and reaches no network.
package com.google.android.gms.ads.reward;

/** What a rewarded ad grants; never handed out here. */
public interface RewardItem {
}
