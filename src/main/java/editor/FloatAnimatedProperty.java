/*
 * Exposes the float field value of an AnimatedValueHolder as an android Property, so a property
 * animator can read and write it through get and set.
 */
package editor;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatAnimatedProperty extends Property<AnimatedValueHolder, Float> {
    public FloatAnimatedProperty(Class cls, String paramString) {
        super(cls, paramString);
    }

    @Override
    public Float get(AnimatedValueHolder paramAnimatedValueHolder) {
        float animatedValue = paramAnimatedValueHolder.value;
        return Float.valueOf(animatedValue);
    }

    @Override
    public void set(AnimatedValueHolder paramAnimatedValueHolder, Float paramFloat) {
        // A null Float throws NullPointerException here when unboxed.
        paramAnimatedValueHolder.value = paramFloat.floatValue();
    }
}
