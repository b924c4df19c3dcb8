/*
 * Callback that CloseButtonLayout invokes when its layout or its button is clicked.
 */
package app.ads.overlay;

public interface OverlayCloseCallback {
    void onCloseClicked();
}
