package common;

import com.solveno.common.webview.FeedBackWebViewFragment;

/**
 * The fragment component must implement this, because Hilt_FeedBackWebViewFragment casts to it.
 */
public interface FeedBackWebViewFragment_GeneratedInjector {
    void injectFeedBackWebViewFragment(FeedBackWebViewFragment feedBackWebViewFragment);
}
