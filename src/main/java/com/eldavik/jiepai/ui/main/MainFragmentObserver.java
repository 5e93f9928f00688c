/*
 * Pushes three observed values from MainFragment's state into its view binding. A play flag sets
 * the control button's selected state. A beat layout and animate flag pair updates the metronome
 * view, with or without an animation. An automation flag slides the auto indicator in or out and
 * turns six controls on or off. Every branch reads mainFragment.binding again and throws if it is
 * still null, so values must only arrive while the binding is set.
 */
package com.eldavik.jiepai.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.lifecycle.Observer;

import com.eldavik.jiepai.ui.main.widget.MetronomeView;

import databinding.FragmentMainBinding;

import grid.change.BeatLayout;

import mainfragment.AutoIndicatorHideOnEndListener;
import mainfragment.AutoIndicatorShowOnStartListener;

import mainwidget.MetronomeAnimationEndListener;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Observer class serves three streams, and kind selects which one: 0 is the play button, 1 is
 * the beat layout, and any other value is the automation state.
 */
public final class MainFragmentObserver implements Observer {
    /**
     * Set once in the constructor and read on every change to choose the branch.
     */
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentObserver(MainFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final MainFragment mainFragment = this.fragment;
        switch (kind) {
            case 0:
                // A null value fails the checkNotNull below instead of unboxing to a
                // NullPointerException.
                Boolean isPlaying = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                FragmentMainBinding controlButtonBinding = mainFragment.binding;
                if (controlButtonBinding != null) {
                    Intrinsics.checkNotNullExpressionValue(isPlaying, "it");
                    // For example, true shows the button as selected and false clears that state.
                    controlButtonBinding.beatControlButton.setSelected(isPlaying.booleanValue());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // Reached when binding is null, because the Kotlin helper always throws
                    // UninitializedPropertyAccessException.
                    throw null;
                }
            case 1:
                // The first element is the new BeatLayout and the second is a Boolean that says
                // whether to animate the change.
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
                FragmentMainBinding metronomeBinding = mainFragment.binding;
                if (metronomeBinding != null) {
                    MetronomeView metronomeView = metronomeBinding.metronomeView;
                    BeatLayout beats = (BeatLayout) pair.getFirst();
                    // The callback captures the whole pair, so it works with the same layout and
                    // flag that the view receives.
                    MainFragment.ScrollPaddingAction callback = new MainFragment.ScrollPaddingAction(mainFragment, pair);
                    Objects.requireNonNull(metronomeView);
                    Intrinsics.checkNotNullParameter(beats, "beats");
                    // The beats are replaced before the branch, so the animated relayout and the
                    // plain invalidate both draw the new layout.
                    metronomeView.beats = beats;
                    if (booleanValue) {
                        metronomeView.requestLayout();
                        // The old end listener is removed before cancel, because Animator.cancel
                        // calls onAnimationEnd on the listeners still attached. Without this, the
                        // listener from the previous change would react to an outdated layout.
                        metronomeView.animator.removeListener(metronomeView.animatorListener);
                        if (metronomeView.animator.isRunning()) {
                            metronomeView.animator.cancel();
                        }
                        Animator animator = metronomeView.animator;
                        Intrinsics.checkNotNullExpressionValue(animator, "animator");
                        MetronomeAnimationEndListener endListener = new MetronomeAnimationEndListener(metronomeView, callback);
                        animator.addListener(endListener);
                        // Stored on the view so the next animated change can remove exactly this
                        // listener.
                        metronomeView.animatorListener = endListener;
                        metronomeView.animator.start();
                        return;
                    }
                    // Without animation a redraw is enough, and the callback runs at once instead
                    // of being handed to an end listener.
                    metronomeView.invalidate();
                    callback.invoke();
                    return;
                }
                // Only reached when binding is null; the helper throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Boolean isAutomationRunning = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isAutomationRunning, "it");
                // Starting automation slides the auto indicator in. Stopping slides it out.
                if (isAutomationRunning.booleanValue()) {
                    // Slide the indicator up while fading it in
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The binding is checked before each of the two animators is built, so a null
                    // binding throws before the set starts.
                    FragmentMainBinding showBinding = mainFragment.binding;
                    if (showBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The indicator starts 30 pixels below its resting place and rises to 0 while
                    // alpha goes from 0 to 1, and the set runs both together.
                    ObjectAnimator translation = ObjectAnimator.ofFloat(showBinding.autoIndicator, "translationY", new float[]{30.0F, 0.0F});
                    FragmentMainBinding showAlphaBinding = mainFragment.binding;
                    if (showAlphaBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSet.playTogether(translation, ObjectAnimator.ofFloat(showAlphaBinding.autoIndicator, "alpha", new float[]{0.0F, 1.0F}));
                    animatorSet.addListener(new AutoIndicatorShowOnStartListener(mainFragment));
                    animatorSet.start();
                } else {
                    // Slide the indicator down while fading it out
                    AnimatorSet animatorSet = new AnimatorSet();
                    FragmentMainBinding hideBinding = mainFragment.binding;
                    if (hideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The mirror of the show animation: from 0 down to 30 pixels while alpha goes
                    // from 1 to 0, so shown and hidden positions match.
                    ObjectAnimator translation = ObjectAnimator.ofFloat(hideBinding.autoIndicator, "translationY", new float[]{0.0F, 30.0F});
                    FragmentMainBinding hideAlphaBinding = mainFragment.binding;
                    if (hideAlphaBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    animatorSet.playTogether(translation, ObjectAnimator.ofFloat(hideAlphaBinding.autoIndicator, "alpha", new float[]{1.0F, 0.0F}));
                    animatorSet.addListener(new AutoIndicatorHideOnEndListener(mainFragment));
                    animatorSet.start();
                }
                // Tempo, automation, minus, title, add and presets controls are off while automating
                // and re-enabled when automation stops.
                boolean enabled = !isAutomationRunning.booleanValue();
                // For example, true for automation running gives enabled false, and all six
                // controls below turn off; false turns them all back on.
                FragmentMainBinding bpmTextBinding = mainFragment.binding;
                if (bpmTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bpmTextBinding.bpmText.setEnabled(enabled);
                FragmentMainBinding beatAutoBinding = mainFragment.binding;
                if (beatAutoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                beatAutoBinding.beatAuto.setEnabled(enabled);
                FragmentMainBinding minusBeatBinding = mainFragment.binding;
                if (minusBeatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                minusBeatBinding.minusBeat.setEnabled(enabled);
                FragmentMainBinding titleBinding = mainFragment.binding;
                if (titleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.title.setEnabled(enabled);
                FragmentMainBinding addBeatBinding = mainFragment.binding;
                if (addBeatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                addBeatBinding.addBeat.setEnabled(enabled);
                FragmentMainBinding beatPresetsBinding = mainFragment.binding;
                if (beatPresetsBinding != null) {
                    // This is the last control, and the return keeps control from running past the
                    // switch.
                    beatPresetsBinding.beatPresets.setEnabled(enabled);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
