package mainwidget;

import android.view.MotionEvent;
import android.view.View;

import com.eldavik.jiepai.ui.main.widget.KeyboardView;

import k4.TouchDownListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Timestamps are wall-clock milliseconds from System.currentTimeMillis, not uptime.
 */
public final class KeyboardTouchListener implements android.view.View.OnTouchListener {
    public final /* synthetic */ KeyboardView view;

    public /* synthetic */ KeyboardTouchListener(KeyboardView keyboardView) {
        this.view = keyboardView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardView keyboardView = this.view;
        int defaultState = KeyboardView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(keyboardView, "this$0");
        // Report the time of each ACTION_DOWN; the touch is always consumed.
        if (motionEvent.getActionMasked() == 0) {
            TouchDownListener touchDownListener = keyboardView.onTapListener;
            if (touchDownListener != null) {
                touchDownListener.onTouchDown(System.currentTimeMillis());
            }
            // Returning true for every event keeps the view's own onTouchEvent from running, so
            // click listeners on the same view do not fire.
            return true;
        }
        return true;
    }
}
