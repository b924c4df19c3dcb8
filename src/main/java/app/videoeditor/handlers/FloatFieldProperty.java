package app.videoeditor.handlers;

import android.util.Property;

import animation.AnimatedValueHolder;

/**
 * Exposes value as a Property so an animator can drive it without reflection.
 */
public final class FloatFieldProperty extends Property<AnimatedValueHolder, Float> {
    public FloatFieldProperty(Class<Float> cls, String name) {
        super(cls, name);
    }

    @Override
    public void set(AnimatedValueHolder object, Float value) {
        // Unboxing means a null value throws.
        object.value = value.floatValue();
    }

    @Override
    public Float get(AnimatedValueHolder object) {
        return Float.valueOf(object.value);
    }
}
