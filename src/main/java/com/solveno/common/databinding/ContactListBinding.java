/*
 * Binds the contact_list layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up the close, email and qq text views in turn, and builds the binding only when
 * all three are found. Otherwise it throws, naming the first missing id. The root view must be a
 * LinearLayout, as the cast in bind requires.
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

/** View binding of com.solveno.common layout contact_list (ContactListDialog). */
public final class ContactListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView qqText;

    private ContactListBinding(LinearLayout rootView, TextView closeButton, TextView emailText, TextView qqText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.emailText = emailText;
        this.qqText = qqText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent's layout params still apply, then adds
        // the view only when asked. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactListBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so a failed lookup leaves it naming
        // that view. With close_button found and email_text missing, id stays R.id.email_text and
        // the message names it.
        int id = R.id.close_button;
        TextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText != null) {
                id = R.id.qq_text;
                TextView qqText = ViewBindings.findChildViewById(rootView, id);
                if (qqText != null) {
                    return new ContactListBinding((LinearLayout) rootView, closeButton, emailText, qqText);
                }
            }
        }
        // Reached only when a lookup returned null. The exception text carries the full resource
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
