package mainscreen;

import com.eldavik.jiepai.ui.main.MainFragment;

/**
 * The fragment component must implement this, because Hilt_MainFragment casts to it.
 */
public interface MainFragmentInjector {
    void injectMainFragment(MainFragment mainFragment);
}
