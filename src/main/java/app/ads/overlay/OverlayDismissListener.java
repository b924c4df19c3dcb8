/*
 * Single-method callback interface whose onAdDismissed takes no arguments and returns nothing.
 */
package app.ads.overlay;

public interface OverlayDismissListener {
    void onAdDismissed();
}
