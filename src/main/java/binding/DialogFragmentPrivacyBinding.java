/*
 * Binds the privacy consent layout. inflate builds the view tree, and bind then looks up the four
 * required children in a fixed order: agree button, description, disagree button, shield icon. The
 * first child that is missing stops the lookup, and its resource name goes into a
 * NullPointerException. A layout edit that drops or renames one of these ids therefore fails when
 * binding, not later when the field is used.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/**
 * View binding of layout dialog_fragment_privacy (PrivacyDialogFragment).
 */
public final class DialogFragmentPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView agreeButton;
    @NonNull
    public final TextView descriptionContent;
    @NonNull
    public final TextView disagreeButton;
    @NonNull
    public final ImageView shieldIcon;

    private DialogFragmentPrivacyBinding(LinearLayout rootView, TextView agreeButton, TextView descriptionContent,
            TextView disagreeButton, ImageView shieldIcon) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.descriptionContent = descriptionContent;
        this.disagreeButton = disagreeButton;
        this.shieldIcon = shieldIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root can be added explicitly below, while parent
        // still supplies the layout params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPrivacyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id of the first
        // view not found. For example, it is disagree_button when only that child is absent.
        int id = R.id.agree_button;
        TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
        if (agreeButton != null) {
            id = R.id.description_content;
            TextView descriptionContent = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContent != null) {
                id = R.id.disagree_button;
                TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
                if (disagreeButton != null) {
                    id = R.id.shield_icon;
                    ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
                    if (shieldIcon != null) {
                        // The cast relies on the layout's root being a LinearLayout.
                        return new DialogFragmentPrivacyBinding((LinearLayout) rootView, agreeButton, descriptionContent,
                                disagreeButton, shieldIcon);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
