/*
 * Each click switches on the stored type. For 0 to 4 the target is cast to KeyboardView and one
 * digit is appended; for any other value it is cast to Function0 and invoked. Because target is
 * held as Object, a type that doesn't match the target's real class fails with ClassCastException
 * only when the key is clicked.
 */
package mainwidget;

import android.view.View;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler class for several keys. Types 0 to 4 append the odd digits 1, 3, 5, 7 and 9.
 * Any other type runs a Function0 instead.
 */
public final class KeyboardOddDigitClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The pairing of target and type is not checked here; it must already agree with the switch in
     * onClick.
     */
    public KeyboardOddDigitClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Each case appends twice its type plus one, so type 3 appends 7.
            case 0:
                KeyboardView keyboardView = (KeyboardView) this.target;
                Intrinsics.checkNotNullParameter(keyboardView, "this$0");
                keyboardView.appendDigit(1);
                // Each case ends with break, so only one action runs per click.
                break;
            case 1:
                KeyboardView keyboardView2 = (KeyboardView) this.target;
                Intrinsics.checkNotNullParameter(keyboardView2, "this$0");
                keyboardView2.appendDigit(3);
                break;
            case 2:
                KeyboardView keyboardView3 = (KeyboardView) this.target;
                Intrinsics.checkNotNullParameter(keyboardView3, "this$0");
                keyboardView3.appendDigit(5);
                break;
            case 3:
                KeyboardView keyboardView4 = (KeyboardView) this.target;
                Intrinsics.checkNotNullParameter(keyboardView4, "this$0");
                keyboardView4.appendDigit(7);
                break;
            case 4:
                KeyboardView keyboardView5 = (KeyboardView) this.target;
                Intrinsics.checkNotNullParameter(keyboardView5, "this$0");
                keyboardView5.appendDigit(9);
                break;
            default:
                // Any type outside 0 to 4 lands here, so target must then be a
                // Function0.
                Function0<?> onClick = (Function0<?>) this.target;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                // Whatever invoke returns is ignored.
                onClick.invoke();
                break;
        }
    }
}
