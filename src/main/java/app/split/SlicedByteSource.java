/*
 * Read-only view over a sub-range of another ByteSource. The start and end are clamped to the
 * range from 0 to the source's size, and streams opened on the slice are moved into the parent's
 * coordinates and cut off at end. close does nothing, so the parent stays open.
 */
package app.split;

import java.io.IOException;
import java.io.InputStream;

public final class SlicedByteSource extends ByteSource {
    public final long end;
    public final ByteSource source;
    public final long start;

    public SlicedByteSource(ByteSource source, long offset, long length) {
        this.source = source;
        this.start = clampOffset(offset);
        // A length reaching past the source is cut at its size: with size 100, offset 90 and
        // length 50, end is 100 and size() is 10.
        this.end = clampOffset(this.start + length);
    }

    @Override
    public final InputStream openStream(long index, long size) throws IOException {
        index = clampOffset(this.start + index);
        // Example: with start 10 and end 60, openStream(45, 30) gives index 55 and size min(85,
        // 60) = 60, so the parent is asked for 5 bytes at 55.
        size = Math.min(clampOffset(size + index), this.end);
        return this.source.openStream(index, size - index);
    }

    @Override
    public final void close() throws IOException {
    }

    public final long clampOffset(long offset) {
        // Reads source.size() on each call, so the clamp follows the parent's current size.
        return offset < 0 ? 0 : offset > this.source.size() ? this.source.size() : offset;
    }

    @Override
    public final long size() {
        return this.end - this.start;
    }
}
