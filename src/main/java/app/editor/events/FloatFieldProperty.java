/*
 * Property adapter that lets property animators read and write the float field value on an
 * AnimatedValueHolder.
 */
package app.editor.events;

import animation.AnimatedValueHolder;

public final class FloatFieldProperty extends android.util.Property<AnimatedValueHolder, Float> {
    public FloatFieldProperty(Class<Float> cls, String str) {
        super(cls, str);
    }

    @Override
    public Float get(AnimatedValueHolder animatedValueHolder) {
        return animatedValueHolder.value;
    }

    @Override
    public void set(AnimatedValueHolder animatedValueHolder, Float f) {
        // A null Float would throw here when it is unboxed.
        animatedValueHolder.value = f.floatValue();
    }
}
