/*
 * Checks that the dismiss action moves a view out by its own width in the behavior's swipe
 * direction and leaves it fully transparent. A 100-pixel view ends at left -100 for end-to-start
 * and at left 100 for start-to-end.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {
    @Test
    public void dismissMovesTheViewPastItsWidthInTheSwipeDirection() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        View view = new View(RuntimeEnvironment.getApplication());
        // The layout makes the view 100 pixels wide, the distance both expected offsets use.
        view.layout(0, 0, 100, 40);

        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        assertTrue(new SwipeDismissCallback(behavior).perform(view, null));
        assertEquals(-100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);

        View other = new View(RuntimeEnvironment.getApplication());
        other.layout(0, 0, 100, 40);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        new SwipeDismissCallback(behavior).perform(other, null);
        assertEquals(100, other.getLeft());
    }
}
