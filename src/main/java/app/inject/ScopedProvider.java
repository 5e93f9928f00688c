package app.inject;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(Provider<T> delegate) {
    this.provider = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object result = instance;
    // A null result is cached as well, because only the UNINITIALIZED sentinel means "not yet
    // created"; once set, the volatile read returns without taking the lock.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If provider.get() called back into this get(), the inner call has already stored an
          // instance, and the outer result must be that same object or this throws.
          reentrantCheck(instance, result);
          instance = result;

          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /** Throws if the provider creates a new value different than the one already initialized */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    // Only a value other than the sentinel counts as reentrant; identity comparison is used, so an
    // equal but distinct object still fails.
    boolean isReentrant = currentInstance != UNINITIALIZED;
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }

    return newInstance;
  }
}
