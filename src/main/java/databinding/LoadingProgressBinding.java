/*
 * Binds the loading_progress layout, whose root is a LinearLayout, to five child views. inflate
 * builds the layout and passes its root to bind. bind looks up cancel_button, container, divider,
 * image_view and progress_indicator in that order, and throws a NullPointerException naming the
 * first one not found. The constructor is private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveno.common.R;

/** View binding of com.solveno.common layout loading_progress (LoadingProgressDialog). */
public final class LoadingProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * Private: instances come only from bind, after each view has been found.
     */
    private LoadingProgressBinding(LinearLayout rootView, TextView cancelButton, LinearLayout container, View divider,
            ImageView imageView, ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.container = container;
        this.divider = divider;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's root. Adding it to the
        // parent happens afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. When a nested check fails, control falls through to
        // the throw with that id still set, for example R.id.divider if the divider is absent.
        int id = R.id.cancel_button;
        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.image_view;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.progress_indicator;
                        ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
                        if (progressIndicator != null) {
                            // The root must be a LinearLayout, or this cast fails with
                            // ClassCastException.
                            return new LoadingProgressBinding((LinearLayout) rootView, cancelButton, container, divider,
                                    imageView, progressIndicator);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
