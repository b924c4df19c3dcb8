/*
 * AdOverlay subclass whose onCreate does no setup: it logs an invalid-parcel message, sets the
 * inherited state to 3 and finishes the host activity at once.
 */
package app.ads.overlay;

import app.anim.ThemeColorResolver;

import android.app.Activity;
import android.os.Bundle;

public final class OverlayFinishActivity extends AdOverlay {
    public OverlayFinishActivity(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ThemeColorResolver.logError("AdOverlayParcel is null or does not contain valid overlay type.");
        state = 3;
        activity.finish();
    }
}
