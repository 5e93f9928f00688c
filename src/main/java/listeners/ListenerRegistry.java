package listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds state-update listeners and keeps a broadcast receiver for the Play Store's updates
 * registered while the registry is active and has listeners. Synchronize on the registry when
 * changing active and refreshing.
 */
public abstract class ListenerRegistry {
    /** A session state (Bundle with session_id, status, error_code, module_names). */
    public interface Listener {
        void onStateUpdate(Bundle state);
    }

    public boolean active;
    protected final Context context;
    private final String action;
    private final Set<Listener> listeners = new LinkedHashSet<>();
    private BroadcastReceiver receiver;

    protected ListenerRegistry(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    public final synchronized void register(Listener listener) {
        listeners.add(listener);
        refresh();
    }

    public final synchronized void unregister(Listener listener) {
        listeners.remove(listener);
        refresh();
    }

    /** Registers the receiver when active with listeners, else unregisters it. */
    public final synchronized void refresh() {
        if (active && !listeners.isEmpty()) {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        Bundle state = intent.getBundleExtra("session_state");
                        if (state != null) {
                            notifyListeners(state);
                        }
                    }
                };
                IntentFilter filter = new IntentFilter(action);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            }
        } else if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final void notifyListeners(Bundle state) {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onStateUpdate(state);
        }
    }
}
