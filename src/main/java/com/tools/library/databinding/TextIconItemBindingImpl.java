package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.item.TextIconItemModel;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;

/**
 * Binds a TextIconItemModel: the card corners on the root, the icon (by drawable name, shown only
 * while isIconVisible) and the title text.
 */
public class TextIconItemBindingImpl extends TextIconItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public TextIconItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at index 0, the icon at 1 and the text at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextIconItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: 0 is the item.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textIcon.setTag(null);
    this.textTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.item == variableId) {
      setItem((TextIconItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TextIconItemModel Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((TextIconItemModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(TextIconItemModel Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.roundedCornerPosition) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TextIconItemModel item = mItem;
    java.lang.String itemImage = null;
    java.lang.String itemTitle = null;
    boolean itemIsIconVisible = false;
    int itemIsIconVisibleViewVISIBLEViewGONE = 0;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if ((dirtyFlags & 0x5L) != 0) {

    if(item != null) {
      // read item.image
      itemImage = item.getImage();
      // read item.title
      itemTitle = item.getTitle();
      // read item.isIconVisible
      itemIsIconVisible = item.isIconVisible();
    }

    // read item.isIconVisible ? View.VISIBLE : View.GONE
    itemIsIconVisibleViewVISIBLEViewGONE = ((itemIsIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    if ((dirtyFlags & 0x7L) != 0 && itemRoundedCornerPosition != null) {

      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The drawable adapter shows or hides the icon by whether the drawable exists; the
      // visibility set after it hides the icon when isIconVisible is false.
      com.tools.library.view.BindingAdapters.setDrawableFromResId(this.textIcon, itemImage, null);
      this.textIcon.setVisibility(itemIsIconVisibleViewVISIBLEViewGONE);
      com.tools.library.view.BindingAdapters.setText(this.textTitle, itemTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.roundedCornerPosition
      flag 2 (0x4L): null
    flag mapping end*/
}
