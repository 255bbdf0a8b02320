/*
 * Connects the third registration screen's views to a RegistrationViewModel3 and keeps them in
 * step with it. Setting the view model, or a change reported by it or by the nested object its
 * getViewModel returns, raises bits in mDirtyFlags. requestRebind then leads to executeBindings,
 * which takes and clears those bits under the lock and updates only the views whose mask overlaps
 * them. Text typed into the three input fields flows back into the model's User through the
 * inverse listeners, and institution edits also reach the view model through mCallback2. Bit 0x20
 * is raised only by invalidateAll and makes one pass refresh everything.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public class FragmentRegistration3BindingImpl extends FragmentRegistration3Binding implements si.rentatro.rheumahelper.generated.callback.OnTextChanged.Listener {

    /**
     * There are no included layouts. sViewsWithIds places views found only by id in slots 10 to
     * 14, after slots 0 to 9, which hold the views mapBindings finds by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.institutionHeader, 10);
        sViewsWithIds.put(R.id.textEntries, 11);
        sViewsWithIds.put(R.id.userIcon, 12);
        sViewsWithIds.put(R.id.institutionIcon, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // variables
    private OnClickListenerImpl mViewModelOnClickFinishAndroidViewViewOnClickListener;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;

    /**
     * mapBindings fills an array of 15 views from the root, and the private constructor below
     * unpacks it into the typed fields.
     */
    public FragmentRegistration3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRegistration3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for viewModel.viewModel and 1 for the
        // view model itself, matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (si.rentatro.rheumahelper.views.custom.SeparatedCardView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        // The tags that let mapBindings find these views are cleared once each view is held in a
        // field.
        this.btnRegister.setTag(null);
        this.idNumber.setTag(null);
        this.idNumber1.setTag(null);
        this.idNumberTil.setTag(null);
        this.institutionName.setTag(null);
        this.institutionNameTil.setTag(null);
        // mboundView3 is kept in a field because executeBindings sets its visibility together with
        // idNumber1's.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.nameSurname.setTag(null);
        this.nameSurnameTil.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new si.rentatro.rheumahelper.generated.callback.OnTextChanged(this, 1);
        // This raises only bit 0x20, which every mask in executeBindings contains, so the first
        // pass binds every view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, because 0x20 alone already triggers every
                // branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings, and reads it under
            // the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted. Any other id returns false, so the caller learns that
        // this layout holds no such variable.
        if (86 == variableId) {
            setViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 ViewModel) {
        // Registers the new view model as local field 1, so its property changes come back through
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears in every mask, so a new view model refreshes all bound views.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding itself see that variable 86 changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested object from viewModel.getViewModel() and field 1 is the view
        // model. Any other id is not observed and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel3) object, fieldId);
            case 1 :
                return onChangeViewModel((si.rentatro.rheumahelper.viewModel.RegistrationViewModel3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModel(si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 ViewModel, int fieldId) {
        // Only field id 0 of the nested object counts. It raises 0x1, which makes the next pass
        // re-read the nested object and the model for the two TextInputLayout adapters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 ViewModel, int fieldId) {
        // Each property id maps to one bit from the flag table: 0 to the whole view model (0x2),
        // 38 to model (0x4), 86 to the nested viewModel (0x1), 28 to institutionErrorMessage (0x8)
        // and 12 to buttonState (0x10). Unlisted ids return false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 86: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change reported while this pass
        // runs sets a fresh bit, which the next pass handles instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0. When the view model is null, these defaults are
        // exactly what the views receive.
        boolean viewModelButtonState = false;
        si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModel = mViewModel;
        java.lang.String viewModelInstitutionErrorMessage = null;
        si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModelViewModel = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelUserLicenseNumber = null;
        si.rentatro.rheumahelper.data.model.RegistrationModel viewModelModel = null;
        OnClickListenerImpl viewModelOnClickFinishAndroidViewViewOnClickListener = null;
        java.lang.String modelUserName = null;
        int viewModelModelValidationInt0Int8 = 0;
        java.lang.String modelUserInstitution = null;
        si.rentatro.rheumahelper.network.entity.User modelUser = null;

        // 0x3f covers all six bits, so the read phase is skipped only when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x32 is 0x20 | 0x10 | 0x2, so the button state is re-read on the first pass, on a
            // new view model, or on a buttonState change.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonState
                        viewModelButtonState = viewModel.getButtonState();
                    }
            }
            // 0x27 adds 0x4 and 0x1 to 0x20 | 0x2. For example, a model change alone (0x4) lands
            // here and in the 0x26 block but skips the listener, visibility and error branches.
            if ((dirtyFlags & 0x27L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewModel
                        viewModelViewModel = viewModel.getViewModel();
                        // read viewModel.model
                        viewModelModel = viewModel.getModel();
                    }
                    // Re-registers local field 0 on every read, so onFieldChange follows whichever
                    // nested object getViewModel now returns. With a null view model this passes
                    // null.
                    updateRegistration(0, viewModelViewModel);


                if ((dirtyFlags & 0x26L) != 0) {

                        // A null model or a null user leaves all three strings null, so the three
                        // input fields are given null text.
                        if (viewModelModel != null) {
                            // read viewModel.model.user
                            modelUser = viewModelModel.getUser();
                        }


                        if (modelUser != null) {
                            // read viewModel.model.user.licenseNumber
                            androidxDatabindingViewDataBindingSafeUnboxModelUserLicenseNumber = modelUser.getLicenseNumber();
                            // read viewModel.model.user.name
                            modelUserName = modelUser.getName();
                            // read viewModel.model.user.institution
                            modelUserInstitution = modelUser.getInstitution();
                        }
                }
            }
            // 0x22 is the first-pass bit plus the view model bit, and only these rebuild the click
            // listener and the license visibility.
            if ((dirtyFlags & 0x22L) != 0) {


                    // One OnClickListenerImpl is created on first use and then reused, with
                    // setValue pointing it at the current view model. hasVisibleLicenseNumber
                    // returns an int that is passed straight to setVisibility.
                    if (viewModel != null) {
                        // read viewModel::onClickFinish
                        viewModelOnClickFinishAndroidViewViewOnClickListener = (((mViewModelOnClickFinishAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFinishAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickFinishAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.hasVisibleLicenseNumber
                        viewModelModelValidationInt0Int8 = viewModel.hasVisibleLicenseNumber();
                    }
            }
            // 0x2a adds the institutionErrorMessage bit 0x8 to the first-pass and view model bits.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.institutionErrorMessage
                        viewModelInstitutionErrorMessage = viewModel.getInstitutionErrorMessage();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // With a null view model the listener is null and the visibility stays 0, which is
            // View.VISIBLE, so both license views are shown.
            this.btnRegister.setOnClickListener(viewModelOnClickFinishAndroidViewViewOnClickListener);
            this.idNumber1.setVisibility(viewModelModelValidationInt0Int8);
            this.mboundView3.setVisibility(viewModelModelValidationInt0Int8);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives false when the view model is null.
            si.rentatro.rheumahelper.views.BindingAdapters.setButtonState(this.btnRegister, viewModelButtonState);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // These texts are fed by the reads under 0x26, so a model change alone (0x4) updates
            // all three.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNumber, androidxDatabindingViewDataBindingSafeUnboxModelUserLicenseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.institutionName, modelUserInstitution);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameSurname, modelUserName);
        }
        // This runs only on passes that follow invalidateAll (bit 0x20), so the watchers are not
        // re-attached on every change. The inverse listeners are instance fields initialised
        // before the constructor body runs, so they already exist here. All three fields get their
        // inverse listener, and only institutionName also gets mCallback2.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.institutionName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, institutionNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameSurname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameSurnameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Both adapters receive the model and the nested object. Either one may be null when
            // the view model or its getters return null.
            si.rentatro.rheumahelper.views.BindingAdapters.setDoctorIDNumber(this.idNumberTil, viewModelModel, viewModelViewModel);
            si.rentatro.rheumahelper.views.BindingAdapters.setUsername(this.nameSurnameTil, viewModelModel, viewModelViewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Passes null when the view model is null.
            si.rentatro.rheumahelper.views.BindingAdapters.setErrorMessage(this.institutionNameTil, viewModelInstitutionErrorMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModel = mViewModel;



        // The typed text goes to onInstitutionTextChanged only when a view model is bound. With
        // none, the edit is dropped, and the three int arguments are never used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onInstitutionTextChanged(callbackArg_0);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener idNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Fired by the watcher that executeBindings attaches to idNumber. It walks view model,
        // model and user, stops silently at the first null, and writes the field's text as the
        // license number. It raises no dirty bit itself.
        @Override
        public void onChange() {
            // Inverse of viewModel.model.user.licenseNumber
            //         is viewModel.model.user.setLicenseNumber(callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idNumber);
            // localize variables for thread safety
            // viewModel
            si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.model
            si.rentatro.rheumahelper.data.model.RegistrationModel viewModelModel = null;
            // viewModel.model != null
            boolean viewModelModelJavaLangObjectNull = false;
            // viewModel.model.user != null
            boolean viewModelModelUserJavaLangObjectNull = false;
            // viewModel.model.user
            si.rentatro.rheumahelper.network.entity.User viewModelModelUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelModel = viewModel.getModel();

                viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
                if (viewModelModelJavaLangObjectNull) {


                    viewModelModelUser = viewModelModel.getUser();

                    viewModelModelUserJavaLangObjectNull = (viewModelModelUser) != (null);
                    if (viewModelModelUserJavaLangObjectNull) {




                        viewModelModelUser.setLicenseNumber(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener institutionNameandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same walk as the license listener but writes the institution text into the
        // user. mCallback2 also reacts to edits in this field.
        @Override
        public void onChange() {
            // Inverse of viewModel.model.user.institution
            //         is viewModel.model.user.setInstitution(callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(institutionName);
            // localize variables for thread safety
            // viewModel
            si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.model
            si.rentatro.rheumahelper.data.model.RegistrationModel viewModelModel = null;
            // viewModel.model != null
            boolean viewModelModelJavaLangObjectNull = false;
            // viewModel.model.user != null
            boolean viewModelModelUserJavaLangObjectNull = false;
            // viewModel.model.user
            si.rentatro.rheumahelper.network.entity.User viewModelModelUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelModel = viewModel.getModel();

                viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
                if (viewModelModelJavaLangObjectNull) {


                    viewModelModelUser = viewModelModel.getUser();

                    viewModelModelUserJavaLangObjectNull = (viewModelModelUser) != (null);
                    if (viewModelModelUserJavaLangObjectNull) {




                        viewModelModelUser.setInstitution(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener nameSurnameandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same null-checked walk, writing the name field's text into the user.
        @Override
        public void onChange() {
            // Inverse of viewModel.model.user.name
            //         is viewModel.model.user.setName(callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameSurname);
            // localize variables for thread safety
            // viewModel
            si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.model
            si.rentatro.rheumahelper.data.model.RegistrationModel viewModelModel = null;
            // viewModel.model != null
            boolean viewModelModelJavaLangObjectNull = false;
            // viewModel.model.user != null
            boolean viewModelModelUserJavaLangObjectNull = false;
            // viewModel.model.user
            si.rentatro.rheumahelper.network.entity.User viewModelModelUser = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelModel = viewModel.getModel();

                viewModelModelJavaLangObjectNull = (viewModelModel) != (null);
                if (viewModelModelJavaLangObjectNull) {


                    viewModelModelUser = viewModelModel.getUser();

                    viewModelModelUserJavaLangObjectNull = (viewModelModelUser) != (null);
                    if (viewModelModelUserJavaLangObjectNull) {




                        viewModelModelUser.setName(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that a click is forwarded to. setValue replaces it each time the
         * click branch of executeBindings runs.
         */
        private si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 value;
        /**
         * Returns null for a null value, so the button then gets no listener; otherwise returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.viewModel.RegistrationViewModel3 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onClickFinish.
            this.value.onClickFinish(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.model
        flag 3 (0x8L): viewModel.institutionErrorMessage
        flag 4 (0x10L): viewModel.buttonState
        flag 5 (0x20L): null
    flag mapping end*/
}
