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
public final class PresetNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView cancelIcon;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView titleText;

    private PresetNameBinding(ConstraintLayout rootView, ImageView cancelIcon, TextView confirm, EditText editText,
            TextView titleText) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.confirm = confirm;
        this.editText = editText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresetNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_preset_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresetNameBinding bind(@NonNull View rootView) {
        ImageView cancelIcon = ViewBindings.findChildViewById(rootView, R.id.close);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
        if (cancelIcon == null || confirm == null || editText == null || titleText == null) {
            throw new NullPointerException("Missing required view in dialog_preset_name");
        }
        return new PresetNameBinding((ConstraintLayout) rootView, cancelIcon, confirm, editText, titleText);
    }
}
