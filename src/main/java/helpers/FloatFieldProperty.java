/*
 * Animation Property that reads and writes the public value field of an AnimatedValueHolder, so an
 * animator can drive it; any other target throws ClassCastException.
 */
package helpers;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatFieldProperty extends Property {
    public FloatFieldProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public Object get(Object obj) {
        return ((AnimatedValueHolder) obj).value;
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((AnimatedValueHolder) obj).value = (Float) obj2;
    }
}
