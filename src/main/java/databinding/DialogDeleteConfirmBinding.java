/*
 * Binds the dialog_delete_confirm layout, whose root is a ConstraintLayout. bind looks up the
 * cancel button, delete button and delete text before checking any of them. It throws one fixed
 * message if any is missing and otherwise builds the binding. inflate inflates the layout and
 * hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/** View binding of layout dialog_delete_confirm (DeleteConfirmDialog). */
public final class DialogDeleteConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final TextView deleteText;

    private DialogDeleteConfirmBinding(ConstraintLayout rootView, TextView cancelButton, TextView deleteButton,
            TextView deleteText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.deleteText = deleteText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the parent's layout params. The view is added only when
        // attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
        // All three lookups run unconditionally, unlike the early-exit chains of the other
        // bindings.
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        TextView deleteButton = ViewBindings.findChildViewById(rootView, R.id.delete_button);
        TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.delete_text);
        // One combined check, so the exception names the layout but not which of the three views
        // is missing.
        if (cancelButton == null || deleteButton == null || deleteText == null) {
            throw new NullPointerException("Missing required view in dialog_delete_confirm");
        }
        return new DialogDeleteConfirmBinding((ConstraintLayout) rootView, cancelButton, deleteButton, deleteText);
    }
}
