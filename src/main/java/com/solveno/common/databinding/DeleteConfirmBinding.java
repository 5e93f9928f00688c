/*
 * Binds the delete_confirm layout to typed fields. bind checks for four children in order: back
 * button, content text, title and an inner ConstraintLayout. The inner ConstraintLayout is a
 * separate view from the root, which must itself be a ConstraintLayout. If any child is missing,
 * bind throws, naming the first id that failed. Any other root type fails the cast.
 */
package com.solveno.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveno.common.R;

/** View binding of com.solveno.common layout delete_confirm (TextFragment). */
public final class DeleteConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootContainer;

    public DeleteConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView contentView, @NonNull TextView title, @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentView = contentView;
        this.title = title;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent's layout params apply. It is added to
        // parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteConfirmBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup. If title is missing after backButton and
        // contentView are found, the message names R.id.title.
        int id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.rootContainer;
                    ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
                    if (rootContainer != null) {
                        return new DeleteConfirmBinding((ConstraintLayout) rootView, backButton, contentView, title,
                                rootContainer);
                    }
                }
            }
        }
        // Every failed lookup falls through to here with id still set to the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
