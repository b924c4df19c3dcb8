/*
 * AdOverlay subclass that adds nothing; it only passes the activity to the base constructor.
 */
package app.ads.overlay;

import android.app.Activity;

public final class OverlayInterstitialActivity extends AdOverlay {

    public OverlayInterstitialActivity(Activity activity) {
        super(activity);
    }
}
