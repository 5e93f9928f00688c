/*
 * A local-testing session whose status and errorCode are public and set directly by
 * LocalSplitInstaller. toBundle snapshots them for the registry's listeners.
 */
package app.install;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** A local-testing install session: id, status and modules, as a session-state Bundle. */
public final class InstallSession {
    private final int sessionId;
    private final List<String> moduleNames;
    public int status;
    public int errorCode;

    public InstallSession(int sessionId, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.moduleNames = moduleNames;
    }

    public int getSessionId() {
        return sessionId;
    }

    public Bundle toBundle() {
        Bundle state = new Bundle();
        state.putInt("session_id", sessionId);
        state.putInt("status", status);
        state.putInt("error_code", errorCode);
        // The module names are copied into a new ArrayList, so later changes to moduleNames do not
        // alter a Bundle already built.
        state.putStringArrayList("module_names", new ArrayList<>(moduleNames));
        return state;
    }
}
