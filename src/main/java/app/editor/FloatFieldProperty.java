/*
 * Adapts the value field of an AnimatedValueHolder to the Property interface, so property-based
 * animations can read and write it. The target must be an AnimatedValueHolder, and set expects a
 * Float.
 */
package app.editor;

import android.util.Property;

import animation.AnimatedValueHolder;

public final class FloatFieldProperty extends Property
    {
        @Override
        public Object get(final Object o) {
            return ((AnimatedValueHolder)o).value;
        }
        
        @Override
        public void set(final Object o, final Object value) {
            ((AnimatedValueHolder)o).value = (Float)value;
        }
        
        public FloatFieldProperty(final Class clazz, final String name) {
            super(clazz, name);
        }
    }
