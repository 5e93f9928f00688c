package app.assetpack;

/** Bytes transferred so far per pack (the progress the coordinator reports). */
public final class PackProgressTracker {
    private final java.util.Map<String, Long> bytes = new java.util.HashMap<>();

    public synchronized void add(String pack, long transferred) {
        Long before = bytes.get(pack);
        bytes.put(pack, (before == null ? 0 : before) + transferred);
    }

    public synchronized long get(String pack) {
        Long value = bytes.get(pack);
        return value == null ? 0 : value;
    }
}
