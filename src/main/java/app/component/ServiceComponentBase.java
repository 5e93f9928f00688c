package app.component;

import components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import hilt.GeneratedComponent;

/**
 * Activity-retained level base. It exposes the builder and lifecycle entry points that Hilt's
 * activity managers cast to.
 */
public abstract class ServiceComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

}
