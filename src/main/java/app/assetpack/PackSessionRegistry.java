package app.assetpack;

import java.util.HashMap;
import java.util.Map;

/** Pack name of each running asset-pack session, by session id. */
public final class PackSessionRegistry {
    private final Map<Integer, String> sessions = new HashMap<>();

    public synchronized void put(int sessionId, String pack) {
        sessions.put(sessionId, pack);
    }

    public synchronized String get(int sessionId) {
        return sessions.get(sessionId);
    }
}
