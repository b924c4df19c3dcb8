/*
 * Exposes AnimatedValueHolder's public value field as an android.util.Property, so property-based
 * animators can read and write it by name.
 */
package app.editor.listeners;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatFieldProperty extends Property<AnimatedValueHolder, Float> {
    @Override
    public Float get(AnimatedValueHolder animatedValueHolder) {
        return animatedValueHolder.value;
    }

    @Override
    public void set(AnimatedValueHolder animatedValueHolder, Float f) {
        animatedValueHolder.value = f;
    }

    /**
     * cls and str go to Property as the value type and the property name.
     */
    public FloatFieldProperty(Class cls, String str) {
        super(cls, str);
    }
}
