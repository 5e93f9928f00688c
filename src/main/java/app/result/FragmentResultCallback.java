package app.result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import callback.ResultHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same behaviour as BindingCallback.onActivityResult, but it holds the fragment with its own type,
 * so no kind is needed.
 */
public final class FragmentResultCallback implements ActivityResultCallback, ResultHandler {

    public final AbstractProgressFragment fragment;

    public FragmentResultCallback(AbstractProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only cancellation calls onCancelled, and other result codes are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            // onCancelled is protected: onActivityResult with the fragment's install request code (1) calls it.
            fragment.onActivityResult(1, activityResult.getResultCode(), activityResult.getData());
        }
    }
}
