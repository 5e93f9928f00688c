package common;

import com.solveno.common.webview.WebViewActivity;

/**
 * ActivityComponentBase implements this, so the activity component can inject WebViewActivity.
 */
public interface CommonActivityInjector {
    void injectWebViewActivity(WebViewActivity activity);
}
