/*
 * Concrete binding for footer_next_view that shows the item's title in the root TextView. Changes
 * set bits in mDirtyFlags: setItem marks the item, and property notifications from the registered
 * item arrive through onFieldChange and onChangeItem. executeBindings takes and clears the flags
 * under the instance lock, then writes getTitle(), or null without an item, into the text view.
 * The constructor calls invalidateAll, so the first pass is a full rebind.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.nextViews.FooterNextView;

/**
 * Data Binding implementation as a middle layer between UI layout and model.
 */
@SuppressWarnings("unchecked")
public class FooterNextViewBindingImpl extends FooterNextViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no views with ids, so the root TextView fills the single binding
    // slot.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // 0x1L: item, 0x2L: item.title, 0x4L: full rebind
  private long mDirtyFlags = -1L;
  @NonNull
  private final TextView mboundView0;

  public FooterNextViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FooterNextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    // Clears the view's layout tag before setRootTag stores this binding on the root.
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; the 0x4 bit alone is enough because executeBindings tests the
        // mask 0x7.
        mDirtyFlags = 0x4L;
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
    // 31: binding variable id of "item"
    if (31 == variableId) {
      setItem((FooterNextView) variable);
    }
    else {
      // Unknown ids return false, so the caller learns the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FooterNextView Item) {
    // Moves the observer in local slot 0 from the previous item to the new one, so the new item's
    // property changes reach onFieldChange; with a null item nothing stays registered.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the item property changed, before the rebind is
    // requested.
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((FooterNextView) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(FooterNextView Item, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells ViewDataBinding that this change needs a rebind.
      return true;
    }
    // 72: the title property
    else if (fieldId == 72) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a change that lands during binding sets fresh
      // bits and is handled on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemTitle = null;
    FooterNextView item = mItem;

    // Example: after setItem the flags hold 0x1, and 0x1 & 0x7 is nonzero, so the title is read; a
    // title change (0x2) or a full rebind (0x4) passes the same test.
    if ((dirtyFlags & 0x7L) != 0) {
        if (item != null) {
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // With no item the title stays null and is passed to the adapter as the text.
      TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
    }
  }
}
