/*
 * Maps a wheel picker position to an audio source name and reports it to the BeatSettingView's
 * settings listener for the second down-beat or weak-beat slot. Each selection reads the view's
 * settingsModel, indexes its audio source list with getOrNull and hands any name found to the
 * callback picked by type. Out-of-range positions and an absent listener both end quietly, while a
 * null settingsModel throws UninitializedPropertyAccessException.
 */
package mainwidget;

import com.eldavik.jiepai.ui.main.widget.BeatSettingView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import wheel.WheelSelectionListener;

/**
 * Turns a picker position into an audio source name for BeatSettingView. Type 0 reports the downBeat2
 * wheel and every other type reports the weakBeat2 wheel, so the type value alone decides which slot
 * changes.
 */
public final class BeatSettingSound2Listener implements WheelSelectionListener {
    /**
     * Only 0 is compared, so every other value, such as 1 or 9, routes to onWeakBeat2Changed.
     */
    public final int type;
    public final BeatSettingView view;

    public BeatSettingSound2Listener(BeatSettingView beatSettingView, int type) {
        this.type = type;
        this.view = beatSettingView;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (this.type) {
            case 0:
                BeatSettingView beatSettingView = this.view;
                Intrinsics.checkNotNullParameter(beatSettingView, "this$0");
                BeatSettingViewModel beatSettingViewModel = beatSettingView.settingsModel;
                if (beatSettingViewModel != null) {
                    // An index past the end or below zero yields null, for example position 4 in a
                    // list of four names.
                    String audioSource = CollectionsKt.getOrNull(beatSettingViewModel.getAudioSourceList(), position);
                    // A null from getOrNull for this position reports nothing, and the listener is not
                    // even fetched.
                    if (audioSource == null) {
                        return;
                    }
                    BeatSettingView.OnBeatSettingChangedListener onBeatSettingChangedListener = beatSettingView.getOnBeatSettingChangedListener();
                    // With no listener set, the looked-up name is simply discarded.
                    if (onBeatSettingChangedListener != null) {
                        onBeatSettingChangedListener.onDownBeat2Changed(audioSource);
                        return;
                    }
                    return;
                }
                // Runs only when settingsModel is null; the helper throws, leaving the following
                // throw unreachable.
                Intrinsics.throwUninitializedPropertyAccessException("beatSettingViewModel");
                throw null;
            default:
                BeatSettingView beatSettingView2 = this.view;
                Intrinsics.checkNotNullParameter(beatSettingView2, "this$0");
                BeatSettingViewModel beatSettingViewModel2 = beatSettingView2.settingsModel;
                if (beatSettingViewModel2 != null) {
                    // Mirrors the type 0 lookup; only the final callback differs.
                    String audioSource2 = CollectionsKt.getOrNull(beatSettingViewModel2.getAudioSourceList(), position);
                    if (audioSource2 == null) {
                        return;
                    }
                    BeatSettingView.OnBeatSettingChangedListener onBeatSettingChangedListener2 = beatSettingView2.getOnBeatSettingChangedListener();
                    if (onBeatSettingChangedListener2 != null) {
                        onBeatSettingChangedListener2.onWeakBeat2Changed(audioSource2);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("beatSettingViewModel");
                throw null;
        }
    }
}
