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

/**
 * View binding of layout dialog_delete_confirm (DeleteConfirmDialog): confirmButton is
 * delete_button, messageView is delete_text.
 */
public final class DeleteConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView messageView;

    private DeleteConfirmBinding(ConstraintLayout rootView, TextView cancelButton, TextView confirmButton,
            TextView messageView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteConfirmBinding bind(@NonNull View rootView) {
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        TextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.delete_button);
        TextView messageView = ViewBindings.findChildViewById(rootView, R.id.delete_text);
        if (cancelButton == null || confirmButton == null || messageView == null) {
            throw new NullPointerException("Missing required view in dialog_delete_confirm");
        }
        return new DeleteConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton, messageView);
    }
}
