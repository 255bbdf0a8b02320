/*
 * Declares the binding for the unit switcher layout: an icon, a text view showing the unit and the
 * ConstraintLayout that acts as the toggle. Four bindable values drive it: the unit-changeable
 * item, a background drawable and two int colours. Each has a getter here and an abstract setter
 * that a subclass implements to mark its own dirty bit and request a rebind. The static helpers
 * fill in the default binding component and delegate to the deprecated overloads that inflate or
 * bind R.layout.question_unit_switcher_view.
 */
package com.tools.library.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.interfaces.IUnitChangeable;

public abstract class QuestionUnitSwitcherViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView showUnits;

  /**
   * The layout's root; it receives the click listener, visibility, background and background tint.
   */
  @NonNull
  public final ConstraintLayout toggleUnits;

  @Bindable
  protected IUnitChangeable mItem;

  /**
   * Null until setBackground runs.
   */
  @Bindable
  protected Drawable mBackground;

  /**
   * Plain ints, so before their setters run the getters return 0.
   */
  @Bindable
  protected int mUnitTextColor;

  @Bindable
  protected int mUnitBackgroundColor;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the shown subclass
   * passes 1, for the item.
   */
  public QuestionUnitSwitcherViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView2, TextView showUnits,
      ConstraintLayout toggleUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.showUnits = showUnits;
    this.toggleUnits = toggleUnits;
  }

  /**
   * An implementation is expected to start observing the new item so changes to its current unit
   * refresh the label.
   */
  public abstract void setItem(@Nullable IUnitChangeable Item);

  @Nullable
  public IUnitChangeable getItem() {
    return mItem;
  }

  public abstract void setBackground(@Nullable Drawable Background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  /**
   * A colour int; it is used for the unit text colour and, on API 21 and later, for the icon's
   * background tint.
   */
  public abstract void setUnitTextColor(int UnitTextColor);

  public int getUnitTextColor() {
    return mUnitTextColor;
  }

  /**
   * Used as the toggle's background tint on API 21 and later; on older builds it has no effect.
   */
  public abstract void setUnitBackgroundColor(int UnitBackgroundColor);

  public int getUnitBackgroundColor() {
    return mUnitBackgroundColor;
  }

  @NonNull
  public static QuestionUnitSwitcherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionUnitSwitcherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionUnitSwitcherViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionUnitSwitcherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<QuestionUnitSwitcherViewBinding>inflateInternal(inflater, R.layout.question_unit_switcher_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionUnitSwitcherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated layout is returned detached.
    return ViewDataBinding.<QuestionUnitSwitcherViewBinding>inflateInternal(inflater, R.layout.question_unit_switcher_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuestionUnitSwitcherViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionUnitSwitcherViewBinding)bind(component, view, R.layout.question_unit_switcher_view);
  }
}
