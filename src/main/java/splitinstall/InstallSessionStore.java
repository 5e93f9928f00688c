package splitinstall;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Latest known state of each split-install session of this process, by session id. */
public final class InstallSessionStore {
    public final Context context;
    private final Map<Integer, Bundle> states = new HashMap<>();

    public InstallSessionStore(Context context) {
        this.context = context;
    }

    public synchronized void put(Bundle state) {
        states.put(state.getInt("session_id"), state);
    }

    public synchronized Bundle get(int sessionId) {
        return states.get(sessionId);
    }
}
