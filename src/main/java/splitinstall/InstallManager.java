/*
 * Starts installs through the service and follows them through session-state bundles from the
 * registry. Each bundle is stored by its session id. A bundle with status 5 adds its module names
 * to the storage, so getInstalledModules then reports them along with the system's splits. Updates
 * count only from construction on, because the listener is registered in the constructor.
 */
package splitinstall;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import listeners.ListenerRegistry;
import tasks.Task;

/**
 * The app's split-install manager: installs through the Play Store's service and follows its
 * session updates; an installed session's modules are recorded in the storage.
 */
public class InstallManager {
    public final InstallService service;
    public final InstallListenerRegistry registry;
    public final InstallSessionStore sessionStore;
    public final InstallStorage storage;

    public InstallManager(InstallService service, InstallListenerRegistry registry, InstallSessionStore sessionStore, InstallStorage storage) {
        this.service = service;
        this.registry = registry;
        this.sessionStore = sessionStore;
        this.storage = storage;
        // All four fields are assigned above, so onStateUpdate finds them set even if an update
        // arrives at once.
        registry.register(this::onStateUpdate);
    }

    public Task<Integer> startInstall(List<String> moduleNames) {
        return service.startInstall(moduleNames);
    }

    public Set<String> getInstalledModules() {
        return storage.getInstalledModules();
    }

    public void registerListener(ListenerRegistry.Listener listener) {
        registry.register(listener);
    }

    public void unregisterListener(ListenerRegistry.Listener listener) {
        registry.unregister(listener);
    }

    /** Status 5 is INSTALLED. */
    private void onStateUpdate(Bundle state) {
        sessionStore.put(state);
        // A status-5 bundle without module_names is still stored in sessionStore but adds nothing
        // to storage.
        if (state.getInt("status") == 5 && state.getStringArrayList("module_names") != null) {
            storage.addInstalledModules(state.getStringArrayList("module_names"));
        }
    }
}
