/*
 * Binds the feed_back_screen layout to six typed child views. inflate builds the layout and passes
 * its root to bind. bind looks up the ids one at a time and keeps each view in a public final
 * field. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveno.common.R;

/** View binding of com.solveno.common layout feed_back_screen (FeedBackWebViewFragment). */
public final class FeedBackScreenBinding implements ViewBinding {
    /**
     * The View given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ImageView backButton;

    public final ProgressBar progressBar;

    public final TextView mailButton;

    public final TextView titleView;

    public final ConstraintLayout rootContainer;

    public final WebView webView;

    public FeedBackScreenBinding(ConstraintLayout rootView, ImageView backButton, ProgressBar progressBar,
            TextView mailButton, TextView titleView, ConstraintLayout rootContainer, WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.mailButton = mailButton;
        this.titleView = titleView;
        this.rootContainer = rootContainer;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, because inflate would otherwise
     * return the parent while bind needs the layout's own root. The root is then added to the
     * parent by hand when attachToParent is set, so a non-null parent is needed in that case.
     */
    public static FeedBackScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_back_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedBackScreenBinding bind(View rootView) {
        // id always holds the last id looked up, and the nested checks stop at the first null.
        // When they fall through, the code below reports the id that was being checked.
        int id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.mailButton;
                TextView mailButton = ViewBindings.findChildViewById(rootView, id);
                if (mailButton != null) {
                    id = R.id.titleView;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = R.id.rootContainer;
                        ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
                        if (rootContainer != null) {
                            id = R.id.web_view;
                            WebView webView = ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                return new FeedBackScreenBinding((ConstraintLayout) rootView, backButton, progressBar,
                                        mailButton, titleView, rootContainer, webView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name; for example, a missing progress bar
        // leaves id = R.id.progressBar and the message ends in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
