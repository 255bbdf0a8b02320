/*
 * Concrete binding for scrollable_fine_print_item: a HorizontalScrollView root with one TextView
 * that shows the item model's text. setItem stores the model, marks a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the lock and pushes the text
 * through BindingAdapters.setText. No field of the model is observed, so a changed text shows only
 * after setItem or invalidateAll is called again.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.item.ScrollableFinePrintModel;

public class ScrollableFinePrintItemBindingImpl extends ScrollableFinePrintItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.HorizontalScrollView mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ScrollableFinePrintItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout has two bound views, so mapBindings fills a two-slot array: index 0 is the root,
    // index 1 the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ScrollableFinePrintItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange has no case.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind sees both views assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the "all" flag; with it set, executeBindings writes the text even when no item
      // is set.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ScrollableFinePrintModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ScrollableFinePrintModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks that the item reference changed; OR keeps any bit already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScrollableFinePrintModel item = mItem;
    String itemText = null;

    // Mask 0x3 covers both bits. Example: right after construction the flags are 0x2, and 0x2 &
    // 0x3 is 2, so the text is read (or left null without an item) and set.
    if ((dirtyFlags & 0x3L) != 0) {

    if(item != null) {
      // read item.text
      itemText = item.getText();
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null item yields a null text here, which is passed on to the adapter as is.
      com.tools.library.view.BindingAdapters.setText(this.mboundView1, itemText);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
