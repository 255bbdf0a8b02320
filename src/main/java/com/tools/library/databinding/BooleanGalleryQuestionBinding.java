/*
 * Declares the views of the boolean_gallery_question layout and a bindable
 * BooleanGalleryQuestionViewModel variable, mItem. The views are an expanded text view, a
 * RecyclerView of gallery images, the title as a nested QuestionTitleViewBinding, a Space and a
 * ToggleButton. The static inflate and bind overloads pass the layout id to ViewDataBinding and
 * use the default component when none is supplied. setItem is abstract, so assigning a model and
 * rebinding is done by the concrete subclass.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.library.R;
import com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel;

public abstract class BooleanGalleryQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView expandedView;

  @NonNull
  public final RecyclerView galleryQuestionImages;

  /**
   * A nested binding object for an included layout, not a plain view, so the title's own views are
   * reached through its fields.
   */
  @NonNull
  public final QuestionTitleViewBinding includeTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Read by getItem and assigned by the subclass's setItem.
   */
  @Bindable
  protected BooleanGalleryQuestionViewModel mItem;

  /**
   * Stores each view in argument order after the base class records the component, root and
   * observable slot count.
   */
  public BooleanGalleryQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expandedView, RecyclerView galleryQuestionImages,
      QuestionTitleViewBinding includeTitle, Space space, ToggleButton toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedView = expandedView;
    this.galleryQuestionImages = galleryQuestionImages;
    this.includeTitle = includeTitle;
    this.space = space;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static BooleanGalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BooleanGalleryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooleanGalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates boolean_gallery_question, optionally attaching it to root, and returns its binding.
    return ViewDataBinding.<BooleanGalleryQuestionBinding>inflateInternal(inflater, R.layout.boolean_gallery_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BooleanGalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root itself.
    return ViewDataBinding.<BooleanGalleryQuestionBinding>inflateInternal(inflater, R.layout.boolean_gallery_question, null, false, component);
  }

  public static BooleanGalleryQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BooleanGalleryQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from boolean_gallery_question.
    return (BooleanGalleryQuestionBinding)bind(component, view, R.layout.boolean_gallery_question);
  }

  @Nullable
  public BooleanGalleryQuestionViewModel getItem() {
    // Returns null until a model has been set.
    return mItem;
  }

  /**
   * Implementations must store the model in mItem and schedule a rebind so the views reflect it.
   */
  public abstract void setItem(@Nullable BooleanGalleryQuestionViewModel item);
}
