/*
 * Declares the application-wide Hilt component type. It adds app injection to the entry points
 * Hilt needs to build activity-retained and service components and to read the fragment getContext
 * fix flag.
 */
package app.component;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, MyAppInjector,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

}
