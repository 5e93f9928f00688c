package common;

import com.solveno.common.widget.dialog.PrivacyDialog;

/**
 * The fragment component must implement this, because Hilt_PrivacyDialog casts to it.
 */
public interface PrivacyDialog_GeneratedInjector {
    void injectPrivacyDialog(PrivacyDialog privacyDialog);
}
