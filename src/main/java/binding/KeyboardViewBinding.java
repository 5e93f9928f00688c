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
 * keys number_0 ... number_9 (note1 = 0, key1 = 1, note2 = 2 ... key5 = 9) and the TAP key
 * (tap_button). The root is the KeyboardView the keys are merged into.
 */
public final class KeyboardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView note1;
    @NonNull
    public final TextView key1;
    @NonNull
    public final TextView note2;
    @NonNull
    public final TextView key2;
    @NonNull
    public final TextView note3;
    @NonNull
    public final TextView key3;
    @NonNull
    public final TextView note4;
    @NonNull
    public final TextView key4;
    @NonNull
    public final TextView note5;
    @NonNull
    public final TextView key5;
    @NonNull
    public final TextView claer;

    public KeyboardViewBinding(@NonNull View rootView, @NonNull ImageView back, @NonNull TextView note1, @NonNull TextView key1, @NonNull TextView note2, @NonNull TextView key2, @NonNull TextView note3, @NonNull TextView key3, @NonNull TextView note4, @NonNull TextView key4, @NonNull TextView note5, @NonNull TextView key5, @NonNull TextView claer) {
        this.rootView = rootView;
        this.back = back;
        this.note1 = note1;
        this.key1 = key1;
        this.note2 = note2;
        this.key2 = key2;
        this.note3 = note3;
        this.key3 = key3;
        this.note4 = note4;
        this.key4 = key4;
        this.note5 = note5;
        this.key5 = key5;
        this.claer = claer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.widget_keyboard_view, parent);
        return bind(parent);
    }

    @NonNull
    public static KeyboardViewBinding bind(@NonNull View rootView) {
        int id = R.id.del_button;
        missingId:
        {
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;
            id = R.id.number_0;
            TextView note1 = ViewBindings.findChildViewById(rootView, id);
            if (note1 == null) break missingId;
            id = R.id.number_1;
            TextView key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) break missingId;
            id = R.id.number_2;
            TextView note2 = ViewBindings.findChildViewById(rootView, id);
            if (note2 == null) break missingId;
            id = R.id.number_3;
            TextView key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) break missingId;
            id = R.id.number_4;
            TextView note3 = ViewBindings.findChildViewById(rootView, id);
            if (note3 == null) break missingId;
            id = R.id.number_5;
            TextView key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) break missingId;
            id = R.id.number_6;
            TextView note4 = ViewBindings.findChildViewById(rootView, id);
            if (note4 == null) break missingId;
            id = R.id.number_7;
            TextView key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) break missingId;
            id = R.id.number_8;
            TextView note5 = ViewBindings.findChildViewById(rootView, id);
            if (note5 == null) break missingId;
            id = R.id.number_9;
            TextView key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) break missingId;
            id = R.id.tap_button;
            TextView claer = ViewBindings.findChildViewById(rootView, id);
            if (claer == null) break missingId;
            return new KeyboardViewBinding(rootView, back, note1, key1, note2, key2, note3, key3, note4, key4, note5, key5, claer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
