/*
 * Converts a raw IBinder into a typed service object for callers.
 */
package app.split;

import android.os.IBinder;

public interface BinderConverter<T> {
    T convert(IBinder iBinder);
}
