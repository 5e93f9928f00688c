/*
 * Forwards each checked-state change of a compound button to the BeatSettingView's settings
 * listener as the flash setting, or does nothing while no listener is set.
 */
package mainwidget;

import android.widget.CompoundButton;

import com.eldavik.jiepai.ui.main.widget.BeatSettingView;

import kotlin.jvm.internal.Intrinsics;

public final class BeatSettingFlashListener implements CompoundButton.OnCheckedChangeListener {
    public final BeatSettingView view;

    public BeatSettingFlashListener(BeatSettingView beatSettingView) {
        this.view = beatSettingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BeatSettingView beatSettingView = this.view;
        Intrinsics.checkNotNullParameter(beatSettingView, "this$0");
        // The field is read on every toggle rather than captured when this object is built.
        BeatSettingView.OnBeatSettingChangedListener onBeatSettingChangedListener = beatSettingView.listener;
        if (onBeatSettingChangedListener != null) {
            onBeatSettingChangedListener.onFlashChanged(isChecked);
        }
    }
}
