/*
 * Declares the binding for the result bar layout, holding its icon view, the explanation button,
 * the score, status and subtitle text views and the toolbar, plus one bindable ResultBarModel. A
 * subclass supplies setResultBar; getResultBar returns whatever was last stored. The short inflate
 * and bind helpers add the default binding component and delegate to the deprecated overloads,
 * which inflate or bind R.layout.result_bar_item through ViewDataBinding.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.ResultBarModel;

public abstract class ResultBarItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View resultIcon;

  @NonNull
  public final TextView showExplanationButton;

  @NonNull
  public final TextView statusScore;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  /**
   * An androidx Toolbar from the layout, kept separate from the text views that hold the score and
   * status.
   */
  @NonNull
  public final Toolbar toolbarResultbar;

  /**
   * Null until setResultBar is called.
   */
  @Bindable
  protected ResultBarModel mResultBar;

  public ResultBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View resultIcon, TextView showExplanationButton, TextView statusScore, TextView statusText,
      TextView subtitleText, Toolbar toolbarResultbar) {
    // _localFieldCount tells the base class how many observable slots the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.resultIcon = resultIcon;
    this.showExplanationButton = showExplanationButton;
    this.statusScore = statusScore;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    // Each view is stored once in a final field and never replaced for the life of the binding.
    this.toolbarResultbar = toolbarResultbar;
  }

  /**
   * An implementation is expected to store the model in mResultBar and schedule a rebind of the
   * views.
   */
  public abstract void setResultBar(@Nullable ResultBarModel ResultBar);

  @Nullable
  public ResultBarModel getResultBar() {
    return mResultBar;
  }

  @NonNull
  public static ResultBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResultBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResultBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResultBarItemBinding>inflateInternal(inflater, R.layout.result_bar_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ResultBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and gets no layout params from a parent.
    return ViewDataBinding.<ResultBarItemBinding>inflateInternal(inflater, R.layout.result_bar_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ResultBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from the result bar layout and
    // casts it to this type.
    return (ResultBarItemBinding)bind(component, view, R.layout.result_bar_item);
  }
}
