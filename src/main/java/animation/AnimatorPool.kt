package animation

import android.animation.ValueAnimator
import java.util.ArrayDeque

/**
 * Finished beat-pulse animators kept for reuse; each MetronomeView gets its own pool. An animator
 * comes back at most once, even when both its cancel and its end are reported.
 */
class AnimatorPool {
    val animators = ArrayDeque<ValueAnimator>()

    fun recycle(animator: ValueAnimator) {
        if (!animators.contains(animator)) {
            animators.push(animator)
        }
    }
}
