package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/**
 * Merged view binding of two layouts with a ConstraintLayout root and two views, told apart by kind:
 * kind 0 is activity_main (flashView = flash_view, contentText = fragment_container_view), kind 3 is
 * widget_automation_indicator (flashView = close, contentText = description).
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View flashView;
    @NonNull
    public final View contentText;
    public final int kind;

    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View flashView,
            @NonNull View contentText, int kind) {
        this.rootView = rootView;
        this.flashView = flashView;
        this.contentText = contentText;
        this.kind = kind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates activity_main (kind 0). */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        View flashView = ViewBindings.findChildViewById(root, R.id.flash_view);
        View container = ViewBindings.findChildViewById(root, R.id.fragment_container_view);
        if (flashView == null || container == null) {
            throw new NullPointerException("Missing required view in activity_main");
        }
        return new ActivityMainBinding((ConstraintLayout) root, flashView, container, 0);
    }
}
