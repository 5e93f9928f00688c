/*
 * Binds the confirm_dialog layout, whose root is a LinearLayout. bind looks up divider2 (a plain
 * View), then the negative and positive buttons. It builds the binding only when all three are
 * found, and otherwise throws with the name of the first missing id. inflate inflates the layout
 * and passes the result to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveno.common.R;

/** View binding of com.solveno.common layout confirm_dialog (ConfirmDialog). */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as View, so no widget-specific calls are available through it.
     */
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView positiveButton;

    private ConfirmDialogBinding(LinearLayout rootView, View divider2, TextView negativeButton, TextView positiveButton) {
        this.rootView = rootView;
        this.divider2 = divider2;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached to keep the parent's layout params, then added only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the failure path reports the one that failed. If
        // divider2 and negative_button exist but positive_button does not, id is
        // R.id.positive_button.
        int id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 != null) {
            id = R.id.negative_button;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton != null) {
                id = R.id.positive_button;
                TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
                if (positiveButton != null) {
                    return new ConfirmDialogBinding((LinearLayout) rootView, divider2, negativeButton, positiveButton);
                }
            }
        }
        // Every null lookup ends here, turning the remembered id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
