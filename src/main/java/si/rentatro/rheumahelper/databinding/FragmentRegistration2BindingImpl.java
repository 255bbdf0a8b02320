/*
 * Binds the second registration screen's RecyclerView to the adapter a RegistrationViewModel2
 * provides. setViewModel and whole-object changes on the view model set bit 0x1 of mDirtyFlags,
 * and invalidateAll sets bit 0x2; each path requests a rebind. executeBindings then reads
 * getLastAdapter and passes it with the RecyclerView to
 * RegistrationViewModel2Kt.registrationRecyclerView. Only one object is observed, in local slot 0.
 */
package si.rentatro.rheumahelper.databinding;

import com.github.nitrico.lastadapter.LastAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.viewModel.RegistrationViewModel2;
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel2Kt;

public class FragmentRegistration2BindingImpl extends FragmentRegistration2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views need ids without a binding, so the bindings array covers just the root layout
        // (slot 0) and the RecyclerView (slot 1).
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRegistration2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of that bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentRegistration2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the view model in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registrationRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-bind bit; mask 0x3 in executeBindings includes it, so the
                // adapter method runs on the first pass even when no view model is set.
                mDirtyFlags = 0x2L;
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
        // 86 is the only variable id accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((RegistrationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel2 ViewModel) {
        // Watches the new view model in slot 0 so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RegistrationViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RegistrationViewModel2 ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LastAdapter viewModelLastAdapter = null;
        RegistrationViewModel2 viewModel = mViewModel;

        // Mask 0x3 covers both the view-model bit and the full-bind bit; with a null view model
        // the adapter stays null and null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.lastAdapter
                    viewModelLastAdapter = viewModel.getLastAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the read above, so the adapter fetched in this pass is
            // always the one applied.
            RegistrationViewModel2Kt.registrationRecyclerView(this.registrationRecyclerView, viewModelLastAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
