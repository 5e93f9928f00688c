/*
 * Gives PresetNameDialog Hilt injection as a DialogFragment: a component manager created on first
 * use, a context wrapper used by getContext and by the layout inflater, and a Hilt view model
 * factory. During attach, ensureContext wraps the host context and then injectIfNeeded injects the
 * PresetNameDialog subclass through generatedComponent. The manager and the wrapper are each built
 * once and then kept.
 */
package com.eldavik.jiepai.ui.main.widget.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dialogs.PresetNameDialogInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PresetNameDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked read in generatedComponent cannot see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Builds the wrapper and reads the flag only while componentContext is null; after that it
     * changes nothing.
     */
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public android.content.Context getContext() {
        // A detached dialog returns null here, unless disableGetContextFix was true at wrap
        // time; then the stale wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated for the dialog receive the component-wrapped context.
        return android.view.LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {

        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // A wrapper from an earlier attach has to belong to this activity, or the dialog would
        // keep a context from an old activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(android.content.Context context) {
        // The androidx base forwards to onAttach(Activity) when there is a host activity, which
        // may inject first; the injected flag then makes this call skip injection.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    /** Returns the generated component, lazily creating it if necessary. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The check is repeated under the lock so that concurrent first calls produce one
            // manager.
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
            // Set before injecting, so re-entry during injection does not inject again.
            injected = true;
            ((PresetNameDialogInjector) generatedComponent()).injectPresetNameDialog((PresetNameDialog)this);
        }
    }

    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt can build view models for this dialog.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
