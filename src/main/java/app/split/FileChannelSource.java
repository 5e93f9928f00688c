/*
 * Feeds a window of a file channel, starting at a fixed base offset, into several message digests
 * in one pass, so each digest sees the same bytes.
 */
package app.split;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelSource implements DigestUpdater {
    public final FileChannel channel;
    public final long length;
    public final long offset;

    public FileChannelSource(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException {
        // The offset is relative to the window start; the region is mapped read-only once and
        // loaded into memory for all digests.
        MappedByteBuffer buffer = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + offset, length);
        buffer.load();
        for (MessageDigest messageDigest : digests) {
            ((Buffer) buffer).position(0);
            messageDigest.update(buffer);
        }
    }

    @Override
    public final long getTotalSize() {
        return this.length;
    }
}
