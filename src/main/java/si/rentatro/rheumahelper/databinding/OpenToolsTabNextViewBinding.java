/*
 * Gives typed access to the open_tools_tab_next_view layout: an icon image (ceIcon), a title text
 * view, and the OpenToolsTabNextView held in mItem. The concrete subclass implements setItem and
 * writes mItem, and getItem reads it back. The static inflate and bind factories all hand
 * R.layout.open_tools_tab_next_view to the base class, which returns the concrete binding for that
 * layout. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.nextViews.OpenToolsTabNextView;

public abstract class OpenToolsTabNextViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ceIcon;

  @NonNull
  public final TextView title;

  /**
   * The bound model; it is null until setItem runs, and the subclass reads it in executeBindings.
   */
  @Bindable
  protected OpenToolsTabNextView mItem;

  /**
   * ceIcon and title are passed in already found; _localFieldCount goes to the base class, which
   * sizes its observer tracking from it.
   */
  public OpenToolsTabNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ceIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceIcon = ceIcon;
    this.title = title;
  }

  /**
   * Implementations store the item, start observing it and schedule a rebind; a null item clears
   * the title.
   */
  public abstract void setItem(@Nullable OpenToolsTabNextView item);

  @Nullable
  public OpenToolsTabNextView getItem() {
    return mItem;
  }

  @NonNull
  public static OpenToolsTabNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and yields a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpenToolsTabNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenToolsTabNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates open_tools_tab_next_view and returns the binding registered for it.
    return ViewDataBinding.<OpenToolsTabNextViewBinding>inflateInternal(inflater, R.layout.open_tools_tab_next_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OpenToolsTabNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the caller must add the tree to a parent itself.
    return ViewDataBinding.<OpenToolsTabNextViewBinding>inflateInternal(inflater, R.layout.open_tools_tab_next_view, null, false, component);
  }

  public static OpenToolsTabNextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenToolsTabNextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from open_tools_tab_next_view, since the base bind
    // picks the binding by that id.
    return (OpenToolsTabNextViewBinding)bind(component, view, R.layout.open_tools_tab_next_view);
  }
}
