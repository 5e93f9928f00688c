/*
 * Holds one ZIP entry record for AbstractZipEntry's getters: name, size, compression method,
 * partial and end-of-archive flags, and raw header bytes. equals and hashCode cover all six fields
 * and compare the header bytes by content, and toString prints them element by element.
 */
package app.assetpack;

import java.util.Arrays;

public final class ZipEntry extends AbstractZipEntry {

    public final String name;
    public final long size;
    public final int compressionMethod;
    public final boolean isPartial;
    public final boolean isEndOfArchive;
    public final byte[] headerBytes;

    public ZipEntry(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes){
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        // The array is stored as given, not copied, so later changes to it change equals, hashCode
        // and getHeaderBytes results.
        this.headerBytes = headerBytes;

    }

    @Override
    public int getCompressionMethod() {
        return compressionMethod;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEndOfArchive() {
        return isEndOfArchive;
    }

    @Override
    public boolean isPartial() {
        return isPartial;
    }

    @Override
    public byte[] getHeaderBytes() {
        return headerBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractZipEntry) {
            AbstractZipEntry that = (AbstractZipEntry) o;
            // Any AbstractZipEntry can be equal, not only a ZipEntry; for another subclass the
            // header bytes come from getHeaderBytes, and a null name matches only a null name.
            return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                 && (this.size == that.getSize())
                 && (this.compressionMethod == that.getCompressionMethod())
                 && (this.isPartial == that.isPartial())
                 && (this.isEndOfArchive == that.isEndOfArchive())
                 && java.util.Arrays.equals(this.headerBytes, (that instanceof ZipEntry) ? ((ZipEntry) that).headerBytes : that.getHeaderBytes());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        // The long size is folded into the int hash; the compound assignment keeps the low 32
        // bits, so size 0x100000002 gives 1 ^ 0x100000002 and contributes 3.
        h$ ^= (size >>> 32) ^ size;
        h$ *= 1000003;
        h$ ^= compressionMethod;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= isPartial ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isEndOfArchive ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= java.util.Arrays.hashCode(headerBytes);
        return h$;
    }

    @Override
    public final String toString() {
        return "ZipEntry{"
             + "name=" + name + ", "
             + "size=" + size + ", "
             + "compressionMethod=" + compressionMethod + ", "
             + "isPartial=" + isPartial + ", "
             + "isEndOfArchive=" + isEndOfArchive + ", "
             + "headerBytes=" + java.util.Arrays.toString(headerBytes)
             + "}";
    }
}
