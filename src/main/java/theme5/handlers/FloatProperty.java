/*
 * Property adapter that reads and writes the value field of AnimatedValueHolder, so an animator
 * can drive that field. Targets must be AnimatedValueHolder instances and values must be Float, or
 * the casts throw ClassCastException.
 */
package theme5.handlers;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatProperty extends Property {
    public FloatProperty(Class clazz, String name) {
        super(clazz, name);
    }

    @Override
    public Object get(Object target) {
        return ((AnimatedValueHolder) target).value;
    }

    @Override
    public void set(Object target, Object value) {
        ((AnimatedValueHolder) target).value = (Float) value;
    }
}
