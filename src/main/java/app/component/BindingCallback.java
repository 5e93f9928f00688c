/*
 * Sends one of several UI callbacks to the owner object, and kind chooses which. This lets a
 * single class act as a LiveData observer, a wheel selection listener or an activity-result
 * callback. As an observer it flashes the main screen at the beat interval, hands automation or
 * beat-setting models to their views, or sets the privacy dialog's description text. As a wheel
 * listener it reports the chosen end BPM or wait value to the automation view's listener. The
 * owner must have the type that kind expects, or the cast throws ClassCastException.
 */
package app.component;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import binding.DialogFragmentPrivacyBinding;
import binding.ActivityMainBinding;

import com.eldavik.jiepai.MainActivity;
import com.eldavik.jiepai.ui.main.widget.BeatAutomationView;
import com.eldavik.jiepai.ui.main.widget.BeatSettingView;
import com.eldavik.jiepai.ui.main.widget.FlashView;
import com.eldavik.jiepai.ui.privacy.PrivacyDialogFragment;

import mainwidget.AutomationViewModel;
import mainwidget.BeatSettingViewModel;

import kotlin.jvm.internal.Intrinsics;

import wheel.WheelSelectionListener;

import java.util.Objects;

public final class BindingCallback implements Observer, WheelSelectionListener, ActivityResultCallback {

    // Selects which of the callbacks below this instance performs.
    public final int kind;

    /**
     * Receives the callback; its runtime type must match the branch that kind selects.
     */
    public final Object owner;

    public BindingCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        AbstractProgressFragment abstractProgressFragment = (AbstractProgressFragment) owner;
        Intrinsics.checkNotNullParameter(abstractProgressFragment, "this$0");
        // Result code 0 is RESULT_CANCELED. Only a cancelled result reaches onCancelled, and every other
        // code is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            // onCancelled is protected: onActivityResult with the fragment's install request code (1) calls it.
            abstractProgressFragment.onActivityResult(1, activityResult.getResultCode(), activityResult.getData());
        }
    }

    /**
     * The kind values used here differ from those in onItemSelected: 0 is the main activity, 1 is
     * the automation view, 2 is the beat-setting view, and any other value is the privacy dialog.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Integer num = (Integer) obj;
                ActivityMainBinding binding = mainActivity.binding;
                // The binding is only set after the activity has built its layout, so an earlier
                // change throws an uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FlashView flashView = (FlashView) binding.flashView;
                Intrinsics.checkNotNullExpressionValue(num, "it");
                int intValue = num.intValue();
                Objects.requireNonNull(flashView);
                // Converts beats per minute into milliseconds per beat, so a value of 120 gives
                // 60000 / 120 = 500 ms. A value of 0 throws ArithmeticException, and integer
                // division drops any remainder, so 7 gives 8571.
                long beatMillis = 60000L / intValue;
                flashView.flash(beatMillis);
                return;
            }
            case 1: {
                BeatAutomationView view = (BeatAutomationView) owner;
                AutomationViewModel model = (AutomationViewModel) obj;

                Intrinsics.checkNotNullParameter(view, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(model, "it");
                // Each newly observed automation model replaces the view's setup in full.
                view.setup(model);
                return;
            }
            case 2: {
                BeatSettingView view = (BeatSettingView) owner;
                BeatSettingViewModel settingModel = (BeatSettingViewModel) obj;

                Intrinsics.checkNotNullParameter(view, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(settingModel, "it");
                view.setupData(settingModel);
                return;
            }
            default: {
                PrivacyDialogFragment fragment = (PrivacyDialogFragment) owner;
                CharSequence charSequence = (CharSequence) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogFragmentPrivacyBinding binding = fragment.binding;
                // The fragment's view binding must exist before the observed text arrives.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.descriptionContent.setText(charSequence);
                return;
            }
        }
    }

    /**
     * Here kind 0 selects the end-BPM wheel and any other value selects the wait wheel, both on a
     * BeatAutomationView.
     */
    @Override
    public final void onItemSelected(int index) {
        switch (kind) {
            case 0: {
                BeatAutomationView view = (BeatAutomationView) owner;
                Intrinsics.checkNotNullParameter(view, "this$0");
                BeatAutomationView.AutomationEventListener listener = view.getOnAutomationEventListener();
                // With no listener registered, the selection is dropped without reading the model.
                if (listener != null) {
                    AutomationViewModel model = view.getAutomationModel();
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("automationModel");
                        throw null;
                    }
                    // Converts the selected wheel position into the BPM stored at that position in
                    // the model's end-BPM data.
                    listener.onEndBpmChanged(model.getEndBpmWheelData().get(index).intValue());
                }
                return;
            }
            default: {
                BeatAutomationView view = (BeatAutomationView) owner;
                Intrinsics.checkNotNullParameter(view, "this$0");
                BeatAutomationView.AutomationEventListener listener = view.getOnAutomationEventListener();
                if (listener != null) {
                    AutomationViewModel model = view.getAutomationModel();
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("automationModel");
                        throw null;
                    }
                    // Converts the selected position into the wait value stored at that position
                    // in the wait wheel data.
                    listener.onWaitChanged(model.getWaitWheelData().get(index).intValue());
                }
            }
        }
    }
}
