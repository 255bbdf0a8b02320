/*
 * Declares the binding for the tool_link_question layout. It exposes the bound views as final
 * fields, including two nested bindings for included layouts (the question title and the tool link
 * table), and holds the ToolLinkQuestionViewModel being shown. The implementing class supplies
 * setItem and maps the item onto these views. Static inflate methods build the layout with or
 * without a parent, and bind wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel;

public abstract class ToolLinkQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView explanation;

  /**
   * This is the binding of an included layout, not a view; its root view is reached through
   * getRoot.
   */
  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  @NonNull
  public final TextView linkedScore;

  @NonNull
  public final TextView linkedScoreText;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView toolLinkIconAdd;

  @NonNull
  public final ImageView toolLinkIconOpen;

  @NonNull
  public final ImageView toolLinkIconOpen2;

  @NonNull
  public final ConstraintLayout toolLinkResults;

  /**
   * Also a nested binding for an included layout, with its own views and state.
   */
  @NonNull
  public final ToolLinkTableViewBinding toolLinkTable;

  /**
   * Holds the current view model, and getItem returns this reference. setItem is abstract here.
   */
  @Bindable
  protected ToolLinkQuestionViewModel mItem;

  public ToolLinkQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explanation, QuestionTitleViewBinding includeQuestionTitle, TextView linkedScore,
      TextView linkedScoreText, Space space, ImageView toolLinkIconAdd, ImageView toolLinkIconOpen,
      ImageView toolLinkIconOpen2, ConstraintLayout toolLinkResults,
      ToolLinkTableViewBinding toolLinkTable) {
    // _localFieldCount is the number of observable fields the subclass may register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.explanation = explanation;
    this.includeQuestionTitle = includeQuestionTitle;
    this.linkedScore = linkedScore;
    this.linkedScoreText = linkedScoreText;
    this.space = space;
    this.toolLinkIconAdd = toolLinkIconAdd;
    this.toolLinkIconOpen = toolLinkIconOpen;
    this.toolLinkIconOpen2 = toolLinkIconOpen2;
    this.toolLinkResults = toolLinkResults;
    this.toolLinkTable = toolLinkTable;
  }

  public abstract void setItem(@Nullable ToolLinkQuestionViewModel item);

  @Nullable
  public ToolLinkQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ToolLinkQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolLinkQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolLinkQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolLinkQuestionBinding>inflateInternal(inflater, R.layout.tool_link_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolLinkQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the view is returned unattached.
    return ViewDataBinding.<ToolLinkQuestionBinding>inflateInternal(inflater, R.layout.tool_link_question, null, false, component);
  }

  @NonNull
  public static ToolLinkQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolLinkQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from tool_link_question. The result is cast to this type.
    return (ToolLinkQuestionBinding) bind(component, view, R.layout.tool_link_question);
  }
}
