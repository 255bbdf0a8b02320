/*
 * Holds the parts of the tool_link_question_table layout: two included layouts kept as bindings,
 * the question title and the tool link table, two ImageViews for adding and opening, and the
 * ToolLinkQuestionViewModel set through the abstract setItem. All view fields are final and fixed
 * at construction, so rebinding changes view content, never which views are held. The static
 * inflate and bind overloads end in ViewDataBinding calls keyed by
 * R.layout.tool_link_question_table.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.ToolLinkQuestionViewModel;

/**
 * Binding for the tool_link_question_table layout: the included title and tool link table plus
 * the add and open icons, bound from a ToolLinkQuestionViewModel.
 */
public abstract class ToolLinkQuestionTableBinding extends ViewDataBinding {
  @NonNull
  public final QuestionTitleViewBinding includeQuestionTitle;

  @NonNull
  public final ImageView toolLinkIconAdd;

  @NonNull
  public final ImageView toolLinkIconOpen;

  /**
   * The table is itself a binding, so its own variables are set through this field rather than on
   * a raw view.
   */
  @NonNull
  public final ToolLinkTableViewBinding toolLinkTable;

  /**
   * Null until setItem stores a model; getItem returns it unchanged.
   */
  @Bindable
  protected ToolLinkQuestionViewModel mItem;

  /**
   * Each view argument is stored in the field of the same name, and the local field count sizes
   * the base class's table of observed objects.
   */
  public ToolLinkQuestionTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuestionTitleViewBinding includeQuestionTitle, ImageView toolLinkIconAdd,
      ImageView toolLinkIconOpen, ToolLinkTableViewBinding toolLinkTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeQuestionTitle = includeQuestionTitle;
    this.toolLinkIconAdd = toolLinkIconAdd;
    this.toolLinkIconOpen = toolLinkIconOpen;
    this.toolLinkTable = toolLinkTable;
  }

  public abstract void setItem(@Nullable ToolLinkQuestionViewModel item);

  @Nullable
  public ToolLinkQuestionViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ToolLinkQuestionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot are passed on unchanged to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolLinkQuestionTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolLinkQuestionTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolLinkQuestionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolLinkQuestionTableBinding>inflateInternal(inflater, R.layout.tool_link_question_table, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolLinkQuestionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolLinkQuestionTableBinding>inflateInternal(inflater, R.layout.tool_link_question_table, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ToolLinkQuestionTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a tool_link_question_table layout.
    return (ToolLinkQuestionTableBinding)bind(component, view, R.layout.tool_link_question_table);
  }
}
