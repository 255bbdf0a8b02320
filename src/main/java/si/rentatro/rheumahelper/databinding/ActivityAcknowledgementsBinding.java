/*
 * Exposes the views of the acknowledgements layout as typed fields and offers static ways to
 * obtain the binding, either by inflating the layout or by attaching to a view tree already
 * inflated from it. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.activity_acknowledgements to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass locates the views and hands
 * them to the constructor.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import si.rentatro.rheumahelper.R;

public abstract class ActivityAcknowledgementsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewAcknowledgements;

  @NonNull
  public final ToolbarActionbarMainBinding toolbarActivityAcknowledgements;

  public ActivityAcknowledgementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewAcknowledgements,
      ToolbarActionbarMainBinding toolbarActivityAcknowledgements) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 1, for the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAcknowledgements = recyclerViewAcknowledgements;
    this.toolbarActivityAcknowledgements = toolbarActivityAcknowledgements;
  }

  @NonNull
  public static ActivityAcknowledgementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAcknowledgementsBinding inflate(@NonNull LayoutInflater inflater) {
    // This path gives no parent and attachToRoot false, so the returned root stays detached until
    // the caller adds it, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAcknowledgementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAcknowledgementsBinding>inflateInternal(inflater, R.layout.activity_acknowledgements, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAcknowledgementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAcknowledgementsBinding>inflateInternal(inflater, R.layout.activity_acknowledgements, null, false, component);
  }

  public static ActivityAcknowledgementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAcknowledgementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is what selects the binding class, so the cast only holds for a view whose
    // tree came from activity_acknowledgements.
    return (ActivityAcknowledgementsBinding)bind(component, view, R.layout.activity_acknowledgements);
  }
}
