/*
 * Builds a frame layout holding one centered image button on a transparent background. The
 * button's padding and box size come from a CloseButtonSpec in dp, converted to pixels with
 * PixelConverter.dpToPx. The layout and the button both register this object as their click
 * listener, so a tap on either reaches onClick, which forwards it to the OverlayCloseCallback.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.ads.client.AdClient;
import app.ads.client.PixelConverter;

public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener {
    public final OverlayCloseCallback listener;
    public final ImageButton closeButton;

    public CloseButtonLayout(Context context, CloseButtonSpec closeButtonConfig, OverlayCloseCallback listener) {
        super(context);
        this.listener = listener;
        // Registering on the whole layout, not only the button, makes a tap anywhere inside it
        // count as a close.
        setOnClickListener(this);

        // Create the close button
        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.btn_dialog);
        // Zero alpha makes the background fully transparent, so only the drawable shows.
        closeButton.setBackgroundColor(0x00000000);
        closeButton.setOnClickListener(this);

        // Configure padding
        PixelConverter converter = AdClient.instance.pixelConverter;
        int leftPadding = PixelConverter.dpToPx(context, closeButtonConfig.paddingLeft);

        converter = AdClient.instance.pixelConverter;
        // Top padding is fixed at 0 dp, whatever the spec holds.
        int topPadding = PixelConverter.dpToPx(context, 0);

        converter = AdClient.instance.pixelConverter;
        int rightPadding = PixelConverter.dpToPx(context, closeButtonConfig.paddingRight);

        converter = AdClient.instance.pixelConverter;
        int bottomPadding = PixelConverter.dpToPx(context, closeButtonConfig.paddingBottom);

        closeButton.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        closeButton.setContentDescription("Interstitial close button");

        // Add close button to layout
        converter = AdClient.instance.pixelConverter;
        // The width adds both horizontal paddings to the icon size: size 24, left 8 and right 8
        // give 40 dp. The height adds only the bottom padding, matching the zero top, so bottom 4
        // gives 28 dp.
        int buttonWidth = PixelConverter.dpToPx(context, closeButtonConfig.size + closeButtonConfig.paddingLeft + closeButtonConfig.paddingRight);

        converter = AdClient.instance.pixelConverter;
        int buttonHeight = PixelConverter.dpToPx(context, closeButtonConfig.size + closeButtonConfig.paddingBottom);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                buttonWidth,
                buttonHeight,
                Gravity.CENTER
        );
        addView(closeButton, params);
    }

    @Override
    public final void onClick(View view) {
        // A layout built with a null callback ignores clicks.
        OverlayCloseCallback listener = this.listener;
        if (listener != null) {
            listener.onCloseClicked();
        }
    }
}
