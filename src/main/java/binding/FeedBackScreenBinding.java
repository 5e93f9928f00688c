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
 * View binding of layout dialog_fragment_privacy (PrivacyDialogFragment): contentText is
 * description_content, confirm is agree_button, cancel is disagree_button.
 */
public final class FeedBackScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView shieldIcon;

    private FeedBackScreenBinding(LinearLayout rootView, TextView confirm, TextView contentText, TextView cancel,
            ImageView shieldIcon) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.contentText = contentText;
        this.cancel = cancel;
        this.shieldIcon = shieldIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBackScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBackScreenBinding bind(@NonNull View rootView) {
        int id = R.id.agree_button;
        TextView confirm = ViewBindings.findChildViewById(rootView, id);
        if (confirm != null) {
            id = R.id.description_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText != null) {
                id = R.id.disagree_button;
                TextView cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    id = R.id.shield_icon;
                    ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
                    if (shieldIcon != null) {
                        return new FeedBackScreenBinding((LinearLayout) rootView, confirm, contentText, cancel, shieldIcon);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
