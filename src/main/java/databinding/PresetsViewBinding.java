/*
 * Binds the widget_presets_list_view layout to its back icon, check and edit buttons, recycler
 * view and title. bind looks up all five ids and throws a NullPointerException if any is missing.
 * Otherwise it wraps the root, which must be a ConstraintLayout. inflate builds the layout
 * detached and may add it to a parent before binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/** View binding of layout widget_presets_list_view (PresetsView). */
public final class PresetsViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView checkButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind.
     */
    private PresetsViewBinding(ConstraintLayout rootView, ImageView backIcon, ImageView checkButton,
            ImageView editButton, RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.checkButton = checkButton;
        this.editButton = editButton;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresetsViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.widget_presets_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresetsViewBinding bind(@NonNull View rootView) {
        // All five lookups run before any check, so the error message names only the layout and
        // not the id that was absent.
        ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.back_icon);
        ImageView checkButton = ViewBindings.findChildViewById(rootView, R.id.check_button);
        ImageView editButton = ViewBindings.findChildViewById(rootView, R.id.edit_button);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (backIcon == null || checkButton == null || editButton == null || recyclerView == null || title == null) {
            throw new NullPointerException("Missing required view in widget_presets_list_view");
        }
        return new PresetsViewBinding((ConstraintLayout) rootView, backIcon, checkButton, editButton, recyclerView,
                title);
    }
}
