/*
 * Declares the activity-level Hilt component type, with no members of its own. It joins Hilt's
 * activity entry points for view model factories and fragment and view component builders with the
 * app's activity injectors, so one component object serves them all.
 */
package app.component;

import common.CommonActivityInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ActivityComponentBase implements CommonActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent, MainActivityComponentInjector, ActivityComponent {

}
