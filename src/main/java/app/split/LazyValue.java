package app.split;

/** A value computed on first get and kept (dagger.Lazy shape). */
public interface LazyValue<T> {
    T get();
}
