/*
 * Binds the activity_webview layout, whose root FrameLayout is itself the container. bind does no
 * child lookups: it checks for null, casts, and stores the same view in both fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.solveno.common.R;

/** View binding of com.solveno.common layout activity_webview (WebViewActivity). */
public final class ActivityWebviewBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Always the same object as rootView.
     */
    public final FrameLayout container;

    private ActivityWebviewBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        // Shorthand with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent's layout params apply. addView runs only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new ActivityWebviewBinding(container, container);
    }
}
