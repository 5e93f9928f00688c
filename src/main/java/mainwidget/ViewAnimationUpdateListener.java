/*
 * Animator frame callback shared by two views and chosen by type. For 0 it redraws a MetronomeView
 * each frame; for any other value it cross-fades three images bound in a PresetsView by the
 * animated fraction. The constructor takes any View, so the cast, which can throw
 * ClassCastException, happens only on the first frame.
 */
package mainwidget;

import android.animation.ValueAnimator;
import android.view.View;

import com.eldavik.jiepai.ui.main.widget.MetronomeView;
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public ViewAnimationUpdateListener(View view, int type) {
        this.type = type;
        this.target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                MetronomeView metronomeView = (MetronomeView) this.target;
                Intrinsics.checkNotNullParameter(metronomeView, "this$0");
                // Only schedules a redraw; the animator's value is not passed to the view.
                metronomeView.invalidate();
                break;
            default:
                PresetsView presetsView = (PresetsView) this.target;
                Intrinsics.checkNotNullParameter(presetsView, "this$0");
                // Cross-fade: two images fade out while the third fades in.
                presetsView.binding.backIcon.setAlpha(1 - valueAnimator.getAnimatedFraction());
                presetsView.binding.editButton.setAlpha(1 - valueAnimator.getAnimatedFraction());
                // At fraction 0.25 the back and edit icons sit at alpha 0.75 and the check button
                // at 0.25.
                presetsView.binding.checkButton.setAlpha(valueAnimator.getAnimatedFraction());
                break;
        }
    }
}
