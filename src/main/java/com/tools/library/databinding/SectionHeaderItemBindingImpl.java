/*
 * Concrete binding for section_header_item: a ConstraintLayout root and a TextView showing the
 * header model's text. Dirty bits record what must be redrawn, and setItem and invalidateAll set
 * them and request a rebind. executeBindings swaps them for zero under the lock and writes the
 * text through BindingAdapters.setText. No field of the model is observed, so a changed text
 * appears only after the item is set again or everything is invalidated.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.item.SectionHeaderModel;

public class SectionHeaderItemBindingImpl extends SectionHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SectionHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two bound views: slot 0 holds the root ConstraintLayout and slot 1 the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SectionHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag mapBindings read to locate the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces, rather than adds to, the flags: 0x2 alone means redraw everything.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checked under the same lock that setItem and executeBindings use for the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((SectionHeaderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SectionHeaderModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // Asks the base class to schedule executeBindings.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together means a setItem arriving during this pass sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SectionHeaderModel item = mItem;
    String itemText = null;

    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is 1, so the text is read from the
    // new item.
    if ((dirtyFlags & 0x3L) != 0) {

    if(item != null) {
      // read item.text
      itemText = item.getText();
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.tools.library.view.BindingAdapters.setText(this.mboundView1, itemText);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
