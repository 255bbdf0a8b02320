/*
 * Base fragment that connects ToolActivityFragment to Hilt injection. On attach it wraps the host
 * context in a component context and injects the fragment once through the generated component.
 * getContext and onGetLayoutInflater hand out that wrapped context, so views and lookups resolve
 * against the fragment's component. The component manager is created lazily and shared by
 * generatedComponent and componentManager.
 */
package com.tools.library.fragments.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_ToolActivityFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Lock used only while creating componentManager in getOrCreateComponentManager.
     */
    private final Object componentManagerLock;

    private ContextWrapper componentContext;

    /**
     * Read once, at the same time as the component context is built. When it is true, getContext
     * keeps returning the wrapper even after the base context is gone.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private boolean injected;

    public Hilt_ToolActivityFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public Hilt_ToolActivityFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is built only once; later calls keep the first one, and
            // onAttach(Activity) checks it against the new activity.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: before attach, the base context is null and the flag is still false, so null is
        // returned as the base Fragment would return. After detach, null is returned again while
        // the fix is enabled, but with the fix disabled the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag limits injection to one run, since the onAttach(Context) path also reaches
        // onAttach(Activity) and both call inject.
        if (!this.injected) {
            this.injected = true;
            ((ToolActivityFragment_GeneratedInjector) generatedComponent()).injectToolActivityFragment((ToolActivityFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when this instance was already attached to a different activity, because the
        // cached wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component context wrapper, so views inflated for this
        // fragment resolve against the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager is public and can be overridden; the volatile field
                    // makes the new manager visible to other threads once it is set.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
