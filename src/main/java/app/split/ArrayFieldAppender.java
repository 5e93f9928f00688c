/*
 * Grows an array-typed field on an owner object by building a new array with the old elements plus
 * a collection's elements, then writing it back through the reflective accessor base. Both methods
 * follow the same steps: read the current value, size a fresh array by the field's declared
 * component type, copy, then replace the field. A null field value is treated as an empty array.
 */
package app.split;

import reflection.ReflectiveFieldAccessor;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

public final class ArrayFieldAppender<T> extends ReflectiveFieldAccessor {
    public ArrayFieldAppender(Object owner, Field field, Class<T> paramType) {
        // Array.newInstance(paramType, 0).getClass() turns the element class into its array class,
        // e.g. String gives String[].class.
        super(owner, field, Array.newInstance(paramType, 0).getClass(), 1);
    }

    public final void appendAll(Collection<T> objectsToAppend) {
        Object[] current = (Object[]) getValue();

        int currentIndex = current != null ? current.length : 0;

        // The element type comes from the field's declared type rather than T, so the new array
        // can be stored back into that field.
        Object[] combined = (Object[])Array.newInstance(field.getType().getComponentType(), currentIndex + objectsToAppend.size());

        if (current != null)
            System.arraycopy(current, 0, combined, 0, current.length);

        for (T object : objectsToAppend)
            combined[currentIndex++] = object;

        setValue(combined);
    }

    public final void prependAll(Collection<T> objectsToPrepend) {
        Object[] current = (Object[]) getValue();

        int currentLength = current == null ? 0 : current.length;

        Object[] combined = (Object[])Array.newInstance(field.getType().getComponentType(), currentLength + objectsToPrepend.size());

        if (current != null)
            System.arraycopy(current, 0, combined, objectsToPrepend.size(), current.length);

        int i = 0;
        for (T object : objectsToPrepend)
            combined[i++] = object;

        setValue(combined);
    }
}
