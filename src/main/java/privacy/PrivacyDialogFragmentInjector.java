package privacy;

import com.eldavik.jiepai.ui.privacy.PrivacyDialogFragment;

/**
 * The fragment component must implement this, because Hilt_PrivacyDialogFragment casts to it.
 */
public interface PrivacyDialogFragmentInjector {
    void injectPrivacyDialogFragment(PrivacyDialogFragment privacyDialogFragment);
}
