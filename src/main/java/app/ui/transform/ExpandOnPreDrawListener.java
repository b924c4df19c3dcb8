/*
 * Runs one check on the next pre-draw pass of view, unregistering itself first so it fires only
 * once. If the behavior's field a equals expectedState, it calls the behavior's a with the widget
 * cast to View, the view, the widget's isExpanded() and false. The widget must therefore be a
 * View.
 */
package app.ui.transform;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expectedState;
    public final ExpandableWidget widget;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View view, int expectedState, ExpandableWidget widget) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = expectedState;
        this.widget = widget;
    }

    @Override
    public boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.a == this.expectedState) {
            ExpandableWidget widget = this.widget;
            this.behavior.a((View) widget, this.view, widget.isExpanded(), false);
        }
        // Returning false cancels drawing of this frame.
        return false;
    }
}
