/*
 * Abstract binding for the version_item layout. It exposes the medical-device icon and the
 * included question-title binding as fields, and holds the bound VersionItemModel in mItem. Static
 * inflate and bind factories pass R.layout.version_item to the data-binding runtime and cast the
 * result. The overloads that take no component fall back to DataBindingUtil's default component.
 * The concrete subclass implements setItem and must store the model in mItem for getItem to return
 * it.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.VersionItemModel;

public abstract class VersionItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItem and returned as-is by getItem, so it stays null until an
   * item is set.
   */
  protected VersionItemModel mItem;

  public final ImageView icCe;

  public final QuestionTitleViewBinding includeQuestionTitle;

  protected VersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icCe, QuestionTitleViewBinding includeQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCe = icCe;
    this.includeQuestionTitle = includeQuestionTitle;
  }

  public abstract void setItem(VersionItemModel item);

  public VersionItemModel getItem() {
    return mItem;
  }

  public static VersionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; the cast
    // relies on the runtime returning the binding class for version_item.
    return (VersionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.version_item, root, attachToRoot, component);
  }

  public static VersionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view to a
    // container itself.
    return (VersionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.version_item, null, false, component);
  }

  public static VersionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionItemBinding bind(View view, Object component) {
    // Binds an already inflated view, which must come from the version_item layout for the cast to
    // hold.
    return (VersionItemBinding)bind(component, view, R.layout.version_item);
  }
}
