/*
 * Base fragment that wires a NewsFragment into Hilt injection when it attaches to its host.
 * onAttach builds a context wrapper around the host context and then calls inject, which asks the
 * fragment component for the NewsFragment injector at most once. The component comes from a
 * FragmentComponentManager created on first use and shared by generatedComponent and
 * componentManager. getContext returns that same wrapper, and the layout inflater is cloned around
 * a wrapper too, so views inflated here see a fragment-bound context.
 */
package si.rentatro.rheumahelper.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

abstract class Hilt_NewsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context; once built by initializeComponentContext it is never
   * replaced.
   */
  private ContextWrapper componentContext;

  // Should the Hilt getContext fix be disabled?
  private boolean disableGetContextFix;

  // Created lazily by lazyComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for the second check in lazyComponentManager; the volatile field lets readers skip it
   * once the manager exists.
   */
  private final Object componentManagerLock = new Object();

  // Marks if the injection has been performed by this fragment.
  private boolean injected = false;

  public Hilt_NewsFragment() {
  }

  /**
   * Returns null while there is no host context, unless the flag read earlier disables that;
   * otherwise it returns the wrapper rather than the raw host context.
   */
  @Override
  @Nullable
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The null check keeps the first wrapper, so a later host context is not rewrapped; the flag is
   * read from the same host context at that moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking: the outer check skips the lock once set, and the inner one stops two
   * threads that both saw null from creating two managers.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before the injector runs, so repeated attaches inject only once and an
    // injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) this);
    }
  }

  /**
   * Passes the layout id straight to Fragment; injection still waits for attach.
   */
  public Hilt_NewsFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * super runs first so the host is attached before the wrapper is built from it. The check
   * accepts a first attach or a reattach to the same activity, and fails with the message below
   * when the existing wrapper belongs to another activity.
   */
  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! " 
      + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * When the Activity overload has already run during super.onAttach, both calls below find their
   * work done and return.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Clones the default inflater around a wrapper, so layouts inflated for this fragment get the
   * fragment-bound context.
   */
  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hands the default factory to DefaultViewModelFactories, which returns the factory used for
   * this fragment's view models.
   */
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
