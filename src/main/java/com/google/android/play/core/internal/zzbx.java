package com.google.android.play.core.internal;

/** Unchecked failure of a reflective step of SplitCompat (R8 name kept). */
public final class zzbx extends RuntimeException {
    public zzbx(String message, Throwable cause) {
        super(message, cause);
    }
}
