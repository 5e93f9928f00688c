/*
 * Carries a wheel picker's selected position to a BeatAutomationView's automation listener as an
 * integer BPM value. onItemSelected picks one of the view's model lists by type, reads the element
 * at that position and passes it to the matching listener callback. With no listener registered it
 * returns at once and the model is never read. With a listener but no model it throws
 * UninitializedPropertyAccessException instead of reporting.
 */
package mainwidget;

import com.eldavik.jiepai.ui.main.widget.BeatAutomationView;

import kotlin.jvm.internal.Intrinsics;
import wheel.WheelSelectionListener;

/**
 * Forwards a wheel position from BeatAutomationView as the value stored there. Type 0 reads
 * startBpmWheelData and reports onStartBpmChanged. Every other type reads incrementBpmWheelData and
 * reports onIncrementBpmChanged.
 */
public final class AutomationWheelListener implements WheelSelectionListener {
    /**
     * Fixed at construction; 0 means the start BPM list and callback, and any other value means
     * the increment ones.
     */
    public final int type;
    public final BeatAutomationView view;

    public AutomationWheelListener(BeatAutomationView beatAutomationView, int type) {
        this.type = type;
        this.view = beatAutomationView;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (this.type) {
            case 0:
                BeatAutomationView beatAutomationView = this.view;
                Intrinsics.checkNotNullParameter(beatAutomationView, "this$0");
                BeatAutomationView.AutomationEventListener automationEventListener = beatAutomationView.getOnAutomationEventListener();
                // The listener is fetched afresh on each selection, so one set after this object
                // was created still receives the value.
                if (automationEventListener != null) {
                    AutomationViewModel automationViewModel = beatAutomationView.getAutomationModel();
                    if (automationViewModel != null) {
                        // position indexes the wheel data directly, and the element is unboxed
                        // with intValue().
                        automationEventListener.onStartBpmChanged(automationViewModel.getStartBpmWheelData().get(position).intValue());
                        return;
                    } else {
                        // Reached only when a listener exists but the model is still null; the
                        // call throws, so the throw on the next line never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("automationModel");
                        throw null;
                    }
                }
                return;
            // Any type but 0, for example 1 or 7, lands here and reports through
            // onIncrementBpmChanged.
            default:
                BeatAutomationView beatAutomationView2 = this.view;
                Intrinsics.checkNotNullParameter(beatAutomationView2, "this$0");
                BeatAutomationView.AutomationEventListener automationEventListener2 = beatAutomationView2.getOnAutomationEventListener();
                if (automationEventListener2 != null) {
                    AutomationViewModel automationViewModel2 = beatAutomationView2.getAutomationModel();
                    if (automationViewModel2 != null) {
                        automationEventListener2.onIncrementBpmChanged(automationViewModel2.getIncrementBpmWheelData().get(position).intValue());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("automationModel");
                        throw null;
                    }
                }
                return;
        }
    }
}
