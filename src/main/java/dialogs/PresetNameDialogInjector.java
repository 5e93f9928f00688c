package dialogs;

import com.eldavik.jiepai.ui.main.widget.dialog.PresetNameDialog;

/**
 * The fragment component must implement this, because Hilt_PresetNameDialog casts to it.
 */
public interface PresetNameDialogInjector {
    void injectPresetNameDialog(PresetNameDialog presetNameDialog);
}
