package com.google.android.play.core.internal;

/** Unchecked failure of a reflective step of SplitCompat. */
public final class ReflectionException extends RuntimeException {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
