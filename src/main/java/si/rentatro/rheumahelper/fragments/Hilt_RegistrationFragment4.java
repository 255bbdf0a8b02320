/*
 * Connects RegistrationFragment4 to Hilt dependency injection. Each onAttach overload builds a
 * context wrapper tied to this fragment and then fills the fragment's fields once through its
 * component. One lazily created FragmentComponentManager backs generatedComponent,
 * componentManager and the injector lookup. getContext and onGetLayoutInflater hand out wrappers,
 * so lookups and inflated views resolve through this fragment rather than the bare host.
 */
package si.rentatro.rheumahelper.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RegistrationFragment4 extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in getComponentManager never publishes a half-built
     * manager to another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject(), so this flag keeps the field injection to a single
     * run.
     */
    private boolean injected;
    /**
     * Wrapper around the host context, built on first use and then kept. Non-null also means the
     * fragment has been attached before.
     */
    private ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the host context has gone null.
     */
    private boolean disableGetContextFix;

    public Hilt_RegistrationFragment4() {
        injected = false;
    }

    public Hilt_RegistrationFragment4(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    /**
     * Later calls do nothing, so getContext returns the same wrapper instance every time.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        boolean matches = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        // Fails when an attached-before fragment arrives with a different activity instance, for
        // example one re-attached to a new activity.
        Preconditions.checkState(matches, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the injector runs, so a nested inject() call made during injection
            // returns at once.
            injected = true;
            ((RegistrationFragment4_GeneratedInjector) this.generatedComponent()).injectRegistrationFragment4((RegistrationFragment4) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a null host context gives null, as a
        // plain Fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory is passed along as the delegate for ViewModels that Hilt
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a fragment-bound wrapper lets views inflated here reach this fragment's
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two racing threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
