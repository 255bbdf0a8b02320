/*
 * Sizes a single Space view from a SpaceNextView item's heightInDP. setItem and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then copies and clears those bits
 * under the lock and, if either bit was set, passes the height to BindingAdapters.setLayoutHeight.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.views.BindingAdapters;
import si.rentatro.rheumahelper.views.nextViews.SpaceNextView;

public class SpaceNextViewBindingImpl extends SpaceNextViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// views
	private final Space mboundView0;

	public SpaceNextViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private SpaceNextViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0);
		this.mboundView0 = (Space) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the invalidate bit so the first pass applies a height even if setItem is never
		// called.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 31 is accepted; any other id leaves the item alone and returns false.
		if (31 == variableId) {
			setItem((SpaceNextView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable SpaceNextView item) {
		this.mItem = item;
		// The lock is the one executeBindings uses to copy and clear the flags, so a bit set after
		// that copy waits for the next pass.
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		int itemHeightInDP = 0;
		SpaceNextView currentItem = mItem;

		// Mask 0x3 covers the item bit and the invalidate bit. Example: after setItem alone the
		// flags are 0x1, and 0x1 & 0x3 is nonzero, so the height is read.
		if ((dirtyFlags & 0x3L) != 0) {



			// A null item leaves the height at 0, and 0 is still passed to setLayoutHeight.
			if (currentItem != null) {
				// read item.heightInDP
				itemHeightInDP = currentItem.getHeightInDP();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			BindingAdapters.setLayoutHeight(this.mboundView0, itemHeightInDP);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
