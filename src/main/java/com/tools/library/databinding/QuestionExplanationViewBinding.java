/*
 * Declares the binding for R.layout.question_explanation_view, an expandable text view paired with
 * a read-more toggle. It is bound to an IExpandable. NumberQuestionBindingImpl includes it and
 * passes item.getModel(), a NumberQuestion, to setItem, so that model has to be an IExpandable.
 * Instances come from the inflate and bind overloads, which all resolve to ViewDataBinding's
 * inflateInternal or bind with this layout. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent().
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.IExpandable;
import com.tools.library.view.ExpandableTextView;

public abstract class QuestionExplanationViewBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView expandedView;

  @NonNull
  public final ToggleButton readMoreTextView;

  /**
   * Holds the last model passed to setItem and is null before the first call. The including row
   * sets it only when its own item is replaced or everything is invalidated.
   */
  @Bindable
  protected IExpandable mItem;

  public QuestionExplanationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableTextView expandedView, ToggleButton readMoreTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedView = expandedView;
    this.readMoreTextView = readMoreTextView;
  }

  /**
   * Called with null when the including row has no item, so implementations have to handle a
   * missing model.
   */
  public abstract void setItem(@Nullable IExpandable item);

  @Nullable
  public IExpandable getItem() {
    return mItem;
  }

  @NonNull
  public static QuestionExplanationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionExplanationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionExplanationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionExplanationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be a real
    // parent.
    return ViewDataBinding.<QuestionExplanationViewBinding>inflateInternal(inflater, R.layout.question_explanation_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionExplanationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionExplanationViewBinding>inflateInternal(inflater, R.layout.question_explanation_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuestionExplanationViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionExplanationViewBinding)bind(component, view, R.layout.question_explanation_view);
  }
}
