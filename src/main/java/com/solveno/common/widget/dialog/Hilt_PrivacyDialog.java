/*
 * Base of PrivacyDialog that supplies Hilt wiring. The first attach creates a context wrapped for
 * the fragment component, and injectIfNeeded then casts the lazily built component to
 * PrivacyDialog_GeneratedInjector to inject the dialog. getContext and the layout inflater both
 * hand out that wrapped context, so views and lookups see the fragment component. The ViewModel
 * factory is likewise wrapped by Hilt's fragment factory.
 */
package com.solveno.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import common.PrivacyDialog_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for PrivacyDialog, like the other Hilt_* dialogs: it injects once on the first
 * onAttach and gives callers a context wrapped for the fragment component.
 */
public abstract class Hilt_PrivacyDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Built once by ensureContext and kept until the instance is dropped. onAttach(Activity)
     * relies on it to detect reattachment to a different activity.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Set before the inject call, so a second onAttach, including both overloads firing, never
     * injects twice.
     */
    public boolean injected = false;

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, getContext returns null like a plain fragment, unless the flag read in
        // ensureContext disabled this fix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context gives inflated views access to the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity would keep the old wrapped context,
        // so this check fails instead.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager exists,
        // and the second check inside stops two threads from each creating one.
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
            injected = true;
            ((PrivacyDialog_GeneratedInjector) generatedComponent()).injectPrivacyDialog((PrivacyDialog) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is tried for ViewModels, with the fragment's own default factory
        // passed in as the base.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
