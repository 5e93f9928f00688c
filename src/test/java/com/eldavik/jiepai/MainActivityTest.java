/*
 * Builds MainActivity through create, start and resume, then checks that it is resumed and that
 * the navigation host in the fragment container is at the main destination. It also checks that
 * the fragment the host shows is a resumed MainFragment.
 */
package com.eldavik.jiepai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import com.eldavik.jiepai.ui.main.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchReachesResumedWithNavHostShowingMainFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view);
        assertEquals(R.id.mainFragment, navHost.getNavController().getCurrentDestination().getId());
        // NavHostFragment makes the fragment of its current destination the primary navigation
        // fragment of its child manager, so this is the one on screen.
        Fragment shown = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof MainFragment);
        assertTrue(shown.isResumed());
    }
}
