/*
 * Gives MainFragment Hilt injection through a component manager built on first use, a context
 * wrapper that getContext and layout inflation both go through, and a Hilt view model factory. On
 * attach, ensureContext wraps the host context and then injectIfNeeded asks generatedComponent for
 * the component and injects the MainFragment subclass. The manager and the wrapper are each
 * created once and kept for the fragment's lifetime.
 */
package com.eldavik.jiepai.ui.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import mainscreen.MainFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Does nothing once the wrapper exists, so later attaches keep the first wrapper and the first
     * flag value.
     */
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public android.content.Context getContext() {
        // After detach the host context is null, so this returns null. The exception is when
        // disableGetContextFix was true at wrap time; then the old wrapper is still
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component-wrapped context, not the plain
        // host context.
        return android.view.LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {

        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, because views
        // and injected objects would otherwise keep a context from an old activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(android.content.Context context) {
        // The androidx base calls onAttach(Activity) from here when the host has an activity, so
        // injection may already have run by the next two lines; the injected flag turns the second
        // call into a no-op.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    /** Returns the generated component, lazily creating it if necessary. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Set before the inject call, so a re-entrant call made during injection does not
            // inject a second time.
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment)this);
        }
    }

    public boolean injected = false;

    public Hilt_MainFragment() {
        super();
    }

    public Hilt_MainFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained from this fragment can be built
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
