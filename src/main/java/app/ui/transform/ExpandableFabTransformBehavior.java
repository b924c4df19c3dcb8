package app.ui.transform;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Plain subclass of CircularRevealFrameLayout with nothing added.
 */
public class ExpandableFabTransformBehavior extends CircularRevealFrameLayout {
}
