package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.item.EmphasisItemViewModel;

/**
 * Binds an EmphasisItemViewModel: card corners tinted with the background colour on the root, the
 * image (by drawable name) and the title with its colour.
 */
public class EmphasisItemBindingImpl extends EmphasisItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmphasisItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at index 0, the image at 1 and the title at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EmphasisItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: 0 is the item.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.emphasisQuestionImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.questionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is in every mask tested in executeBindings.
      mDirtyFlags = 0x10L;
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
      setItem((EmphasisItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable EmphasisItemViewModel Item) {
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
        return onChangeItem((EmphasisItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(EmphasisItemViewModel Item, int fieldId) {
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
    else if (fieldId == BR.backgroundColor) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.titleColor) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    EmphasisItemViewModel item = mItem;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    int itemBackgroundColor = 0;
    int itemTitleColor = 0;
    java.lang.String itemImage = null;
    int itemVisible = 0;
    java.lang.String itemTitle = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x13L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x15L) != 0) {

    if(item != null) {
      // read item.backgroundColor
      itemBackgroundColor = item.getBackgroundColor();
    }
        }
        if ((dirtyFlags & 0x19L) != 0) {

    if(item != null) {
      // read item.titleColor
      itemTitleColor = item.getTitleColor();
    }
        }
        if ((dirtyFlags & 0x11L) != 0) {

    if(item != null) {
      // read item.image
      itemImage = item.getImage();
      // read item.visible
      itemVisible = item.isVisible();
      // read item.title
      itemTitle = item.getTitle();
    }
        }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    // The tint is set after it, on the view, so it also applies to the new background.
    if ((dirtyFlags & 0x13L) != 0 && itemRoundedCornerPosition != null) {

      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x15L) != 0 && item != null) {

      this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemBackgroundColor));
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // The visibility comes first; the drawable adapter then hides the image again when the
      // named drawable is missing.
      this.emphasisQuestionImage.setVisibility(itemVisible);
      com.tools.library.view.BindingAdapters.setDrawableFromResId(this.emphasisQuestionImage, itemImage, null);
      com.tools.library.view.BindingAdapters.setText(this.questionTitle, itemTitle);
    }
    if ((dirtyFlags & 0x19L) != 0 && item != null) {

      this.questionTitle.setTextColor(itemTitleColor);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.roundedCornerPosition
      flag 2 (0x4L): item.backgroundColor
      flag 3 (0x8L): item.titleColor
      flag 4 (0x10L): null
    flag mapping end*/
}
