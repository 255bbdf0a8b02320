/*
 * Finds the app bar and toolbar views for toolbar_actionbar_main and runs a binding pass that has
 * nothing to bind. invalidateAll sets the single dirty bit and requests a rebind. executeBindings
 * only clears the flags, after which hasPendingBindings reports false until the next invalidation.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import si.rentatro.rheumahelper.R;

public class ToolbarActionbarMainBindingImpl extends ToolbarActionbarMainBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Lets mapBindings find the toolbar by its id and place it at index 1; the root fills
		// index 0, as the cast below shows.
		sViewsWithIds.put(R.id.toolbar_actionbar, 1);
	}

	public ToolbarActionbarMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ToolbarActionbarMainBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0, (AppBarLayout) bindings[0],
				(Toolbar) bindings[1]);
		// Only the root's tag is reset here; the toolbar, found by id, is left as it is.
		this.appbarLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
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
		// Stores nothing and reports true for any id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
