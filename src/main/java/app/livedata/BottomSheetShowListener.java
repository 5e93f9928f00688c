/*
 * Makes a bottom sheet dialog open at full height once it is shown. It finds the sheet view and
 * sets the collapsed peek height to nearly the sheet's own measured height.
 */
package app.livedata;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetShowListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.bottomSheet;
        Intrinsics.checkNotNullParameter(dialog, "$this_setFullHeight");
        View view = dialog.findViewById(R.id.design_bottom_sheet);
        // The sheet view is only found after the dialog's layout exists; if it is absent, nothing
        // changes.
        if (view != null) {
            // Uses the height measured at show time, so an 800 px sheet gets a peek height of 799.
            // The grandparent then requests layout so the new peek height takes effect.
            dialog.getBehavior().setPeekHeight(view.getHeight() - 1);
            view.getParent().getParent().requestLayout();
        }
    }
}
