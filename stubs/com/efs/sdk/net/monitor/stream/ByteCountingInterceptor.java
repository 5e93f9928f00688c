/*
 * Stand-in for the Umeng APM (efs) SDK's network stream monitor (the SDK is not served): the
 * StreamInterceptor the SDK installs. Each wrapped stream counts the bytes read through it; when
 * the stream is closed the count is kept under its trace id (no network).
 */
package com.efs.sdk.net.monitor.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ByteCountingInterceptor implements StreamInterceptor {
    private final Map<String, Long> bytesByTrace = new LinkedHashMap<>();
    private Callback callback;
    private Config config;

    @Override
    public InputStream wrapStream(String traceId, String method, String url, InputStream stream) {
        return new FilterInputStream(stream) {
            private long count;

            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    count++;
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int n = super.read(buffer, offset, length);
                if (n > 0) {
                    count += n;
                }
                return n;
            }

            @Override
            public long skip(long n) throws IOException {
                long skipped = super.skip(n);
                count += skipped;
                return skipped;
            }

            @Override
            public void close() throws IOException {
                super.close();
                synchronized (ByteCountingInterceptor.this) {
                    bytesByTrace.merge(traceId, count, Long::sum);
                }
            }
        };
    }

    /** Bytes read through the closed streams of traceId (0 if none). */
    public synchronized long bytesRead(String traceId) {
        Long bytes = bytesByTrace.get(traceId);
        return bytes == null ? 0 : bytes;
    }

    @Override
    public String getKey() {
        return config != null ? config.getName() : "stream";
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setConfig(Config config) {
        this.config = config;
    }

    @Override
    public synchronized void reset() {
        bytesByTrace.clear();
    }
}
