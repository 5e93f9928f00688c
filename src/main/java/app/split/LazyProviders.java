package app.split;

/** Wraps a provider so that its value is created once, on first use. */
public final class LazyProviders {
    private LazyProviders() {
    }

    public static LazyValue lazy(Provider provider) {
        if (provider instanceof LazyValue) {
            return (LazyValue) provider;
        }
        return new CachedProvider(provider);
    }
}
