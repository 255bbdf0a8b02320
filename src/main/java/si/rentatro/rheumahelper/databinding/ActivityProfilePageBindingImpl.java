/*
 * Binds the profile screen's layout to a ProfilePageViewModel. It maps the inflated views into 37
 * slots, observes both the view model and the included toolbar binding, and copies view-model
 * values into text, row visibility, the consent switch's checked state and click listeners.
 * setViewModel, invalidateAll and property-change notifications arriving in onFieldChange only set
 * bits in mDirtyFlags. executeBindings later takes and clears those bits under the lock, calls
 * only the getters whose bits are set, applies the results to views, and then lets the toolbar
 * binding run its own pass. Clicks reach the view model through small reusable listener objects,
 * and switch toggles reach it through mCallback1 and _internalCallbackOnCheckedChanged.
 */
package si.rentatro.rheumahelper.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import si.rentatro.rheumahelper.viewModel.ProfilePageViewModel;

/**
 * Implements the Listener interface so that the checked-change object built in the constructor
 * with source id 1 can call back into _internalCallbackOnCheckedChanged.
 */
public class ActivityProfilePageBindingImpl extends ActivityProfilePageBinding implements si.rentatro.rheumahelper.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 37 covers indices 0 to 36 used below. Index 0 is the root layout, and
        // the toolbar layout included inside it goes to slot 20.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_actionbar_main"},
            new int[] {20},
            new int[] {si.rentatro.rheumahelper.R.layout.toolbar_actionbar_main});
        // Views that have ids but no bound expressions get slots 21 to 36 so mapBindings can find
        // them by id. They are only handed to the superclass constructor and are never updated
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.loginCard, 21);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.email_title, 22);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.icon, 23);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.log_out, 24);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.log_out_subtitle, 25);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.infoCard, 26);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.name_title, 27);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.title_title, 28);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.subspec_title, 29);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.workplace_title, 30);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.doctor_license_title, 31);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.spec_cta, 32);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.communicationsCard, 33);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.imageView3, 34);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.emailText, 35);
        sViewsWithIds.put(si.rentatro.rheumahelper.R.id.accountActionsCard, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These containers at slots 2, 3, 4, 7, 10, 12, 14 and 17 to 19 carry only a visibility or
     * click binding, so they are kept privately rather than passed to the superclass.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView10;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView12;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView14;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView17;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView18;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView19;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    // variables
    private OnClickListenerImpl mDeleteAccountListener;
    /**
     * Listener objects are created lazily on the first pass with a non-null view model, then
     * reused on later passes by pointing them at the current view model.
     */
    private OnClickListenerImpl1 mPasswordChangeListener;
    private OnClickListenerImpl2 mDownloadDataListener;
    private OnClickListenerImpl4 mLogOutListener;
    private OnClickListenerImpl3 mEditProfileListener;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Holds one bit per kind of pending change. 0x1 is the toolbar, 0x2 is the view model object,
     * 0x4 to 0x400 are single view-model properties, and 0x800 is a full refresh. The
     * constructor's invalidateAll overwrites the initial value.
     */
    private long mDirtyFlags = -1L;

    public ActivityProfilePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 37-element array by slot. The private
        // constructor then casts each slot to its view type, so the layout and these indices must
        // agree or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityProfilePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the toolbar binding and slot 1
        // for the view model, matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            );
        // Once a view has been located, the tag that marked it for mapping is cleared, leaving the
        // View tag free.
        this.doctorLicense.setTag(null);
        this.email.setTag(null);
        this.emailConsent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.spec.setTag(null);
        this.specTitle.setTag(null);
        this.subspec.setTag(null);
        this.title.setTag(null);
        // Registers the toolbar binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbarActivityProfile);
        this.workplace.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new si.rentatro.rheumahelper.generated.callback.OnCheckedChangeListener(this, 1);
        // mCallback1 must already exist here, because the first full pass installs it on
        // emailConsent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x800, so the next pass calls
                // every getter and reattaches the switch listener. Assigning the value rather than
                // ORing it in loses nothing, since this bit already covers every other bit.
                mDirtyFlags = 0x800L;
        }
        // The child toolbar binding is refreshed as well, because it keeps its own dirty state.
        toolbarActivityProfile.invalidateAll();
        // Schedules a pass instead of binding at once, so several changes made before the next
        // frame merge into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the toolbar-only 0x1. The child is asked
            // only when this binding has nothing left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarActivityProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the variable id this layout uses for its view model, and setViewModel reports the
        // same id. Any other id changes nothing and returns false, telling the caller that the
        // variable isn't part of this layout.
        if (86 == variableId) {
            setViewModel((ProfilePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfilePageViewModel ViewModel) {
        // Observing the new object as local field 1 sends its property notifications to
        // onChangeViewModel. A null view model is accepted, and the next pass then blanks the
        // texts and hides the optional rows.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every view-model mask contains 0x2, so all texts, visibilities, click listeners and
            // the checked state are rebound. Only the switch listener, guarded by 0x800 alone,
            // stays as it is.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that its view-model variable, id 86, changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar binding gets the same owner, so both bindings observe under one
        // lifecycle.
        this.toolbarActivityProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the change as
        // relevant, and the base class then requests a rebind. A false return leaves views
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarActivityProfile((si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((ProfilePageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarActivityProfile(si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding ToolbarActivityProfile, int fieldId) {
        // Only field id 0 from the toolbar is recorded, as bit 0x1. executeBindings calls no
        // getters for that bit and only lets the child binding run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfilePageViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit, and besides the outer 0xffe each bit appears in
        // exactly one mask in executeBindings, always alongside 0x2 and 0x800. For example, id 22
        // sets 0x4, which only the 0x806 mask contains, so only the email is reread and set. Id 0
        // sets 0x2, the same bit setViewModel sets, so every view-model block runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Ids not listed here are ignored and cause no rebind. The consent state has no bit of its
        // own, so it is refreshed only through 0x2 or 0x800.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a notification that arrives mid-pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. If setViewModel runs during this pass, its
        // dirty bit makes the following pass pick up the new object.
        ProfilePageViewModel viewModel = mViewModel;
        // These defaults apply when the view model is null: null strings, false booleans, 0 ints
        // and null listeners.
        java.lang.String viewModelSpecialty = null;
        int viewModelSpecialtyEmptyViewGONEViewVISIBLE = 0;
        int viewModelSpecialtyTitle = 0;
        OnClickListenerImpl viewModelOnDeleteAccountListener = null;
        OnClickListenerImpl1 viewModelOnPasswordChangeListener = null;
        OnClickListenerImpl2 viewModelOnDownloadDataListener = null;
        OnClickListenerImpl3 viewModelOnEditProfileListener = null;
        OnClickListenerImpl4 viewModelLogOutListener = null;
        boolean viewModelHasEmailConsent = false;
        java.lang.String viewModelWorkplace = null;
        int viewModelWorkplaceEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelSubspecialty = null;
        int viewModelSubspecialtyEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTitle = null;
        int viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        int viewModelNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelDoctorLicenseNumber = null;

        // 0xffe is every bit except the toolbar's 0x1. When only the toolbar changed, no getter is
        // called and every view update below is skipped as well, since each of their masks lies
        // inside 0xffe.
        if ((dirtyFlags & 0xffeL) != 0) {

            // Bit 0x20, 0x2 or 0x800. TextUtils.isEmpty treats null and empty alike, so a missing
            // specialty or a null view model gives View.GONE for its row.
            if ((dirtyFlags & 0x822L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialty
                        viewModelSpecialty = viewModel.getSpecialty();
                    }


                    // read TextUtils.isEmpty(viewModel.specialty)
                    boolean viewModelSpecialtyEmpty = TextUtils.isEmpty(viewModelSpecialty);
                if ((dirtyFlags & 0x822L) != 0) {
                    if (viewModelSpecialtyEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.specialty) ? View.GONE : View.VISIBLE
                    viewModelSpecialtyEmptyViewGONEViewVISIBLE = ((viewModelSpecialtyEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The specialty title is an int and later goes to the int overload of setText, so it
            // is used as a string resource id rather than shown as a number.
            if ((dirtyFlags & 0x842L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialtyTitle
                        viewModelSpecialtyTitle = viewModel.getSpecialtyTitle();
                    }
            }
            // For a null view model, each setValue returns null, so the rows get their click
            // listeners removed rather than set.
            if ((dirtyFlags & 0x802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onDeleteAccount
                        viewModelOnDeleteAccountListener = (((mDeleteAccountListener == null) ? (mDeleteAccountListener = new OnClickListenerImpl()) : mDeleteAccountListener).setValue(viewModel));
                        // read viewModel::onPasswordChange
                        viewModelOnPasswordChangeListener = (((mPasswordChangeListener == null) ? (mPasswordChangeListener = new OnClickListenerImpl1()) : mPasswordChangeListener).setValue(viewModel));
                        // read viewModel::onDownloadData
                        viewModelOnDownloadDataListener = (((mDownloadDataListener == null) ? (mDownloadDataListener = new OnClickListenerImpl2()) : mDownloadDataListener).setValue(viewModel));
                        // read viewModel::onEditProfile
                        viewModelOnEditProfileListener = (((mEditProfileListener == null) ? (mEditProfileListener = new OnClickListenerImpl3()) : mEditProfileListener).setValue(viewModel));
                        // read viewModel::logOut
                        viewModelLogOutListener = (((mLogOutListener == null) ? (mLogOutListener = new OnClickListenerImpl4()) : mLogOutListener).setValue(viewModel));
                        // read viewModel.hasEmailConsent()
                        viewModelHasEmailConsent = viewModel.hasEmailConsent();
                    }
            }
            // Bit 0x100, 0x2 or 0x800. An empty workplace hides its row the same way as the
            // specialty.
            if ((dirtyFlags & 0x902L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workplace
                        viewModelWorkplace = viewModel.getWorkplace();
                    }


                    // read TextUtils.isEmpty(viewModel.workplace)
                    boolean viewModelWorkplaceEmpty = TextUtils.isEmpty(viewModelWorkplace);
                if ((dirtyFlags & 0x902L) != 0) {
                    if (viewModelWorkplaceEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.workplace) ? View.GONE : View.VISIBLE
                    viewModelWorkplaceEmptyViewGONEViewVISIBLE = ((viewModelWorkplaceEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Bit 0x4. The email only sets text, and its row has no visibility binding.
            if ((dirtyFlags & 0x806L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            // Bit 0x80. An empty subspecialty hides mboundView10.
            if ((dirtyFlags & 0x882L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subspecialty
                        viewModelSubspecialty = viewModel.getSubspecialty();
                    }


                    // read TextUtils.isEmpty(viewModel.subspecialty)
                    boolean viewModelSubspecialtyEmpty = TextUtils.isEmpty(viewModelSubspecialty);
                if ((dirtyFlags & 0x882L) != 0) {
                    if (viewModelSubspecialtyEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.subspecialty) ? View.GONE : View.VISIBLE
                    viewModelSubspecialtyEmptyViewGONEViewVISIBLE = ((viewModelSubspecialtyEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Bit 0x10. The title only sets text.
            if ((dirtyFlags & 0x812L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // Bit 0x200. Unlike the text rows, this visibility comes from a boolean getter: true
            // shows the license row, while false or a null view model hides it.
            if ((dirtyFlags & 0xa02L) != 0) {

                    boolean viewModelDoctorLicenseVisibility = false;
                    if (viewModel != null) {
                        // read viewModel.doctorLicenseVisibility
                        viewModelDoctorLicenseVisibility = viewModel.getDoctorLicenseVisibility();
                    }
                if ((dirtyFlags & 0xa02L) != 0) {
                    if (viewModelDoctorLicenseVisibility) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.doctorLicenseVisibility ? View.VISIBLE : View.GONE
                    viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE = ((viewModelDoctorLicenseVisibility) ? (View.VISIBLE) : (View.GONE));
            }
            // Bit 0x8. An empty name hides mboundView4.
            if ((dirtyFlags & 0x80aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }


                    // read TextUtils.isEmpty(viewModel.name)
                    boolean viewModelNameEmpty = TextUtils.isEmpty(viewModelName);
                if ((dirtyFlags & 0x80aL) != 0) {
                    if (viewModelNameEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.name) ? View.GONE : View.VISIBLE
                    viewModelNameEmptyViewGONEViewVISIBLE = ((viewModelNameEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Bit 0x400. The license text is set independently of the row's visibility, which is
            // decided by the 0xa02 block.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doctorLicenseNumber
                        viewModelDoctorLicenseNumber = viewModel.getDoctorLicenseNumber();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc02L) != 0) {
            // View updates run after all reads, each under the same mask as its read. A view is
            // touched only when its value may have changed, e.g. bit 0x400 alone updates just this
            // text.
            TextViewBindingAdapter.setText(this.doctorLicense, viewModelDoctorLicenseNumber);
        }
        if ((dirtyFlags & 0x806L) != 0) {
            TextViewBindingAdapter.setText(this.email, viewModelEmail);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // On the first pass this runs before the 0x800 block installs mCallback1, so the
            // initial state never reaches onEmailConsentChange. On later passes, a value that
            // differs from the switch passes through the installed listener.
            CompoundButtonBindingAdapter.setChecked(this.emailConsent, viewModelHasEmailConsent);
            this.mboundView17.setOnClickListener(viewModelOnEditProfileListener);
            this.mboundView18.setOnClickListener(viewModelOnDownloadDataListener);
            this.mboundView19.setOnClickListener(viewModelOnDeleteAccountListener);
            this.mboundView2.setOnClickListener(viewModelLogOutListener);
            this.mboundView3.setOnClickListener(viewModelOnPasswordChangeListener);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // mCallback1 stays fixed for the life of this binding and reads mViewModel at toggle
            // time, so replacing the view model doesn't require reinstalling it.
            CompoundButtonBindingAdapter.setListeners(this.emailConsent, mCallback1, null);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            // View.GONE removes the row from the layout, so an empty field leaves no gap.
            this.mboundView10.setVisibility(viewModelSubspecialtyEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.subspec, viewModelSubspecialty);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            this.mboundView12.setVisibility(viewModelWorkplaceEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.workplace, viewModelWorkplace);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.mboundView14.setVisibility(viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            this.mboundView4.setVisibility(viewModelNameEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            this.mboundView7.setVisibility(viewModelSpecialtyEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.spec, viewModelSpecialty);
        }
        if ((dirtyFlags & 0x842L) != 0) {
            // The int overload resolves viewModelSpecialtyTitle as a string resource.
            this.specTitle.setText(viewModelSpecialtyTitle);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // The toolbar binding runs its own pending pass last, whatever bits were set here.
        executeBindingsOn(toolbarActivityProfile);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        si.rentatro.rheumahelper.viewModel.ProfilePageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied to a local first, so a concurrent setViewModel can't make it null
        // between the check and the call. With no view model the toggle is dropped, and the switch
        // keeps its new visual state.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // sourceId isn't checked because mCallback1, id 1, is the only checked-change callback
            // in this binding.
            viewModel.onEmailConsentChange(callbackArg_0, callbackArg_1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value;
        /**
         * Returning null for a null view model lets executeBindings pass the result straight to
         * setOnClickListener, which removes the handler.
         */
        public OnClickListenerImpl1 setValue(si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever a view holds this object, because executeBindings
            // attaches it only after a non-null setValue on the same pass.
            this.value.onPasswordChange(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView2 to logOut, with the same setValue contract as
     * OnClickListenerImpl1.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value;
        public OnClickListenerImpl4 setValue(si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.logOut(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView19 to onDeleteAccount, with the same setValue contract.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value;
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteAccount(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView18 to onDownloadData, with the same setValue contract.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value;
        public OnClickListenerImpl2 setValue(si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownloadData(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView17 to onEditProfile, with the same setValue contract.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value;
        public OnClickListenerImpl3 setValue(si.rentatro.rheumahelper.viewModel.ProfilePageViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditProfile(arg0); 
        }
    }
}
