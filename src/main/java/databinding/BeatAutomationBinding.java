/*
 * Holds the views of the beat automation settings layout as typed fields: a ConstraintLayout root,
 * a back icon, four CustomWheelView pickers (startBpm, endBpm, increment, wait) and their label
 * and description text views. No inflate or bind method exists here, so the caller finds every
 * view and passes it to the public constructor. getRoot returns the root it was given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldavik.jiepai.ui.main.widget.CustomWheelView;

/**
 * View binding of layout widget_beat_automation_setting (BeatAutomationView, which looks the views
 * up itself). The arguments follow the ids in R order; each field is named after its id.
 */
public final class BeatAutomationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView description;
    /**
     * endBpm, increment, startBpm and wait are the only CustomWheelView fields. The remaining
     * views are plain TextView fields plus one ImageView and one inner ConstraintLayout.
     */
    @NonNull
    public final CustomWheelView endBpm;
    @NonNull
    public final TextView endBpmLabel;
    @NonNull
    public final TextView endDesc;
    @NonNull
    public final CustomWheelView increment;
    @NonNull
    public final TextView incrementBpmLabel;
    @NonNull
    public final TextView incrementDesc;
    @NonNull
    public final TextView measureDesc;
    @NonNull
    public final CustomWheelView startBpm;
    @NonNull
    public final TextView startBpmLabel;
    @NonNull
    public final TextView startButton;
    @NonNull
    public final TextView startDesc;
    @NonNull
    public final TextView title;
    /**
     * A child ConstraintLayout, separate from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final CustomWheelView wait;
    @NonNull
    public final TextView waitLabel;

    public BeatAutomationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
            @NonNull TextView description, @NonNull CustomWheelView endBpm, @NonNull TextView endBpmLabel,
            @NonNull TextView endDesc, @NonNull CustomWheelView increment, @NonNull TextView incrementBpmLabel,
            @NonNull TextView incrementDesc, @NonNull TextView measureDesc, @NonNull CustomWheelView startBpm,
            @NonNull TextView startBpmLabel, @NonNull TextView startButton, @NonNull TextView startDesc,
            @NonNull TextView title, @NonNull ConstraintLayout topContainer, @NonNull CustomWheelView wait,
            @NonNull TextView waitLabel) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.description = description;
        this.endBpm = endBpm;
        this.endBpmLabel = endBpmLabel;
        this.endDesc = endDesc;
        this.increment = increment;
        this.incrementBpmLabel = incrementBpmLabel;
        this.incrementDesc = incrementDesc;
        this.measureDesc = measureDesc;
        this.startBpm = startBpm;
        this.startBpmLabel = startBpmLabel;
        this.startButton = startButton;
        this.startDesc = startDesc;
        this.title = title;
        this.topContainer = topContainer;
        this.wait = wait;
        this.waitLabel = waitLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
