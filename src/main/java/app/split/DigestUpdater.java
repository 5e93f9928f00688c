/*
 * Feeds a byte range of some content into a set of message digests and reports the content's total
 * size.
 */
package app.split;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;
    long getTotalSize();
}
