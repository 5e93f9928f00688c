/*
 * Binds the preset_name layout, a LinearLayout root, to typed fields. bind looks up the button,
 * content, footer and title text views in that order. It returns a binding only when all four
 * exist, and otherwise throws with the name of the first id it could not find. inflate inflates
 * the layout and then delegates to bind.
 */
package com.solveno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveno.common.R;

/** View binding of com.solveno.common layout preset_name (PrivacyDialog). */
public final class PresetNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView button;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView title;

    private PresetNameBinding(LinearLayout rootView, TextView button, TextView content, TextView footer, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.footer = footer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresetNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params. The explicit addView
        // runs only for attachToParent true, and then parent must not be null.
        View root = inflater.inflate(R.layout.preset_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresetNameBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the failure message matches it. If button and content
        // exist but footer does not, id is R.id.footer when control reaches the throw.
        int id = R.id.button;
        TextView button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.footer;
                TextView footer = ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new PresetNameBinding((LinearLayout) rootView, button, content, footer, title);
                    }
                }
            }
        }
        // The resource name of the missing id becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
