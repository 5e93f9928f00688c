/*
 * Generic provider interface whose get returns a value of type T.
 */
package app.split;

public interface Provider<T> {
    T get();
}
