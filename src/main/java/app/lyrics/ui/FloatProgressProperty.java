/*
 * Exposes the float value of an AnimatedValueHolder as an android.util.Property, so animators can
 * read and write it; get boxes the float, and set unboxes it, throwing ClassCastException for a
 * non-Float value.
 */
package app.lyrics.ui;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatProgressProperty extends Property {
    public FloatProgressProperty(Class cls, String s) {
        super(cls, s);
    }

    public final Object get(Object obj) {
        return Float.valueOf(((AnimatedValueHolder) obj).value);
    }

    public final void set(Object obj, Object obj1) {
        AnimatedValueHolder animatedvalueholder = (AnimatedValueHolder) obj;
        float f = ((Float) obj1).floatValue();
        animatedvalueholder.value = f;
    }
}
