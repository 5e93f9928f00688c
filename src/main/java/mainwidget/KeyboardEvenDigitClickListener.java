/*
 * Turns a click into one even digit passed to KeyboardView.appendDigit. The digit depends only on
 * the type fixed at construction. The view field is the keyboard that receives the digit.
 */
package mainwidget;

import android.view.View;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Appends the even digits. Types 0 to 3 give 0, 2, 4 and 6, and any other type gives 8.
 * KeyboardOddDigitClickListener supplies the odd digits.
 */
public final class KeyboardEvenDigitClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final KeyboardView view;

    public KeyboardEvenDigitClickListener(KeyboardView keyboardView, int type) {
        this.type = type;
        this.view = keyboardView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View argument is ignored, so type 2 appends 4 whichever button fired it.
        switch (this.type) {
            case 0:
                KeyboardView keyboardView = this.view;
                // A listener built with a null KeyboardView throws here at click time, before any
                // digit is appended.
                Intrinsics.checkNotNullParameter(keyboardView, "this$0");
                keyboardView.appendDigit(0);
                break;
            case 1:
                KeyboardView keyboardView2 = this.view;
                Intrinsics.checkNotNullParameter(keyboardView2, "this$0");
                keyboardView2.appendDigit(2);
                break;
            case 2:
                KeyboardView keyboardView3 = this.view;
                Intrinsics.checkNotNullParameter(keyboardView3, "this$0");
                keyboardView3.appendDigit(4);
                break;
            case 3:
                KeyboardView keyboardView4 = this.view;
                Intrinsics.checkNotNullParameter(keyboardView4, "this$0");
                keyboardView4.appendDigit(6);
                break;
            // Catches every type above 3 or below 0, so an unexpected type still appends 8 rather
            // than doing nothing.
            default:
                KeyboardView keyboardView5 = this.view;
                Intrinsics.checkNotNullParameter(keyboardView5, "this$0");
                keyboardView5.appendDigit(8);
                break;
        }
    }
}
