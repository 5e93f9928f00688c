/*
 * Gives PrivacyDialogFragment Hilt injection as a DialogFragment through a component manager
 * created on first use, a context wrapper for getContext and layout inflation, and a Hilt view
 * model factory. Attaching calls ensureContext to wrap the host context, then injectIfNeeded
 * injects the PrivacyDialogFragment subclass from generatedComponent. Neither the manager nor the
 * wrapper is replaced once it is set.
 */
package com.eldavik.jiepai.ui.privacy;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import privacy.PrivacyDialogFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PrivacyDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the lock-free check in generatedComponent sees a manager that is completely
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Acts only while componentContext is null, so the first wrapper and flag value stay in place.
     */
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public android.content.Context getContext() {
        // After detach this yields null, unless disableGetContextFix was true when wrapping.
        // Then the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this dialog get the component-wrapped context.
        return android.view.LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {

        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // If a wrapper exists, it must belong to this activity, because attaching to another
        // activity would keep an old context.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(android.content.Context context) {
        // When there is a host activity, the base method calls onAttach(Activity), which may
        // inject first; the injected flag then makes this call do nothing.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    /** Returns the generated component, lazily creating it if necessary. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The repeated check inside the lock means racing first calls build only one manager.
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
            // Marked before injecting, so a nested call during injection does not repeat it.
            injected = true;
            ((PrivacyDialogFragmentInjector) generatedComponent()).injectPrivacyDialogFragment((PrivacyDialogFragment)this);
        }
    }

    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this dialog can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
