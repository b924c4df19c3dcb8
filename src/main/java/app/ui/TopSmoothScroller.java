/*
 * Linear smooth scroller paced at 100 ms per inch: calculateSpeedPerPixel divides 100 by
 * densityDpi, so at 400 dpi each pixel takes 0.25 ms.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(SmoothLayoutManager layoutManager, Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100.0f / ((float) displayMetrics.densityDpi);
    }
}
