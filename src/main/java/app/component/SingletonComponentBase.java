package app.component;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import flags.FragmentGetContextFix;

import hilt.GeneratedComponent;

/**
 * Application-level base. It supplies the entry points read before any activity component exists.
 */
public abstract class SingletonComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, MyAppInjector {

}
