/*
 * Builds the data collection binding from an inflated tree and applies its single binding
 * expression, a start drawable on the collect-data switch. The static tables place the included
 * toolbar under the root and the two text views by id; the private constructor casts the slots
 * into the parent's fields. A long of dirty bits, guarded by synchronizing on this, is shared by
 * invalidateAll, onFieldChange, hasPendingBindings and executeBindings. Which bits are set decides
 * whether executeBindings reloads the drawable or only runs the toolbar's bindings.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.view.BindingAdapters;

import androidx.appcompat.content.res.AppCompatResources;

import si.rentatro.rheumahelper.R;

public class ActivityDataCollectionBindingImpl extends ActivityDataCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: LinearLayout root at 0, switch at 1, toolbar binding at 2, textView6 at 3,
        // textView8 at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_actionbar_main"},
            new int[] {2},
            new int[] {R.layout.toolbar_actionbar_main});
        sViewsWithIds = new SparseIntArray();
        // The two text views have ids but no expressions, so mapBindings finds them by id.
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.textView8, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDataCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDataCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field 0 for the toolbar binding, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The switch carries a binding expression and is found through its layout tag, which is
        // cleared here like the root's.
        this.switchCollectData.setTag(null);
        setContainedBinding(this.toolbarActivityDataCollection);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings sets the switch drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), the bit executeBindings tests before loading the drawable,
                // replacing any other pending bits.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its bindings also rerun.
        toolbarActivityDataCollection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar binding makes this binding pending as well.
        if (toolbarActivityDataCollection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so every id returns true and the value is not kept.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar binding follows the same lifecycle.
        toolbarActivityDataCollection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarActivityDataCollection((si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarActivityDataCollection(si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding ToolbarActivityDataCollection, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only bit 0x1, so a toolbar change reruns the toolbar without reloading
                    // the switch drawable.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and clearing them under the lock means changes during binding set
            // new bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable switchCollectDataAndroidContextGetDrawableR = null;

        // Only bit 0x2, set by invalidateAll or the initial all-ones value, reloads the drawable.
        // For example 0x1 & 0x2 is 0, so the switch is skipped, and 0x3 & 0x2 is 2, so the
        // drawable is loaded and set.
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is loaded with the switch's own context, so its resources are looked up
            // through that context.
            switchCollectDataAndroidContextGetDrawableR = AppCompatResources.getDrawable(switchCollectData.getContext(), R.drawable.ic_timeline_purple_24dp);
            BindingAdapters.setVectorDrawableStart(switchCollectData, switchCollectDataAndroidContextGetDrawableR);
        }
        // The toolbar's bindings run on every pass, whichever bits were set.
        executeBindingsOn(toolbarActivityDataCollection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarActivityDataCollection
        flag 1 (0x2L): null
    flag mapping end*/
}
