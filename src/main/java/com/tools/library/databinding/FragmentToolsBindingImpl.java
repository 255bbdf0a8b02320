/*
 * Binds a layout made of a root LinearLayout, a RecyclerView and an included result bar layout to
 * a tool view model. setViewModel stores the model, observes it, sets a dirty bit and requests a
 * rebind, and observed objects report changes through onFieldChange, which sets further bits.
 * executeBindings takes the bits and updates only the parts whose inputs changed, then ends with
 * the included binding. The bits are 0x2 for the view model's result bar model, 0x4 for the view
 * model and 0x8 for a full refresh.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tools.library.BR;
import com.tools.library.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots. The result bar layout is included under the view in slot
        // 0, and its binding goes into slot 2. No view is looked up by id alone, so sViewsWithIds
        // is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"result_bar_item"}, new int[] {2}, new int[] {R.layout.result_bar_item});
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is created.
     * The constructor's invalidateAll then narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ResultBarItemBinding resultBarItemBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array as follows: slot 0 is the root LinearLayout, slot 1 the
        // RecyclerView and slot 2 the included result bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 3,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.itemContainer.setTag(null);
        this.resultBarItemBinding = (com.tools.library.databinding.ResultBarItemBinding) bindings[2];
        setContainedBinding(this.resultBarItemBinding);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, because executeBindings only hands it the
        // result bar model.
        resultBarItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultBarItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.resultBar == variableId) {
            setResultBar((com.tools.library.data.model.ResultBarModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.tools.library.viewModel.tool.AbstractToolViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultBar(@Nullable com.tools.library.data.model.ResultBarModel ResultBar) {
        this.mResultBar = ResultBar;
    }

    @Override
    public void setViewModel(@Nullable com.tools.library.viewModel.tool.AbstractToolViewModel2 ViewModel) {
        // Observes the new view model in slot 2 so its notifications reach onChangeViewModel. The
        // previous view model is no longer observed.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultBarItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultBar((com.tools.library.data.model.ResultBarModel) object, fieldId);
            case 1 :
                return onChangeViewModelResultBarModel((com.tools.library.data.model.ResultBarModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.tools.library.viewModel.tool.AbstractToolViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultBar(com.tools.library.data.model.ResultBarModel ResultBar, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty. A change to a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultBarModel(com.tools.library.data.model.ResultBarModel ViewModelResultBarModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.tools.library.viewModel.tool.AbstractToolViewModel2 ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits inside the lock means a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tools.library.viewModel.tool.AbstractToolViewModel2 viewModel = mViewModel;
        com.tools.library.data.model.ResultBarModel viewModelResultBar = null;
        // Example: when only the result bar model reports BR._all, the bits are 0x2. This block
        // and the block that sets the result bar both run, but the 0xc adapter block does not.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.resultBar
                    viewModelResultBar = viewModel.getResultBarModel();
                }


                // Moves slot 1 onto the result bar model just read, or onto null when there is no
                // view model, so the previous model stops being observed.
                updateRegistration(1, viewModelResultBar);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                com.tools.library.viewModel.tool.AbstractToolViewModel2Kt.setToolsRecyclerViewAdapter(this.itemContainer, viewModel
                    );
        }
        if ((dirtyFlags & 0xeL) != 0) {

                this.resultBarItemBinding.setResultBar(viewModelResultBar);
        }
        // Runs the included binding's pending work now that its result bar model has been set.
        executeBindingsOn(resultBarItemBinding);
    }
}
