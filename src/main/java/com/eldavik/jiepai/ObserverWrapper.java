/*
 * Adapts one lifecycle Observer to two different receivers, and kind picks which one at each
 * change. A Boolean change calls MainActivity.setupUMSDK only when it is true. A PresetsViewModel
 * change pushes that model's selected beat id and data into a PresetsView.
 */
package com.eldavik.jiepai;

import androidx.lifecycle.Observer;

import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;

import app.component.PresetsViewModel;

public final class ObserverWrapper implements Observer<Object> {
   // Selects which observer callback runs: 0 for MainActivity, anything else for a PresetsView.
   public final int kind;
   /**
    * Cast on every onChanged call to the type that kind selects, so a target that does not match
    * kind throws ClassCastException.
    */
   public final Object target;

   public ObserverWrapper(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
         case 0: {
            MainActivity activity = (MainActivity)this.target;
            Boolean enabled = (Boolean)value;
            // A false value leaves the activity untouched, so this observer can start setup but
            // never undo it.
            if (enabled) {
               activity.setupUMSDK();
            }
            return;
         }
         default: {
            PresetsView presetsView = (PresetsView)this.target;
            PresetsViewModel state = (PresetsViewModel)value;
            presetsView.setData(state.getSelectedBeatId(), state.getData());
            return;
         }
      }
   }
}
