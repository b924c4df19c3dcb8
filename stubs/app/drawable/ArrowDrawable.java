// Stand-in for the arrow drawable of a progress library no registry serves here: the state whose
// angles AppUtils.evaluateArrowAngles animates.
package app.drawable;

public class ArrowDrawable {

    public static class ArrowState {
        public int phase;
        public float startAngle;
        public float endAngle;
    }
}
