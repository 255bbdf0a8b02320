/*
 * Builds the admin settings binding from an inflated tree and keeps track of pending rebinds. The
 * static tables place the included toolbar under the app bar and the recycler view by id. The
 * private constructor casts the resulting slots into the parent's fields and clears the lookup
 * tags. A long of dirty bits, read and written while synchronized on this, is shared by
 * invalidateAll, onFieldChange, hasPendingBindings and executeBindings. Executing only clears the
 * bits and runs the toolbar's bindings, since this layout binds no values itself.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import si.rentatro.rheumahelper.R;

public class ActivityAdminSettingsBindingImpl extends ActivityAdminSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: CoordinatorLayout root at 0, app bar at 1, toolbar binding at 2, recycler
        // view at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include's parent is slot 1, the app bar, not the root; its binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_actionbar_main"},
            new int[] {2},
            new int[] {R.layout.toolbar_actionbar_main});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by id alone and placed in slot 3.
        sViewsWithIds.put(R.id.recyclerViewAdminSettings, 3);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityAdminSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAdminSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field 0 for the toolbar binding, which onFieldChange relies on.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarAdminSettings);
        // The app bar is not in sViewsWithIds, so it was found through its layout tag, and that
        // tag is cleared like the root's.
        this.toolbarSettingsLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding fully dirty, so the first frame executes it once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2), which maps to no field, replacing any earlier bits to
                // request a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes its own bindings rerun on the next pass.
        toolbarAdminSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar binding is reported as pending here too.
        if (toolbarAdminSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so every id is reported as handled without storing
            // the value.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's observation tied to the same lifecycle as this binding.
        toolbarAdminSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAdminSettings((si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAdminSettings(si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding ToolbarAdminSettings, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any pending full-rebind bit; 0x2 becomes 0x3 when the toolbar
                    // changes.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bits are cleared before delegating, so changes during the pass mark the next
            // one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarAdminSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarAdminSettings
        flag 1 (0x2L): null
    flag mapping end*/
}
