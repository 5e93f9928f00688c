/*
 * Maps each pack name to its last status under the instance lock. A later put replaces the old
 * status, and get returns null for a pack that was never put.
 */
package app.assetpack;

import java.util.HashMap;
import java.util.Map;

/** Last known status of each pack. */
public final class PackStatusCache {
    private final Map<String, Integer> statuses = new HashMap<>();

    public synchronized void put(String pack, int status) {
        statuses.put(pack, status);
    }

    public synchronized Integer get(String pack) {
        return statuses.get(pack);
    }
}
