/*
 * Applies a TextNextView item to a LinearLayout root and its one TextView. The item's
 * rounded-corner setting goes to the root through INextViewKt.setRoundedCorner, and its htmlTitle
 * Spanned becomes the text. setItem and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings copies and clears those bits under the lock, then reads the item and
 * updates both views.
 */
package si.rentatro.rheumahelper.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.nextViews.INextViewKt;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;
import si.rentatro.rheumahelper.views.nextViews.TextNextView;

public class TextNextViewBindingImpl extends TextNextViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// views
	private final LinearLayout mboundView0;
	private final TextView mboundView1;

	public TextNextViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// mapBindings collects two views, the root at index 0 and the TextView at index 1, as the
		// casts below expect.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TextNextViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		// Starts with the invalidate bit 0x2 so both views are filled on the first pass.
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
		// Only id 31 is accepted; any other id returns false and changes nothing.
		if (31 == variableId) {
			setItem((TextNextView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable TextNextView item) {
		this.mItem = item;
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
		Spanned itemHtmlTitle = null;
		NextViewRoundedCorners itemRoundedCorners = null;
		TextNextView currentItem = mItem;

		// Either the item bit or the invalidate bit triggers the reads. Both values come from the
		// same local copy of mItem, so a setItem running meanwhile cannot mix two items.
		if ((dirtyFlags & 0x3L) != 0) {



			// With a null item both values stay null: the text is set to null and setRoundedCorner
			// receives null.
			if (currentItem != null) {
				// read item.htmlTitle
				itemHtmlTitle = currentItem.getHtmlTitle();
				// read item.roundedCorners
				itemRoundedCorners = currentItem.getRoundedCorners();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			INextViewKt.setRoundedCorner(this.mboundView0, itemRoundedCorners);
			TextViewBindingAdapter.setText(this.mboundView1, itemHtmlTitle);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
