/*
 * Reads a 1000-byte stream wrapped by the interceptor, used through its StreamInterceptor
 * interface. Checks that the count for id "t1" totals every byte and drops to 0 after reset.
 */
package com.efs.sdk.net.monitor.stream;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StreamInterceptorTest {
    @Test
    public void interceptorCountsTheBytesRead() throws Exception {
        ByteCountingInterceptor interceptor = new ByteCountingInterceptor();
        StreamInterceptor asSdk = interceptor;

        try (InputStream in = asSdk.wrapStream("t1", "GET", "https://example.invalid/a", new ByteArrayInputStream(new byte[1000]))) {
            // One single-byte read, then 300-byte blocks (1 + 300 + 300 + 300 + 99), so both read
            // paths must add to the count.
            in.read();
            byte[] buffer = new byte[300];
            while (in.read(buffer) > 0) {
            }
        }

        assertEquals(1000, interceptor.bytesRead("t1"));
        asSdk.reset();
        assertEquals(0, interceptor.bytesRead("t1"));
    }
}
