// Stand-in for the native-ad template view. The ad SDK stand-in never fills, so no ad reaches it.
package com.dortetra.lovelyricalvideomaker.google;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdData;
import template.TemplateStyle;

/** A plain container that shows a native ad's headline on the style's background. */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(TemplateStyle styles) {
        if (styles.backgroundColor != null) {
            setBackground(styles.backgroundColor);
        }
    }

    public void setNativeAd(AdData nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
