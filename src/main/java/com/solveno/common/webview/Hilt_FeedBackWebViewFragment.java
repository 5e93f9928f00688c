package com.solveno.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import common.FeedBackWebViewFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for the feedback web view fragment. It wraps the fragment's context and inflater so
 * views reach the fragment component, and it injects the fragment once on first attach. The
 * component manager is created lazily under a lock and then shared by injection and by
 * generatedComponent.
 */
public abstract class Hilt_FeedBackWebViewFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the lock-free first read in generatedComponent sees a manager another thread
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read from the fragment's context when the wrapper is first created; it controls what
     * getContext returns after detach.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    /**
     * Stops a second onAttach from injecting the fragment again.
     */
    public boolean injected = false;

    /**
     * Fails with an illegal state if the fragment is reattached to a different activity than the
     * one its existing wrapper came from.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated here can find the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Runs only once, so the wrapper and flag stay tied to the first context attached.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the base context is null. Null is returned unless the fix is disabled, in
        // which case the old wrapper keeps being returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Must run after ensureContextWrapper, because building the component relies on the attached
     * fragment.
     */
    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((FeedBackWebViewFragment_GeneratedInjector) generatedComponent()).injectFeedBackWebViewFragment((FeedBackWebViewFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Puts Hilt's factory in front of the default one, so Hilt view models can be created with
        // their injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
