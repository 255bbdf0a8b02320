/*
 * Declares the binding for the question title layout: it holds the title text view and the
 * bindable title string and offers static inflate and bind helpers. The short inflate and bind
 * overloads fill in the default binding component and delegate to the deprecated overloads, which
 * inflate or bind R.layout.question_title_view through ViewDataBinding. A subclass supplies
 * setTitle.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;

public abstract class QuestionTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionTitle;

  @Bindable
  protected String mTitle;

  public QuestionTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionTitle = questionTitle;
  }

  /**
   * An implementation is expected to store the value in mTitle and schedule a rebind that writes
   * it to the text view.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static QuestionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<QuestionTitleViewBinding>inflateInternal(inflater, R.layout.question_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and receives no layout params from a
    // parent.
    return ViewDataBinding.<QuestionTitleViewBinding>inflateInternal(inflater, R.layout.question_title_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuestionTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (QuestionTitleViewBinding)bind(component, view, R.layout.question_title_view);
  }
}
