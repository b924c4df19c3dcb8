// Stand-in for material 1.1's MaterialShapeDrawable, whose drawable state (offset, elevation
// overlay, parent elevation) material 1.0.0 lacks: the state AppUtils reads and writes, and the
// redraw after a change.
package app.shape;

import com.google.android.material.shape.MaterialShapeDrawable;

import app.elevation.ShadowConfig;

public class ElevatedShapeDrawable extends MaterialShapeDrawable {

    public final State state = new State();

    public void updateState() {
        invalidateSelf();
    }

    public static class State {
        public float drawableOffset;
        public ShadowConfig shadowConfig;
        public float parentElevation;
    }
}
