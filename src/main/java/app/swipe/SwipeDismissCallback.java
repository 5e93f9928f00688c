/*
 * Accessibility action that, when the behavior allows dismissing the view, moves the view one full
 * width sideways and makes it fully transparent, returning whether it acted.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.ViewCompat;

public class SwipeDismissCallback implements AccessibilityViewCommand {

    public final SwipeDismissBehavior<?> behavior;

    public SwipeDismissCallback(SwipeDismissBehavior<?> behavior){
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        boolean canSwipeDismissView = behavior.canSwipeDismissView(view);
        if (canSwipeDismissView) {
            int directionMultiplier;
            boolean rtl =
                    ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            // Left applies to END_TO_START in left-to-right layouts and START_TO_END in
            // right-to-left ones; any other direction moves right, so a 300-pixel-wide LTR view
            // with END_TO_START shifts by -300.
            if (swipeDirection(behavior)
                    == (rtl ? SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END : SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)) {
                // Horizontally left
                directionMultiplier = -1;
            } else { // Horizontally right
                directionMultiplier = 1;
            }

            ViewCompat.offsetLeftAndRight(view, directionMultiplier * view.getWidth());
            view.setAlpha(0.f);
        }
        return canSwipeDismissView;
    }

    /** The behavior's swipeDirection field, package-private in Material. */
    private static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        try {
            // The field is looked up on every call; if it cannot be found or read, perform throws
            // IllegalStateException.
            java.lang.reflect.Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
