/*
 * Binds the fragment_main layout to 22 typed child views. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up each id in a fixed order, keeps the views in
 * public final fields and wraps the root. When a lookup comes back null, bind leaves a labeled
 * block and throws a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavik.jiepai.R;
import com.eldavik.jiepai.ui.main.widget.AppSettingView;
import com.eldavik.jiepai.ui.main.widget.AutomationIndicator;
import com.eldavik.jiepai.ui.main.widget.BPMTextView;
import com.eldavik.jiepai.ui.main.widget.BeatAutomationView;
import com.eldavik.jiepai.ui.main.widget.BeatSettingView;
import com.eldavik.jiepai.ui.main.widget.KeyboardView;
import com.eldavik.jiepai.ui.main.widget.MetronomeView;
import com.eldavik.jiepai.ui.main.widget.MyImageView;
import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;

/**
 * View binding of layout fragment_main. The constructor takes the 22 views in the order of their
 * ids (add_beat ... vertical_scroll_view); each field is named after its id.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * The View passed to bind, cast to ConstraintLayout and held apart from the child fields;
     * getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MyImageView addBeat;
    @NonNull
    public final ImageView appSetting;
    @NonNull
    public final AppSettingView appSettingView;
    @NonNull
    public final AutomationIndicator autoIndicator;
    @NonNull
    public final ImageView beatAuto;
    @NonNull
    public final BeatAutomationView beatAutomationView;
    @NonNull
    public final ImageView beatControlButton;
    @NonNull
    public final ConstraintLayout beatControlContainer;
    @NonNull
    public final ImageView beatPresets;
    @NonNull
    public final ImageView beatSetting;
    @NonNull
    public final BeatSettingView beatSettingView;
    @NonNull
    public final BPMTextView bpmText;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final KeyboardView keyboardView;
    @NonNull
    public final ConstraintLayout mainContainer;
    /**
     * Declared as a plain View, so the lookup for mask accepts a view of any class. The other
     * fields need the declared type or a subclass, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final View mask;
    @NonNull
    public final MetronomeView metronomeView;
    @NonNull
    public final MyImageView minusBeat;
    @NonNull
    public final PresetsView presetsView;
    @NonNull
    public final ConstraintLayout settingContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final NestedScrollView verticalScrollView;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView addBeat,
            @NonNull ImageView appSetting, @NonNull AppSettingView appSettingView,
            @NonNull AutomationIndicator autoIndicator, @NonNull ImageView beatAuto,
            @NonNull BeatAutomationView beatAutomationView, @NonNull ImageView beatControlButton,
            @NonNull ConstraintLayout beatControlContainer, @NonNull ImageView beatPresets,
            @NonNull ImageView beatSetting, @NonNull BeatSettingView beatSettingView,
            @NonNull BPMTextView bpmText, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull KeyboardView keyboardView, @NonNull ConstraintLayout mainContainer,
            @NonNull View mask, @NonNull MetronomeView metronomeView,
            @NonNull MyImageView minusBeat, @NonNull PresetsView presetsView,
            @NonNull ConstraintLayout settingContainer, @NonNull TextView title,
            @NonNull NestedScrollView verticalScrollView) {
        this.rootView = rootView;
        this.addBeat = addBeat;
        this.appSetting = appSetting;
        this.appSettingView = appSettingView;
        this.autoIndicator = autoIndicator;
        this.beatAuto = beatAuto;
        this.beatAutomationView = beatAutomationView;
        this.beatControlButton = beatControlButton;
        this.beatControlContainer = beatControlContainer;
        this.beatPresets = beatPresets;
        this.beatSetting = beatSetting;
        this.beatSettingView = beatSettingView;
        this.bpmText = bpmText;
        this.horizontalScrollView = horizontalScrollView;
        this.keyboardView = keyboardView;
        this.mainContainer = mainContainer;
        this.mask = mask;
        this.metronomeView = metronomeView;
        this.minusBeat = minusBeat;
        this.presetsView = presetsView;
        this.settingContainer = settingContainer;
        this.title = title;
        this.verticalScrollView = verticalScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached layout: it passes a null parent and false, so the root is added to
     * no view.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the returned view is the layout's root
        // and not the parent; the parent is still used to build the root's layout parameters. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so at any break it names the view that was just checked;
        // the throw after the block reads it.
        int id = R.id.add_beat;
        // Labeled block: each break missingId skips the return and lands on the throw, which keeps
        // the 22 checks flat instead of nesting them.
        missingId:
        {
            // findChildViewById searches under rootView. Its result is cast to the declared type
            // at this assignment, so a view with the right id but another class fails with
            // ClassCastException rather than coming back null.
            MyImageView addBeat = ViewBindings.findChildViewById(rootView, id);
            if (addBeat == null) break missingId;
            // The lookups run in alphabetical order of the ids, so when several views are missing,
            // only the first in that order is reported.
            id = R.id.app_setting;
            ImageView appSetting = ViewBindings.findChildViewById(rootView, id);
            if (appSetting == null) break missingId;
            id = R.id.app_setting_view;
            AppSettingView appSettingView = ViewBindings.findChildViewById(rootView, id);
            if (appSettingView == null) break missingId;
            id = R.id.auto_indicator;
            AutomationIndicator autoIndicator = ViewBindings.findChildViewById(rootView, id);
            if (autoIndicator == null) break missingId;
            id = R.id.beat_auto;
            ImageView beatAuto = ViewBindings.findChildViewById(rootView, id);
            if (beatAuto == null) break missingId;
            id = R.id.beat_automation_view;
            BeatAutomationView beatAutomationView = ViewBindings.findChildViewById(rootView, id);
            if (beatAutomationView == null) break missingId;
            id = R.id.beat_control_button;
            ImageView beatControlButton = ViewBindings.findChildViewById(rootView, id);
            if (beatControlButton == null) break missingId;
            id = R.id.beat_control_container;
            ConstraintLayout beatControlContainer = ViewBindings.findChildViewById(rootView, id);
            if (beatControlContainer == null) break missingId;
            id = R.id.beat_presets;
            ImageView beatPresets = ViewBindings.findChildViewById(rootView, id);
            if (beatPresets == null) break missingId;
            id = R.id.beat_setting;
            ImageView beatSetting = ViewBindings.findChildViewById(rootView, id);
            if (beatSetting == null) break missingId;
            id = R.id.beat_setting_view;
            BeatSettingView beatSettingView = ViewBindings.findChildViewById(rootView, id);
            if (beatSettingView == null) break missingId;
            id = R.id.bpm_text;
            BPMTextView bpmText = ViewBindings.findChildViewById(rootView, id);
            if (bpmText == null) break missingId;
            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) break missingId;
            id = R.id.keyboard_view;
            KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) break missingId;
            id = R.id.main_container;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) break missingId;
            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) break missingId;
            id = R.id.metronome_view;
            MetronomeView metronomeView = ViewBindings.findChildViewById(rootView, id);
            if (metronomeView == null) break missingId;
            id = R.id.minus_beat;
            MyImageView minusBeat = ViewBindings.findChildViewById(rootView, id);
            if (minusBeat == null) break missingId;
            id = R.id.presets_view;
            PresetsView presetsView = ViewBindings.findChildViewById(rootView, id);
            if (presetsView == null) break missingId;
            id = R.id.setting_container;
            ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.vertical_scroll_view;
            NestedScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (verticalScrollView == null) break missingId;
            // Reached only when all 22 lookups succeed. The cast requires the layout's root to be
            // a ConstraintLayout, and the arguments follow the constructor's order.
            return new FragmentMainBinding((ConstraintLayout) rootView, addBeat, appSetting,
                    appSettingView, autoIndicator, beatAuto, beatAutomationView,
                    beatControlButton, beatControlContainer, beatPresets, beatSetting,
                    beatSettingView, bpmText, horizontalScrollView, keyboardView, mainContainer,
                    mask, metronomeView, minusBeat, presetsView, settingContainer, title,
                    verticalScrollView);
        }
        // Turns the numeric id into its full resource name. For example, if bpm_text is absent,
        // the block broke with id = R.id.bpm_text, and the message ends in id/bpm_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
