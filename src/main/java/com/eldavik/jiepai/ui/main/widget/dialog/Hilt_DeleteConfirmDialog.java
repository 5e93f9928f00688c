/*
 * Gives DeleteConfirmDialog Hilt injection as a DialogFragment, using a component manager created
 * on first use, a context wrapper that getContext and the layout inflater go through, and a Hilt
 * view model factory. Attaching builds the wrapper from the host context with ensureContext, and
 * injectIfNeeded then injects the DeleteConfirmDialog subclass from generatedComponent. Once
 * created, the manager and the wrapper are not replaced.
 */
package com.eldavik.jiepai.ui.main.widget.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dialogs.DeleteConfirmDialogInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeleteConfirmDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Only the first call builds the wrapper and reads the flag; later calls return without
     * changes.
     */
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public android.content.Context getContext() {
        // Returns null after detach unless disableGetContextFix was true when the wrapper
        // was made. In that case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Dialog views inflated here get the component-wrapped context.
        return android.view.LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {

        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // Any existing wrapper must point at this same activity, because reattaching to a new
        // activity would leave a context from the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(android.content.Context context) {
        // Fragment.onAttach(Context) also calls the Activity overload when the host has an
        // activity, so injection can already be done here; the injected check prevents a second
        // injection.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    /** Returns the generated component, lazily creating it if necessary. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check under the lock keeps two threads that both saw null from each
            // creating a manager.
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
            // Marked first, so a nested call made while injecting returns at once.
            injected = true;
            ((DeleteConfirmDialogInjector) generatedComponent()).injectDeleteConfirmDialog((DeleteConfirmDialog)this);
        }
    }

    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so view models here can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
