/*
 * Concrete binding for fragment_classifications with no variables or expressions, so its work is
 * mapping views. sViewsWithIds gives each view id a slot in the array that mapBindings fills, and
 * the constructor casts those slots into the superclass fields. executeBindings has nothing to
 * write and just clears the dirty flags.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import si.rentatro.rheumahelper.R;

/**
 * Data Binding implementation as a middle layer between UI layout and model.
 */
public class FragmentClassificationsBindingImpl extends FragmentClassificationsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the constructor; slot 0 holds the root.
    sViewsWithIds.put(R.id.toolbarLayout, 1);
    sViewsWithIds.put(R.id.collapsingtoolbarlayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.recyclerViewClassifications, 4);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentClassificationsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentClassificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing is observed.
    super(bindingComponent, root, 0
        , (CollapsingToolbarLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[3]
        , (AppBarLayout) bindings[1]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables nothing is stored, and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
