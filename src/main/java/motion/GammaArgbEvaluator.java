/*
 * Interpolates between two packed ARGB colour ints. Each channel is unpacked to 0..1, and the red,
 * green and blue channels are raised to the power 2.2. Every channel is then blended with
 * MotionUtils.lerp, and the colour channels get the inverse power before all four are repacked.
 * Alpha is blended without the power step.
 */
package motion;

import android.animation.TypeEvaluator;

/** Simple class to provide correct gamma 2.2 interpolation between colors. */
public class GammaArgbEvaluator implements TypeEvaluator {

    /**
     * One shared instance; the evaluator has no fields, so it can serve many animations at once.
     */
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (int) startValue;
        // Each byte is shifted down, masked to 8 bits and divided by 255, so a red byte of 0x80
        // becomes 128/255, about 0.502.
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >>  8) & 0xff) / 255.0f;
        float startB = ((startInt      ) & 0xff) / 255.0f;

        // Convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        int endInt = (int) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >>  8) & 0xff) / 255.0f;
        float endB = ((endInt      ) & 0xff) / 255.0f;

        // Convert from sRGB to linear
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // Interpolate
        float a = MotionUtils.lerp(startA, endA, fraction);
        float r = MotionUtils.lerp(startR, endR, fraction);
        float g = MotionUtils.lerp(startG, endG, fraction);
        float b = MotionUtils.lerp(startB, endB, fraction);

        // Convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0/2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0/2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0/2.2) * 255.0f;

        // If a blended colour value is 0.5, it becomes 0.5^(1/2.2)*255, about 186 after rounding,
        // rather than 128.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
