package app.assetpack;

/** Where an installed pack is: storage method (0 = files), its folder and its assets folder. */
public final class PackLocation {
    private final int packStorageMethod;
    private final String path;
    private final String assetsPath;

    public PackLocation(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    public int packStorageMethod() {
        return packStorageMethod;
    }

    public String path() {
        return path;
    }

    public String assetsPath() {
        return assetsPath;
    }
}
