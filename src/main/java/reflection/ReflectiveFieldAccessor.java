/*
 * Wraps a reflected Field so callers read and write it without checked reflection exceptions. The
 * constructor rejects a field of the wrong type and calls setAccessible. getValue and setValue
 * pass null as the receiver when kind is 0 and owner for any other kind. They wrap
 * IllegalAccessException in ReflectionException.
 */
package reflection;

import java.lang.reflect.Field;

/**
 * Reads and writes one field by reflection, after checking that the field's type is
 * expectedType. kind 1 is an instance field of owner, kind 0 a static field.
 */
public class ReflectiveFieldAccessor {
    public final Object owner;
    public final Field field;
    public final int kind;

    public ReflectiveFieldAccessor(Object owner, Field field, Class<?> expectedType, int kind) {
        // expectedType must be the field's type or a supertype of it. An ArrayList field passes
        // for List, but a List field fails for ArrayList.
        if (!expectedType.isAssignableFrom(field.getType())) {
            throw new com.google.android.play.core.internal.ReflectionException(String.format("Field %s has type %s, expected %s",
                    field.getName(), field.getType().getName(), expectedType.getName()), null);
        }
        field.setAccessible(true);
        this.owner = owner;
        this.field = field;
        this.kind = kind;
    }

    public Object getValue() {
        try {
            return field.get(kind == 0 ? null : owner);
        } catch (IllegalAccessException e) {
            throw new com.google.android.play.core.internal.ReflectionException(String.format("Failed to get value of field %s", field.getName()), e);
        }
    }

    public void setValue(Object value) {
        try {
            field.set(kind == 0 ? null : owner, value);
        } catch (IllegalAccessException e) {
            throw new com.google.android.play.core.internal.ReflectionException(String.format("Failed to set value of field %s", field.getName()), e);
        }
    }
}
