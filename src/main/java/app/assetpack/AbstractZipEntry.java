package app.assetpack;

/** An entry of a pack slice archive. */
public abstract class AbstractZipEntry {
    public abstract int getCompressionMethod();

    public abstract long getSize();

    public abstract String getName();

    public abstract boolean isEndOfArchive();

    public abstract boolean isPartial();

    public abstract byte[] getHeaderBytes();
}
