/*
 * Checks that reading a window inside a slice gives the SHA-256 of the bytes at the summed offset.
 * It is read two ways: through a stream over an in-memory source, and through digests fed from a
 * file channel. With the slice starting at 10 and the read at 5 for 20 bytes, both must cover
 * bytes 15 to 34.
 */
package app.split;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

public class SlicedByteSourceTest {
    private final byte[] bytes = new byte[256];

    {
        for (int i = 0; i < bytes.length; i++) {
            // Since 7 is odd, i * 7 modulo 256 yields each byte value exactly once, so a read at
            // the wrong offset gives other bytes and another digest.
            bytes[i] = (byte) (i * 7);
        }
    }

    private final ByteSource whole = new ByteSource() {
        @Override
        public long size() {
            return bytes.length;
        }

        @Override
        public InputStream openStream(long offset, long length) {
            return new ByteArrayInputStream(bytes, (int) offset, (int) length);
        }

        @Override
        public void close() {
        }
    };

    @Test
    public void slicedDigestEqualsDigestOfTheSameBytes() throws Exception {
        byte[] expected = MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(bytes, 15, 35));

        MessageDigest sliced = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new SlicedByteSource(whole, 10, 100).openStream(5, 20)) {
            byte[] buffer = new byte[64];
            for (int read; (read = in.read(buffer)) > 0; ) {
                sliced.update(buffer, 0, read);
            }
        }
        // The same 256 bytes go to a temporary file, so the channel source reads identical
        // content.
        File file = File.createTempFile("apk", ".bin");
        Files.write(file.toPath(), bytes);
        MessageDigest mapped = MessageDigest.getInstance("SHA-256");
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            new FileChannelSource(raf.getChannel(), 10, 100).updateDigests(new MessageDigest[]{mapped}, 5, 20);
        }

        assertArrayEquals(expected, sliced.digest());
        assertArrayEquals(expected, mapped.digest());
    }
}
