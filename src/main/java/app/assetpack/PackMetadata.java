/*
 * Declares abstract getters for a version number, a pack name and a path.
 */
package app.assetpack;

public abstract class PackMetadata {
    public abstract int getVersion();
    public abstract String getPackName();
    public abstract String getPath();
}
