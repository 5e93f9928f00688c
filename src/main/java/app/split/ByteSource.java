/*
 * Abstract closeable byte source that reports its size and opens streams over offset-length
 * ranges.
 */
package app.split;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource implements Closeable {
    public abstract long size();

    public abstract InputStream openStream(long offset, long length) throws IOException;
}
