/*
 * Abstract binding for the footer_next_view layout that carries one FooterNextView item. The
 * static factories either inflate the layout or attach to an existing view, and the shorter
 * overloads fill in DataBindingUtil's default component before delegating. A concrete subclass
 * implements setItem, while getItem simply returns the stored field.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.FooterNextView;

/**
 * Data Binding class as a middle layer between UI layout and model.
 */
public abstract class FooterNextViewBinding extends ViewDataBinding {
  @Bindable
  protected FooterNextView mItem;

  public FooterNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount

  ) {
    super(_bindingComponent, _root, _localFieldCount

    );
  }

  public abstract void setItem(@Nullable FooterNextView item);

  @Nullable
  public FooterNextView getItem() {
    return mItem;
  }

  @Deprecated
  @NonNull
  public static FooterNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent so its layout params apply; with attachToRoot true the new
    // hierarchy is also added to root.
    return ViewDataBinding.<FooterNextViewBinding>inflateInternal(inflater, R.layout.footer_next_view, root, attachToRoot, component);
  }

  @NonNull
  public static FooterNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload with no parent and attachToRoot false, so the returned root view
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FooterNextViewBinding>inflateInternal(inflater, R.layout.footer_next_view, null, false, component);
  }

  public static FooterNextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterNextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from footer_next_view.
    return (FooterNextViewBinding)bind(component, view, R.layout.footer_next_view);
  }
}
