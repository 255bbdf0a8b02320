/*
 * Builds the acknowledgements binding from an inflated tree and tracks whether it needs rebinding.
 * The static tables tell mapBindings where the included toolbar sits and which id-only view goes
 * in which slot; the private constructor casts those slots into the parent's fields. One long of
 * dirty bits, guarded by synchronizing on this, is shared by invalidateAll, onFieldChange,
 * hasPendingBindings and executeBindings. Executing clears it and hands work to the toolbar
 * binding, because this layout has no expressions or variables of its own.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import si.rentatro.rheumahelper.R;

public class ActivityAcknowledgementsBindingImpl extends ActivityAcknowledgementsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 is the length of the bindings array: root at 0, toolbar binding at 1,
        // recycler view at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root ConstraintLayout, the parent holding the include, and the toolbar
        // binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_actionbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_actionbar_main});
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id but no expression, so mapBindings finds it by id and puts it
        // in slot 2.
        sViewsWithIds.put(R.id.recyclerViewAcknowledgements, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAcknowledgementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAcknowledgementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which onFieldChange maps to the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is reached through a layout tag, which is cleared once it has served the
        // lookup.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so the two are handled as one
        // tree.
        setContainedBinding(this.toolbarActivityAcknowledgements);
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with flag 1 (0x2), which belongs
                // to no field and only asks for a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too; otherwise its own flags could stay clear and its
        // bindings would not rerun.
        toolbarActivityAcknowledgements.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so a caller waiting on this binding
        // also waits on the toolbar.
        if (toolbarActivityAcknowledgements.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist in this layout, so nothing is stored and true is returned for any
            // id, value or null.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes against the same lifecycle as this binding.
        toolbarActivityAcknowledgements.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only slot reserved in the constructor; any other id falls
                // through to false.
                return onChangeToolbarActivityAcknowledgements((si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarActivityAcknowledgements(si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding ToolbarActivityAcknowledgements, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending full rebind (0x2) while adding the toolbar bit; for
                    // example 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before delegating lets a change that arrives during binding set a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarActivityAcknowledgements);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarActivityAcknowledgements
        flag 1 (0x2L): null
    flag mapping end*/
}
