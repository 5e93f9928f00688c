/*
 * Reports each finger-down on a KeyboardView to its onTapListener with the wall-clock time in
 * milliseconds from System.currentTimeMillis.
 */
package mainwidget;

import android.view.MotionEvent;
import android.view.View;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardTouchListener implements android.view.View.OnTouchListener {
    public final KeyboardView view;

    public KeyboardTouchListener(KeyboardView keyboardView) {
        this.view = keyboardView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardView keyboardView = this.view;
        Intrinsics.checkNotNullParameter(keyboardView, "this$0");
        // Report the time of each ACTION_DOWN; the touch is always consumed.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Read on every down event, so a listener set or cleared later applies from the next
            // touch.
            Function1<? super Long, Unit> onTapListener = keyboardView.onTapListener;
            if (onTapListener != null) {
                onTapListener.invoke(System.currentTimeMillis());
            }
            return true;
        }
        // Returning true here as well means the view's own onTouchEvent, and any click handling in
        // it, never runs.
        return true;
    }
}
