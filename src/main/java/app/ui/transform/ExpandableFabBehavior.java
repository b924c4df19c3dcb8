package app.ui.transform;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

/**
 * Plain subclass of CircularRevealCardView with nothing added.
 */
public class ExpandableFabBehavior extends CircularRevealCardView {
}
