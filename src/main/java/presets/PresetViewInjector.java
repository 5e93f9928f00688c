package presets;

import com.eldavik.jiepai.ui.main.widget.presets.PresetsView;

/**
 * The generated view component must implement this, because BasePresetsView casts to it.
 */
public interface PresetViewInjector {
    void injectPresetsView(PresetsView presetsView);
}
