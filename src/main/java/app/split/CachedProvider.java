/*
 * Memoizes a Provider with double-checked locking: the first get calls the delegate once under the
 * lock and stores the result in a volatile field, and later gets return it without locking.
 */
package app.split;

/** Provider that asks its delegate once and then returns the same object (double check). */
public final class CachedProvider implements Provider, LazyValue {
    /**
     * A sentinel marks not computed yet, so a delegate that returns null is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    private volatile Provider delegate;
    private volatile Object instance = UNINITIALIZED;

    public CachedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    // The delegate is read only while instance is UNINITIALIZED, so dropping it
                    // afterwards is safe.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
