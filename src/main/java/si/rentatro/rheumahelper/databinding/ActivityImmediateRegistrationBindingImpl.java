/*
 * Connects the immediate-registration screen's views to an ImmediateRegistrationViewModel. The
 * constructor maps the view tree once into a seven-slot array whose entries feed the superclass
 * view fields. setViewModel and invalidateAll then raise bits in a shared dirty-flag word and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * wraps the view model in three cached click-listener objects. It attaches those listeners to the
 * register button, image button and login text, and hands the view model's adapter to the root
 * layout through ImmediateRegistrationViewModelKt.setAdapter.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public class ActivityImmediateRegistrationBindingImpl extends ActivityImmediateRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are located by id rather than by tag, and each is placed at the given
        // slot of the bindings array, which is why the constructor reads slots 4 to 6 for the tab
        // layout, pager and benefits text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immediateRegistrationTabLayoutViewPager2, 4);
        sViewsWithIds.put(R.id.immediateRegistrationTabLayout, 5);
        sViewsWithIds.put(R.id.register_benefits, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The three listener objects are created on the first bind that has a view model and are
     * reused afterwards, so each rebind only swaps the view model they forward to.
     */
    private si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl registerClickListener;
    private si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl1 loginClickListener;
    private si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl2 skipClickListener;

    public ActivityImmediateRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for seven slots: index 0 is the root ConstraintLayout, 1 to 3 are the views that
        // receive click listeners, and 4 to 6 are the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityImmediateRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The bound views' tags are cleared once mapBindings has located them, setRootTag links
        // the root view to this binding, and invalidateAll schedules the first full bind.
        this.btnRegister.setTag(null);
        this.imageButton.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 is the full-invalidate bit, and since
                // executeBindings tests the 0x3 mask, every bound view is refreshed on the next
                // pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; any other id leaves the binding
        // unchanged and returns false so the caller knows the variable was not taken.
        if (86 == variableId) {
            setViewModel((si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Updated under the lock so a concurrent executeBindings cannot clear the word between
            // read and write; for example flags 0 become 0x1, then notifyPropertyChanged(86) tells
            // observers and requestRebind schedules the pass that applies it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a setter that runs after this point raises fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel viewModel = mViewModel;
        si.rentatro.rheumahelper.viewModel.ImmediateRegistrationAdapter viewModelImmediateRegistrationAdapter = null;
        si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl viewModelOnRegisterClickAndroidViewViewAndroidViewViewOnClickListener = null;
        si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl1 viewModelOnLoginClickAndroidViewViewAndroidViewViewOnClickListener = null;
        si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl2 viewModelOnSkipClickAndroidViewViewAndroidViewViewOnClickListener = null;

        // Either bit (view model replaced or full invalidate) recomputes the listeners and
        // adapter; with a null view model nothing inside runs, so all four locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onRegisterClick
                    viewModelOnRegisterClickAndroidViewViewAndroidViewViewOnClickListener = (((registerClickListener == null) ? (registerClickListener = new si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl()) : registerClickListener).setValue(viewModel));
                    // read viewModel.immediateRegistrationAdapter
                    viewModelImmediateRegistrationAdapter = viewModel.getImmediateRegistrationAdapter();
                    // read viewModel::onLoginClick
                    viewModelOnLoginClickAndroidViewViewAndroidViewViewOnClickListener = (((loginClickListener == null) ? (loginClickListener = new si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl1()) : loginClickListener).setValue(viewModel));
                    // read viewModel::onSkipClick
                    viewModelOnSkipClickAndroidViewViewAndroidViewViewOnClickListener = (((skipClickListener == null) ? (skipClickListener = new si.rentatro.rheumahelper.databinding.ActivityImmediateRegistrationBindingImpl.OnClickListenerImpl2()) : skipClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the locals are null these calls remove the click listeners and pass a null
            // adapter, so no view keeps a listener tied to an earlier view model.
            this.btnRegister.setOnClickListener(viewModelOnRegisterClickAndroidViewViewAndroidViewViewOnClickListener);
            this.imageButton.setOnClickListener(viewModelOnSkipClickAndroidViewViewAndroidViewViewOnClickListener);
            this.login.setOnClickListener(viewModelOnLoginClickAndroidViewViewAndroidViewViewOnClickListener);
            si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModelKt.setAdapter(this.mboundView0, viewModelImmediateRegistrationAdapter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value;
        /**
         * Returns null for a null view model so a caller using the result gets no listener rather
         * than one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to whichever view model the most recent setValue stored.
            this.value.onRegisterClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value;
        public OnClickListenerImpl1 setValue(si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onLoginClick(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value;
        public OnClickListenerImpl2 setValue(si.rentatro.rheumahelper.viewModel.ImmediateRegistrationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSkipClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
