/*
 * Connects the first registration screen's views to a RegistrationViewModel1 through a bitmask of
 * dirty flags. setViewModel and the property callbacks routed through onFieldChange set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reads only the view-model values whose bits are set. It then pushes them into the email
 * and password fields, the next button, the login link and the progress bar. Two observable
 * objects are tracked: slot 1 holds the view model itself, and slot 0 holds the object its
 * getViewModel returns, which is re-registered on each rebind that touches it.
 */
package si.rentatro.rheumahelper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.view.BindingAdapters;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.network.entity.User;
import si.rentatro.rheumahelper.viewModel.RegistrationViewModel1;

public class FragmentRegistration1BindingImpl extends FragmentRegistration1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need a lookup id but have no binding expression; the numbers are their slots
        // in the bindings array, after the bound views in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registration_time, 9);
        sViewsWithIds.put(R.id.textEntries, 10);
        sViewsWithIds.put(R.id.emailIcon, 11);
        sViewsWithIds.put(R.id.passwordIcon, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl onClickListener;

    public FragmentRegistration1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 14-slot array, one entry per bound or
        // id-carrying view, which the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRegistration1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the nested view model and slot
        // 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (si.rentatro.rheumahelper.views.custom.SeparatedCardView) bindings[10]
            );
        // Clearing the tags removes the layout markers that were used to find these views.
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
        // Schedules the first full bind so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is the full-bind bit, and every mask tested in
                // executeBindings (0x32, 0x23, 0x2a, 0x26, 0x22, 0x20) contains it, so this single
                // bit makes every branch run.
                mDirtyFlags = 0x20L;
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
        // 86 is the only variable id this binding accepts; any other id returns false so the
        // caller knows the variable does not belong to this layout.
        if (86 == variableId) {
            setViewModel((RegistrationViewModel1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel1 ViewModel) {
        // Puts the new view model in observed slot 1, replacing any previous registration there,
        // so its property changes reach onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every mask except the terms-text one (0x20), so a new view model
            // refreshes all view-model-driven views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the nested view model, 1
        // for the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModel((RegistrationViewModel1) object, fieldId);
            case 1 :
                return onChangeViewModel((RegistrationViewModel1) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModel(RegistrationViewModel1 ViewModelViewModel, int fieldId) {
        // Only a whole-object change (field id 0) of the nested view model counts; it sets 0x1,
        // which is in mask 0x23 and so reruns setEmail and setPassword.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModel(RegistrationViewModel1 ViewModel, int fieldId) {
        // Each property id gets its own bit so only dependent views are rebound; for example id 45
        // sets 0x8, which matches only mask 0x2a (0x20|0x8|0x2), so only the progress bar
        // visibility is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.viewModel
            case 86: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.model
            case 38: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // viewModel.progressBarEmailVisiblility
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.buttonState
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unknown property ids return false, meaning no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelProgressBarEmailVisiblilityViewVISIBLEViewGONE = 0;
        boolean viewModelButtonState = false;
        User modelUser = null;
        RegistrationViewModel1 viewModelViewModel = null;
        String modelUserPassword = null;
        boolean viewModelProgressBarEmailVisiblility = false;
        si.rentatro.rheumahelper.data.model.RegistrationModel model = null;
        OnClickListenerImpl viewModelOnClickContinueAndroidViewViewOnClickListener = null;
        android.app.Activity viewModelActivity = null;
        String modelUserEmail = null;

        synchronized(this) {
            // Taking and clearing the flags together under the lock means changes arriving while
            // views update set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistrationViewModel1 viewModel = mViewModel;

        // 0x32 is the full-bind, view-model and buttonState bits combined; with a null view model
        // the state stays false.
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
                // Re-registers slot 0 on whatever getViewModel returned this pass, including null,
                // so a replaced nested object no longer triggers rebinds.
                updateRegistration(0, viewModelViewModel);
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
                viewModelProgressBarEmailVisiblilityViewVISIBLEViewGONE = ((viewModelProgressBarEmailVisiblility) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x26L) != 0) {



                if (viewModel != null) {
                    // read viewModel.model
                    model = viewModel.getModel();
                }


                // Each link of model.user is null-checked, so a missing view model, model or user
                // leaves both strings null and the fields receive null text.
                if (model != null) {
                    // read model.user
                    modelUser = model.getUser();
                }


                if (modelUser != null) {
                    // read model.user.password
                    modelUserPassword = modelUser.getPassword();
                    // read model.user.email
                    modelUserEmail = modelUser.getEmail();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // With a null view model both the click listener and the activity stay null and
                // are passed on as null.
                if (viewModel != null) {
                    // read (viewModel)::onClickContinue
                    if (this.onClickListener == null) {
                        this.onClickListener = new OnClickListenerImpl();
                    }
                    // The listener object is created once and reused, with only its target
                    // swapped; setValue returns null for a null target, so the button never gets a
                    // listener that would call through null.
                    viewModelOnClickContinueAndroidViewViewOnClickListener = this.onClickListener.setValue(viewModel);

                    // read viewModel.getActivity()
                    viewModelActivity = viewModel.getActivity();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The terms text comes from a string resource and does not depend on the view model,
            // so it is set only on a full bind.
            BindingAdapters.setHtmlTextWithLinks(this.agreeTerms, agreeTerms.getResources().getString(R.string.data_protection));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.btnNext.setOnClickListener(viewModelOnClickContinueAndroidViewViewOnClickListener);
            si.rentatro.rheumahelper.views.BindingAdapters.setloginOnClickListener(this.login, viewModelActivity);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs under the same 0x32 mask that read the value above, so the read and the apply
            // always happen in the same pass.
            si.rentatro.rheumahelper.views.BindingAdapters.setButtonState(this.btnNext, viewModelButtonState);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, modelUserPassword);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            si.rentatro.rheumahelper.views.BindingAdapters.setEmail(this.emailTil, viewModelViewModel);
            si.rentatro.rheumahelper.views.BindingAdapters.setPassword(this.passwordTil, viewModelViewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // True shows the bar; false uses GONE, which also removes it from layout.
            this.progressBar2.setVisibility(viewModelProgressBarEmailVisiblilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegistrationViewModel1 value;
        /**
         * Returns this only when a target exists, since callers use the result directly as the
         * button's listener.
         */
        public OnClickListenerImpl setValue(RegistrationViewModel1 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to onClickContinue on the view model last passed to setValue.
            this.value.onClickContinue(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
