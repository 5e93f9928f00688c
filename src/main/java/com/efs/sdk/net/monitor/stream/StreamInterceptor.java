/*
 * Declares a contract that wraps an input stream given a trace id, method and URL, with a key, a
 * settable callback and config, and a reset; the nested interfaces expose names, a code, and a
 * URL, token and body.
 */
package com.efs.sdk.net.monitor.stream;

import java.io.InputStream;

public interface StreamInterceptor {

  interface Callback extends Info {
  }

  interface Config extends Named {
    String getUrl();

    String getToken();

    byte[] getBody();
  }

  interface Named {
    String getName();
  }

  interface Info {
    String getName();

    int getCode();
  }

  InputStream wrapStream(String traceId, String method, String url, InputStream stream);

  String getKey();

  void setCallback(Callback callback);

  void setConfig(Config config);

  void reset();
}
