/*
 * Keeps the views of one registration layout in step with a RegistrationViewModel1, using the
 * AndroidX data binding library. setViewModel and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the view-model values whose bits are set, and pushes them into the views. Two
 * observed objects feed the same flags: local field 1 is the view model and local field 0 is the
 * nested view model returned by its getViewModel.
 */
package si.rentatro.rheumahelper.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tools.library.view.BindingAdapters;

import si.rentatro.rheumahelper.BR;
import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.data.model.RegistrationModel;
import si.rentatro.rheumahelper.network.entity.User;
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel1;

public class FragmentRegistration1BindingH500dpImpl extends FragmentRegistration1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions get fixed slots 9 to 12 in the bindings array, and
        // mapBindings uses this map to place them.
        sViewsWithIds.put(R.id.registration_time, 9);
        sViewsWithIds.put(R.id.textEntries, 10);
        sViewsWithIds.put(R.id.emailIcon, 11);
        sViewsWithIds.put(R.id.passwordIcon, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // listeners
    private OnClickListenerImpl mViewModelOnClickContinueAndroidViewViewOnClickListener;

    /**
     * Bit meanings: 0x1 nested view model, 0x2 view model, 0x4 model, 0x8 progress-bar flag, 0x10
     * button state, 0x20 full refresh. The starting all-ones value is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegistration1BindingH500dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13 , sIncludes, sViewsWithIds));
    }
    private FragmentRegistration1BindingH500dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, meaning slots 0 and 1 for the observed view models. The
        // third view argument is null, so that superclass field stays null for this layout.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , null
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (si.rentatro.rheumahelper.views.custom.SeparatedCardView) bindings[10]
            );
        // Clearing the tags that mapBindings read leaves the views untagged. invalidateAll then
        // schedules the first full bind.
        this.agreeTerms.setTag(null);
        this.btnNext.setTag(null);
        this.email.setTag(null);
        this.emailTil.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.passwordTil.setTag(null);
        this.progressBar2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and it leaves only 0x20. That is enough for a
                // full bind because every mask tested in executeBindings (0x3f, 0x32, 0x23, 0x22,
                // 0x26, 0x2a, 0x20) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still set, including the all-ones initial value before
            // the constructor runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel is the only variable id this layout accepts. Any other id returns false and
            // leaves the bindings untouched.
            if (BR.viewModel == variableId) {
                setViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel1) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.rentatro.rheumahelper.viewModel.RegistrationViewModel1 ViewModel) {
        // Slot 1's listener is moved to the new view model so its property changes reach
        // onFieldChange. Bit 0x2 is in every mask except the agreeTerms one, so all
        // view-model-driven views refresh.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which observed object changed: 0 is the nested view model, 1 is the
        // view model itself. Any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel1) object, fieldId);
            case 1 :
                return onChangeViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel1) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModel(si.rentatro.rheumahelper.viewModel.RegistrationViewModel1 ViewModelViewModel, int fieldId) {
        // For the nested view model only fieldId 0, a change to the whole object, counts. It sets
        // 0x1, which refreshes only the two TextInputLayouts.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(si.rentatro.rheumahelper.viewModel.RegistrationViewModel1 ViewModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 on the view model sets 0x2, which re-reads every view-model value.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // BR.viewModel re-reads the nested view model (0x1), BR.model the model's email and
            // password (0x4), BR.progressBarEmailVisiblility the progress bar (0x8), and
            // BR.buttonState the button state (0x10). Unknown ids return false.
            case BR.viewModel: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.model: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.progressBarEmailVisiblility: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.buttonState: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewProgressBarVisibilityViewVISIBLE = 0;
        RegistrationViewModel1 viewModelViewModel = null;
        boolean viewModelButtonState = false;
        android.app.Activity viewModelContext = null;
        String viewModelUserPassword = null;
        String viewModelUserEmail = null;
        User viewModelUser = null;
        RegistrationModel viewModelModel = null;
        boolean viewModelProgressBarEmailVisiblility = false;
        OnClickListenerImpl androidViewViewOnClickViewModelOnClick = null;
        // Every read below is guarded, so a null view model leaves the defaults: null strings,
        // false flags, a GONE progress bar and a null click listener.
        RegistrationViewModel1 viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x32 re-reads the button state when the view model is replaced (0x2), when
                // buttonState fires (0x10) or on a full refresh (0x20).
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.buttonState
                            viewModelButtonState = viewModel.getButtonState();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.viewModel
                            viewModelViewModel = viewModel.getViewModel();
                        }
                        // This runs even when the read gave null, so the slot-0 listener always
                        // follows the current nested view model or is dropped.
                        updateRegistration(0, viewModelViewModel);
                }
                if ((dirtyFlags & 0x22L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onClickContinue
                            if (mViewModelOnClickContinueAndroidViewViewOnClickListener == null) {
                                mViewModelOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            // One listener object is reused across rebinds. setValue points it at
                            // the current view model and returns it.
                            androidViewViewOnClickViewModelOnClick = mViewModelOnClickContinueAndroidViewViewOnClickListener.setValue(viewModel);
                            // read viewModel.activity
                            viewModelContext = viewModel.getActivity();
                        }
                }
                // Email and password come from the chain viewModel, model, user. If any link is
                // null, both strings stay null and the text fields are cleared.
                if ((dirtyFlags & 0x26L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.model
                            viewModelModel = viewModel.getModel();
                        }
                        if (viewModelModel != null) {
                            // read viewModel.model.user
                            viewModelUser = viewModelModel.getUser();
                        }
                        if (viewModelUser != null) {
                            // read viewModel.model.user.password
                            viewModelUserPassword = viewModelUser.getPassword();
                            // read viewModel.model.user.email
                            viewModelUserEmail = viewModelUser.getEmail();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressBarEmailVisiblility
                            viewModelProgressBarEmailVisiblility = viewModel.getProgressBarEmailVisiblility();
                        }
                        if((dirtyFlags & 0x2aL) != 0) {
                            if(viewModelProgressBarEmailVisiblility) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }

                        // read viewModel.progressBarEmailVisiblility ? View.VISIBLE : View.GONE
                        viewModelViewProgressBarVisibilityViewVISIBLE = ((viewModelProgressBarEmailVisiblility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

            if ((dirtyFlags & 0x20L) != 0) {
                        // Runs only on a full refresh (0x20), because this text comes from a
                        // string resource and not from the view model.
                        BindingAdapters.setHtmlTextWithLinks(this.agreeTerms, this.agreeTerms.getResources().getString(R.string.data_protection));
            }
            if ((dirtyFlags & 0x22L) != 0) {
                        // Both the button and login bindings depend on mask 0x22. A null listener
                        // here removes btnNext's click handling.
                        this.btnNext.setOnClickListener(androidViewViewOnClickViewModelOnClick);
                        si.rentatro.rheumahelper.views.BindingAdapters.setloginOnClickListener(this.login, viewModelContext);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                        si.rentatro.rheumahelper.views.BindingAdapters.setButtonState(this.btnNext, viewModelButtonState);
            }
            if ((dirtyFlags & 0x26L) != 0) {
                        TextViewBindingAdapter.setText(this.email, viewModelUserEmail);
                        TextViewBindingAdapter.setText(this.password, viewModelUserPassword);
            }
            if ((dirtyFlags & 0x23L) != 0) {
                        // The TextInputLayouts receive the nested view model itself, so a change
                        // on it (0x1) updates them without resetting the email or password text.
                        si.rentatro.rheumahelper.views.BindingAdapters.setEmail(this.emailTil, viewModelViewModel);
                        si.rentatro.rheumahelper.views.BindingAdapters.setPassword(this.passwordTil, viewModelViewModel);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                        this.progressBar2.setVisibility(viewModelViewProgressBarVisibilityViewVISIBLE);
            }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. setValue sets it.
         */
        private si.rentatro.rheumahelper.viewModel.RegistrationViewModel1 value;
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.viewModel.RegistrationViewModel1 value) {
            this.value = value;
            // A null value returns null, so the caller attaches no listener.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to onClickContinue. executeBindings only attaches this listener
            // after setValue received a non-null view model.
            this.value.onClickContinue(arg0); 
        }
    }
}
