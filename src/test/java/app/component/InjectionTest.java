/*
 * Checks the Hilt-generated wiring of the main screen under Robolectric. launch builds
 * MainActivity, finds MainFragment as the nav host's primary fragment and takes the app's
 * singleton component. The tests compare with assertSame, so they pass only if each consumer
 * receives the very object the singleton provider returns. The consumers are the fragment, the
 * MetronomeView inside it and view models of different owners.
 */
package app.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.eldavik.jiepai.MainActivity;
import com.eldavik.jiepai.MainViewModel;
import com.eldavik.jiepai.R;
import com.eldavik.jiepai.ui.main.MainFragment;
import com.eldavik.jiepai.ui.main.widget.MetronomeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {
    private MainActivity activity;
    private MainFragment fragment;
    private SingletonComponentImpl singletons;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view);
        // The primary navigation fragment is the one the nav host shows; right after setup the
        // cast expects it to be MainFragment.
        fragment = (MainFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        singletons = (SingletonComponentImpl) ((BaseApplication) activity.getApplication()).generatedComponent();
    }

    @Test
    public void fragmentAndViewsGetTheAppSingletons() {
        assertSame(singletons.vibratorManagerProvider.get(), fragment.vibratorManager);
        MetronomeView metronomeView = find(fragment.requireView(), MetronomeView.class);
        assertNotNull(metronomeView);
        assertSame(singletons.beatsDataFactoryProvider.get(), metronomeView.beatsDataFactory);
    }

    @Test
    public void viewModelsFromTheHiltFactoryShareTheSingletons() {
        MainViewModel ofActivity = new ViewModelProvider(activity).get(MainViewModel.class);
        MainViewModel ofFragment = new ViewModelProvider(fragment).get(MainViewModel.class);

        // Two owners get two view model instances, yet their dependencies must be identical
        // objects, which shows those dependencies are shared app-wide.
        assertNotSame(ofActivity, ofFragment);
        assertSame(ofActivity.getBeatsDataFactory(), ofFragment.getBeatsDataFactory());
        assertSame(ofActivity.getBeatPresetDataSource(), ofFragment.getBeatPresetDataSource());
        assertSame(ofActivity.getAppPreference(), ofFragment.getAppPreference());
    }

    /**
     * Depth-first search in child order that returns the first view of the given type, or null
     * when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
