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
 * ids (add_beat ... vertical_scroll_view). MainFragment reads the views under its own names, the
 * mainfragment listeners under the id names (mask, autoIndicator) and MainFragmentObserver under
 * the names of the controls it switches; each of those names is the same view.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MyImageView addButton;
    @NonNull
    public final ImageView appSettingButton;
    @NonNull
    public final AppSettingView appSettingView;
    @NonNull
    public final AutomationIndicator automationIndicator;
    @NonNull
    public final AutomationIndicator autoIndicator;
    @NonNull
    public final ImageView beatAutomationButton;
    @NonNull
    public final BeatAutomationView beatAutomationView;
    @NonNull
    public final ImageView beatControlButton;
    @NonNull
    public final ConstraintLayout beatControlContainer;
    @NonNull
    public final ImageView beatPresetsButton;
    @NonNull
    public final ImageView beatSettingButton;
    @NonNull
    public final BeatSettingView beatSettingView;
    @NonNull
    public final BPMTextView bpmTextView;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final KeyboardView keyboardView;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final View maskView;
    @NonNull
    public final View mask;
    @NonNull
    public final MetronomeView metronomeView;
    @NonNull
    public final MyImageView minusButton;
    @NonNull
    public final PresetsView presetsView;
    @NonNull
    public final ConstraintLayout settingContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NestedScrollView verticalScrollView;

    // The names MainFragmentObserver switches: the play button shows the playing state; while the
    // automation runs, the BPM controls (text, -, +), the automation and presets buttons and the
    // title (which opens the presets too) are disabled.
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View tempoControl;
    @NonNull
    public final View beatControl;
    @NonNull
    public final View deleteButton;
    @NonNull
    public final View saveButton;
    @NonNull
    public final View presetButton;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MyImageView addButton,
            @NonNull ImageView appSettingButton, @NonNull AppSettingView appSettingView,
            @NonNull AutomationIndicator automationIndicator, @NonNull ImageView beatAutomationButton,
            @NonNull BeatAutomationView beatAutomationView, @NonNull ImageView beatControlButton,
            @NonNull ConstraintLayout beatControlContainer, @NonNull ImageView beatPresetsButton,
            @NonNull ImageView beatSettingButton, @NonNull BeatSettingView beatSettingView,
            @NonNull BPMTextView bpmTextView, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull KeyboardView keyboardView, @NonNull ConstraintLayout mainContainer,
            @NonNull View maskView, @NonNull MetronomeView metronomeView,
            @NonNull MyImageView minusButton, @NonNull PresetsView presetsView,
            @NonNull ConstraintLayout settingContainer, @NonNull TextView titleText,
            @NonNull NestedScrollView verticalScrollView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.appSettingButton = appSettingButton;
        this.appSettingView = appSettingView;
        this.automationIndicator = automationIndicator;
        this.autoIndicator = automationIndicator;
        this.beatAutomationButton = beatAutomationButton;
        this.beatAutomationView = beatAutomationView;
        this.beatControlButton = beatControlButton;
        this.beatControlContainer = beatControlContainer;
        this.beatPresetsButton = beatPresetsButton;
        this.beatSettingButton = beatSettingButton;
        this.beatSettingView = beatSettingView;
        this.bpmTextView = bpmTextView;
        this.horizontalScrollView = horizontalScrollView;
        this.keyboardView = keyboardView;
        this.mainContainer = mainContainer;
        this.maskView = maskView;
        this.mask = maskView;
        this.metronomeView = metronomeView;
        this.minusButton = minusButton;
        this.presetsView = presetsView;
        this.settingContainer = settingContainer;
        this.titleText = titleText;
        this.verticalScrollView = verticalScrollView;
        this.statusIcon = beatControlButton;
        this.tempoControl = bpmTextView;
        this.beatControl = beatAutomationButton;
        this.deleteButton = minusButton;
        this.saveButton = titleText;
        this.presetButton = beatPresetsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id = R.id.add_beat;
        missingId:
        {
            MyImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) break missingId;
            id = R.id.app_setting;
            ImageView appSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (appSettingButton == null) break missingId;
            id = R.id.app_setting_view;
            AppSettingView appSettingView = ViewBindings.findChildViewById(rootView, id);
            if (appSettingView == null) break missingId;
            id = R.id.auto_indicator;
            AutomationIndicator automationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (automationIndicator == null) break missingId;
            id = R.id.beat_auto;
            ImageView beatAutomationButton = ViewBindings.findChildViewById(rootView, id);
            if (beatAutomationButton == null) break missingId;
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
            ImageView beatPresetsButton = ViewBindings.findChildViewById(rootView, id);
            if (beatPresetsButton == null) break missingId;
            id = R.id.beat_setting;
            ImageView beatSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (beatSettingButton == null) break missingId;
            id = R.id.beat_setting_view;
            BeatSettingView beatSettingView = ViewBindings.findChildViewById(rootView, id);
            if (beatSettingView == null) break missingId;
            id = R.id.bpm_text;
            BPMTextView bpmTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpmTextView == null) break missingId;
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
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) break missingId;
            id = R.id.metronome_view;
            MetronomeView metronomeView = ViewBindings.findChildViewById(rootView, id);
            if (metronomeView == null) break missingId;
            id = R.id.minus_beat;
            MyImageView minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) break missingId;
            id = R.id.presets_view;
            PresetsView presetsView = ViewBindings.findChildViewById(rootView, id);
            if (presetsView == null) break missingId;
            id = R.id.setting_container;
            ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingContainer == null) break missingId;
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.vertical_scroll_view;
            NestedScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (verticalScrollView == null) break missingId;
            return new FragmentMainBinding((ConstraintLayout) rootView, addButton, appSettingButton,
                    appSettingView, automationIndicator, beatAutomationButton, beatAutomationView,
                    beatControlButton, beatControlContainer, beatPresetsButton, beatSettingButton,
                    beatSettingView, bpmTextView, horizontalScrollView, keyboardView, mainContainer,
                    maskView, metronomeView, minusButton, presetsView, settingContainer, titleText,
                    verticalScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
