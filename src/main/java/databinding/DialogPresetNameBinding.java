/*
 * Binds the dialog_preset_name layout, whose root is a ConstraintLayout, to four typed views: the
 * close icon, the confirm text, the name EditText and the title. bind finds all four first, then
 * throws a single layout-level message if any is missing. The root must be a ConstraintLayout to
 * pass the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/** View binding of layout dialog_preset_name (PresetNameDialog). */
public final class DialogPresetNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView confirm;
    /**
     * The only editable view in the binding; the other three are an ImageView and TextView fields.
     */
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView title;

    private DialogPresetNameBinding(ConstraintLayout rootView, ImageView close, TextView confirm, EditText editText,
            TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.editText = editText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPresetNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply. addView runs only for
        // attachToParent true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_preset_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPresetNameBinding bind(@NonNull View rootView) {
        // Every lookup runs even after an earlier one returns null, since the check comes
        // afterwards.
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        // A single check covers all four, so the message cannot say which one was missing.
        if (close == null || confirm == null || editText == null || title == null) {
            throw new NullPointerException("Missing required view in dialog_preset_name");
        }
        return new DialogPresetNameBinding((ConstraintLayout) rootView, close, confirm, editText, title);
    }
}
