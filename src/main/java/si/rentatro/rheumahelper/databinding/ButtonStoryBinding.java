/*
 * Declares the typed view holder for the button_story layout. It exposes the badge, subtitle and
 * title text views and the LinearLayout that holds the buttons, and it holds the ButtonStoryItem
 * being shown. Every inflate and bind overload routes to ViewDataBinding with
 * R.layout.button_story. When the caller gives no component, DataBindingUtil's default component
 * is passed. The concrete subclass supplies setItem and copies the item's values onto these views.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.views.ButtonStoryItem;

public abstract class ButtonStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Stored by the subclass's setItem and returned by getItem; the views pick it up on the next
   * rebind.
   */
  @Bindable
  protected ButtonStoryItem mItem;

  /**
   * The Impl passes 0 for _localFieldCount, since it registers no observable fields for the item.
   */
  public ButtonStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, LinearLayout buttonLayout, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.buttonLayout = buttonLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setItem(@Nullable ButtonStoryItem item);

  @Nullable
  public ButtonStoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static ButtonStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonStoryBinding>inflateInternal(inflater, R.layout.button_story, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
   * parameters until the caller attaches the view.
   */
  @NonNull
  public static ButtonStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonStoryBinding>inflateInternal(inflater, R.layout.button_story, null, false, component);
  }

  public static ButtonStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to have been inflated from button_story.
   */
  @Deprecated
  public static ButtonStoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonStoryBinding)bind(component, view, R.layout.button_story);
  }
}
