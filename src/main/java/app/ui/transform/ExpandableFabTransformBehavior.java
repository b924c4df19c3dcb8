/*
 * A CircularRevealFrameLayout that adds nothing; its two constructors serve creation in code and
 * XML inflation with attributes.
 */
package app.ui.transform;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;

public class ExpandableFabTransformBehavior extends CircularRevealFrameLayout {
    public ExpandableFabTransformBehavior(Context context) {
        super(context);
    }

    public ExpandableFabTransformBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
