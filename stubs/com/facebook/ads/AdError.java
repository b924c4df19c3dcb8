// Stand-in for the Facebook Audience Network SDK: it never fills an ad and reaches no network.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
