package com.google.android.play.core.internal;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection and context helpers of SplitCompat. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The application context, or context itself when it has none. */
    public static Context applicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }

    /** Method name(parameterTypes) of cls or of a superclass, made accessible. */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // Try the superclass.
            }
        }
        throw new ReflectionException(String.format("Method %s not found on type %s", name, cls), null);
    }

    /** Field name of cls or of a superclass, made accessible. */
    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Try the superclass.
            }
        }
        throw new ReflectionException(String.format("Field %s not found on type %s", name, cls), null);
    }
}
