/*
 * Generic supplier interface whose get returns a value of type T.
 */
package app.split;

public interface Supplier<T> {
    T get();
}
