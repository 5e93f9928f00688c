/*
 * Binds the keyboard keys that are merged into a parent view. inflate merges widget_keyboard_view
 * into parent and then binds against that same parent, so the binding's root is the parent and not
 * a view created by the inflation. bind looks up the delete key, the digits 0 to 9 and the TAP key
 * one at a time. Any missing key aborts with a NullPointerException naming its resource id, so
 * each field of a returned binding holds a found view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;

/**
 * View binding of the merge layout widget_keyboard_view: the delete key (del_button), the digit
 * keys number_0 ... number_9 and the TAP key (tap_button); each field is named after its id. The
 * root is the KeyboardView the keys are merged into.
 */
public final class KeyboardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView delButton;
    @NonNull
    public final TextView number0;
    @NonNull
    public final TextView number1;
    @NonNull
    public final TextView number2;
    @NonNull
    public final TextView number3;
    @NonNull
    public final TextView number4;
    @NonNull
    public final TextView number5;
    @NonNull
    public final TextView number6;
    @NonNull
    public final TextView number7;
    @NonNull
    public final TextView number8;
    @NonNull
    public final TextView number9;
    @NonNull
    public final TextView tapButton;

    public KeyboardViewBinding(@NonNull View rootView, @NonNull ImageView delButton, @NonNull TextView number0, @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9, @NonNull TextView tapButton) {
        this.rootView = rootView;
        this.delButton = delButton;
        this.number0 = number0;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
        this.number6 = number6;
        this.number7 = number7;
        this.number8 = number8;
        this.number9 = number9;
        this.tapButton = tapButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout needs, so the keys
        // become direct children of parent. Its return value is parent itself and is not used.
        inflater.inflate(R.layout.widget_keyboard_view, parent);
        // Binding against parent makes parent the root that getRoot returns.
        return bind(parent);
    }

    @NonNull
    public static KeyboardViewBinding bind(@NonNull View rootView) {
        int id = R.id.del_button;
        // The labelled block lets each failed lookup jump straight to the error path with id still
        // naming the missing key. Only when all twelve keys are found does the code reach the
        // return.
        missingId:
        {
            ImageView delButton = ViewBindings.findChildViewById(rootView, id);
            if (delButton == null) break missingId;
            id = R.id.number_0;
            TextView number0 = ViewBindings.findChildViewById(rootView, id);
            if (number0 == null) break missingId;
            id = R.id.number_1;
            TextView number1 = ViewBindings.findChildViewById(rootView, id);
            if (number1 == null) break missingId;
            id = R.id.number_2;
            TextView number2 = ViewBindings.findChildViewById(rootView, id);
            if (number2 == null) break missingId;
            id = R.id.number_3;
            TextView number3 = ViewBindings.findChildViewById(rootView, id);
            if (number3 == null) break missingId;
            id = R.id.number_4;
            TextView number4 = ViewBindings.findChildViewById(rootView, id);
            if (number4 == null) break missingId;
            id = R.id.number_5;
            TextView number5 = ViewBindings.findChildViewById(rootView, id);
            if (number5 == null) break missingId;
            id = R.id.number_6;
            TextView number6 = ViewBindings.findChildViewById(rootView, id);
            if (number6 == null) break missingId;
            id = R.id.number_7;
            TextView number7 = ViewBindings.findChildViewById(rootView, id);
            if (number7 == null) break missingId;
            id = R.id.number_8;
            TextView number8 = ViewBindings.findChildViewById(rootView, id);
            if (number8 == null) break missingId;
            id = R.id.number_9;
            TextView number9 = ViewBindings.findChildViewById(rootView, id);
            if (number9 == null) break missingId;
            id = R.id.tap_button;
            TextView tapButton = ViewBindings.findChildViewById(rootView, id);
            if (tapButton == null) break missingId;
            return new KeyboardViewBinding(rootView, delButton, number0, number1, number2, number3, number4, number5, number6, number7, number8, number9, tapButton);
        }
        // getResourceName gives the qualified form, for example a name ending in id/number_5 when
        // the sixth digit key is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
