package com.tools.library.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tools.library.BR;
import com.tools.library.data.model.question.enums.ItemRoundedCornerPosition;
import com.tools.library.viewModel.item.InfoItemViewModel;

/**
 * Binds an InfoItemViewModel: card corners and the click handler on the root, the icon with its
 * opacity, and the title text with its colour resource.
 */
public class InfoItemBindingImpl extends InfoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;

  // Field to keep track of dirty flags.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public InfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at index 0, the icon at 1 and the title at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private InfoItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: 0 is the item.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.imageIcon.setTag(null);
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
      setItem((InfoItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable InfoItemViewModel Item) {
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
        return onChangeItem((InfoItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(InfoItemViewModel Item, int fieldId) {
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
    else if (fieldId == BR.viewOpacity) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.textColor) {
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
    InfoItemViewModel item = mItem;
    ItemRoundedCornerPosition itemRoundedCornerPosition = null;
    int itemViewOpacity = 0;
    int itemTextColor = 0;
    Drawable itemIconDrawable = null;
    int itemTitleRes = 0;
    OnClickListenerImpl itemOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x13L) != 0) {

    if(item != null) {
      // read item.roundedCornerPosition
      itemRoundedCornerPosition = item.getRoundedCornerPosition();
    }
        }
        if ((dirtyFlags & 0x15L) != 0) {

    if(item != null) {
      // read item.viewOpacity
      itemViewOpacity = item.getViewOpacity();
    }
        }
        if ((dirtyFlags & 0x19L) != 0) {

    if(item != null) {
      // read item.textColor
      itemTextColor = item.getTextColor();
    }
        }
        if ((dirtyFlags & 0x11L) != 0) {

    if(item != null) {
      // read item::onClick
      itemOnClickAndroidViewViewOnClickListener = ((mItemOnClickAndroidViewViewOnClickListener == null) ? (mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnClickAndroidViewViewOnClickListener).setValue(item);
      // read item.iconDrawable
      itemIconDrawable = item.getIconDrawable();
      // read item.titleRes
      itemTitleRes = item.getTitleRes();
    }
        }
    }
    // The corner adapter takes a non-null position, so an unbound item keeps the layout's card.
    if ((dirtyFlags & 0x13L) != 0 && itemRoundedCornerPosition != null) {

      com.tools.library.view.BindingAdapters.setRoundedCorners(this.mboundView0, itemRoundedCornerPosition, null);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      this.mboundView0.setOnClickListener(itemOnClickAndroidViewViewOnClickListener);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageIcon, itemIconDrawable);
      // A title resource of 0 (no item) leaves the text as it is.
      if (itemTitleRes != 0) {
        this.questionTitle.setText(itemTitleRes);
      }
    }
    // The opacity runs after a new drawable was set above, so it applies to that drawable.
    if ((dirtyFlags & 0x15L) != 0 && item != null) {

      com.tools.library.view.BindingAdapters.setDrawableOpacity(this.imageIcon, itemViewOpacity);
    }
    if ((dirtyFlags & 0x19L) != 0 && item != null) {

      com.tools.library.view.BindingAdapters.setTextColor(this.questionTitle, itemTextColor);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private InfoItemViewModel value;
    public OnClickListenerImpl setValue(InfoItemViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.roundedCornerPosition
      flag 2 (0x4L): item.viewOpacity
      flag 3 (0x8L): item.textColor
      flag 4 (0x10L): null
    flag mapping end*/
}
