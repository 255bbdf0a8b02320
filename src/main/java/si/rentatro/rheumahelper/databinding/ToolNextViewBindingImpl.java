/*
 * Fills a tool row from a ToolNextView item. The root gets rounded corners and a content
 * description from the item's id. The title and subtitle get their texts, the icon shows only for
 * medical devices, and the subtitle hides when it is empty. The item is observed: setItem
 * registers it as local field 0, so its change notifications arrive through onFieldChange and
 * onChangeItem and set dirty bits. executeBindings copies and clears those bits under the lock and
 * picks from them which views to update.
 */
package si.rentatro.rheumahelper.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import si.rentatro.rheumahelper.views.nextViews.INextViewKt;
import si.rentatro.rheumahelper.views.nextViews.NextViewRoundedCorners;
import si.rentatro.rheumahelper.views.nextViews.ToolNextView;

public class ToolNextViewBindingImpl extends ToolNextViewBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// views
	private final LinearLayoutCompat mboundView0;

	public ToolNextViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// mapBindings collects four views: the casts below put the root at index 0, the title at
		// 1, the subtitle at 2 and the icon at 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ToolNextViewBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A local field count of 1 reserves the slot that updateRegistration(0, ...) uses for the
		// item.
		super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[2],
				(TextView) bindings[1]);
		this.ceIcon.setTag(null);
		this.mboundView0 = (LinearLayoutCompat) bindings[0];
		this.mboundView0.setTag(null);
		this.subtitle.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 lies in both mask 0x7 and mask 0x5, so an invalidation refreshes every view.
			mDirtyFlags = 4;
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
		if (31 == variableId) {
			setItem((ToolNextView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable ToolNextView item) {
		// Moves the change listener from the previous item to this one before the field is
		// replaced.
		updateRegistration(0, item);
		this.mItem = item;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((ToolNextView) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(ToolNextView item, int fieldId) {
		// Field id 0 marks the whole item dirty with 0x1, and field id 50 sets 0x2. Any other
		// field id returns false and marks nothing.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 50) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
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
		boolean itemIsMedicalDevice = false;
		NextViewRoundedCorners itemRoundedCorners = null;
		int boolean2Visible = 0;
		String accessibilityDesc = null;
		String itemTitle = null;
		String itemSubtitle = null;
		boolean isEmptyItemSubtitle = false;
		ToolNextView currentItem = mItem;

		if ((dirtyFlags & 0x7L) != 0) {



			if (currentItem != null) {
				// read item.roundedCorners
				itemRoundedCorners = currentItem.getRoundedCorners();
			}
			// Example: a notification with field id 50 leaves the flags at 0x2. 0x2 & 0x7 is
			// nonzero, so the corners are read again, but 0x2 & 0x5 is zero, so the texts,
			// visibilities and description stay as they are.
			if ((dirtyFlags & 0x5L) != 0) {

					if (currentItem != null) {
						// read item.medicalDevice
						itemIsMedicalDevice = currentItem.isMedicalDevice();
						// read item.title
						itemTitle = currentItem.getTitle();
						// read item.id
						accessibilityDesc = currentItem.getId();
						// read item.subtitle
						itemSubtitle = currentItem.getSubtitle();
					}
				if((dirtyFlags & 0x5L) != 0) {
					if(itemIsMedicalDevice) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}


					// the icon is shown only for medical devices
					boolean2Visible = itemIsMedicalDevice ? View.VISIBLE : View.GONE;

					// TextUtils.isEmpty treats null and "" alike, so a null item or a null
					// subtitle hides the subtitle.
					isEmptyItemSubtitle = TextUtils.isEmpty(itemSubtitle);
					if((dirtyFlags & 0x5L) != 0) {
						if(isEmptyItemSubtitle) {
								dirtyFlags |= 0x10L;
						}
						else {
								dirtyFlags |= 0x8L;
						}
					}
			}
		}

		// the subtitle is hidden when it has no text
		int toolSubtitleVisibility = isEmptyItemSubtitle ? View.GONE : View.VISIBLE;

		// The item bit 0x1, bit 0x2 or the invalidate bit 0x4 each reapply the corners.
		if ((dirtyFlags & 0x7L) != 0) {

			INextViewKt.setRoundedCorner(this.mboundView0, itemRoundedCorners);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			this.ceIcon.setVisibility(boolean2Visible);
			TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
			this.subtitle.setVisibility(toolSubtitleVisibility);
			TextViewBindingAdapter.setText(this.title, itemTitle);
			// The root's content description comes from the item id, not the title, and is set
			// only when getBuildSdkInt() reports at least 4.
			if(getBuildSdkInt() >= 4) {
				this.mboundView0.setContentDescription(accessibilityDesc);
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.medicalDevice
        flag 2 (0x4L): null
        flag 3 (0x8L): item.subtitle not empty
        flag 4 (0x10L): item.subtitle empty
        flag 5 (0x20L): item.medicalDevice false
        flag 6 (0x40L): item.medicalDevice true
    flag mapping end*/
}
