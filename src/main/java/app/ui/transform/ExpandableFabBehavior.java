/*
 * A CircularRevealCardView that adds nothing; its two constructors serve creation in code and XML
 * inflation with attributes.
 */
package app.ui.transform;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class ExpandableFabBehavior extends CircularRevealCardView {

    public ExpandableFabBehavior(Context context) {
        super(context);
    }

    public ExpandableFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
