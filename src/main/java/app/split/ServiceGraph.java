/*
 * Wires a graph of providers for an install component and hands out the root through get. Every
 * provider built in the constructor, except base and sharedDependent, is wrapped in a
 * CachedProvider unless it already is one. Wrapped nodes such as third and shared are then passed
 * as the same wrapper instance to more than one consumer. The no-argument constructor leaves
 * provider null, and get throws until it is assigned.
 */
package app.split;

import app.assetpack.ServiceFactory;
import app.assetpack.ProviderFactory;
import app.assetpack.JoinProvider;
import app.assetpack.ProviderSwitch;
import app.di.ComponentFactory;
import app.install.BaseProvider;
import app.install.ExtraProvider;
import app.install.InstallComponent;
import app.local.LocalInstallerProvider;

public final class ServiceGraph implements Provider {
    public Provider provider;

    public ServiceGraph(InstallComponent component) {
        BaseProvider base = new BaseProvider(component);
        Provider switched = new ProviderSwitch(base, 4);
        // The instanceof guard stops a provider that is already a CachedProvider from being
        // wrapped a second time.
        Provider first = switched instanceof CachedProvider ? switched : new CachedProvider(switched);
        Provider extra = new ExtraProvider(component);
        Provider second = extra instanceof CachedProvider ? extra : new CachedProvider(extra);
        Provider third = new ProviderFactory(base, 5);
        if (!(third instanceof CachedProvider)) {
            third = new CachedProvider(third);
        }
        Provider dependent = new ProviderFactory(base, 4);
        Provider fourth = dependent instanceof CachedProvider ? dependent : new CachedProvider(dependent);
        Provider composite = new ServiceFactory(first, second, third, fourth, 3);
        if (!(composite instanceof CachedProvider)) {
            composite = new CachedProvider(composite);
        }
        // shared feeds sharedDependent, the installer and the joined provider, so all three use
        // this one wrapper.
        Provider shared = new ProviderSwitch(base, 3);
        if (!(shared instanceof CachedProvider)) {
            shared = new CachedProvider(shared);
        }
        ProviderFactory sharedDependent = new ProviderFactory(shared, 3);
        // The installer reuses the wrapped third provider that also feeds composite, along with
        // shared, instead of building new ones.
        Provider installer = new LocalInstallerProvider(base, shared, third, sharedDependent);
        Provider cachedInstaller = !(installer instanceof CachedProvider) ? new CachedProvider(installer) : installer;
        Provider joined = new JoinProvider(composite, cachedInstaller, shared, 1);
        Provider cachedJoined = !(joined instanceof CachedProvider) ? new CachedProvider(joined) : joined;
        Provider root = new ComponentFactory(component, cachedJoined, 3);
        // The wrapped root is the only provider get reads.
        this.provider = !(root instanceof CachedProvider) ? new CachedProvider(root) : root;
    }

    @Override
    public Object get() {
        Provider provider = this.provider;
        // provider is null only after the no-argument constructor, until something assigns it.
        if (provider != null) {
            return provider.get();
        }
        throw new IllegalStateException();
    }

    public ServiceGraph() {
    }
}
