/*
 * Keeps the profile edit screen's text fields, spinners, progress bars and section containers in
 * step with a ProfilePageEditViewModel, in both directions. Property changes from the view model
 * reach onFieldChange, which sets one bit per property in mDirtyFlags under a lock. requestRebind
 * later runs executeBindings, which takes and clears those bits, calls only the getters whose
 * masks they touch, and pushes the results into the views. User edits flow back through
 * InverseBindingListeners that call the view model's setters. The included toolbar binding shares
 * the lifecycle owner, the pending state, invalidation and every binding pass.
 */
package si.rentatro.rheumahelper.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import si.rentatro.rheumahelper.R;
import si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel;
import si.rentatro.rheumahelper.views.BindingAdapters;

/**
 * Bits in mDirtyFlags: 0x1 is the toolbar, 0x2 a new view model or a change to all of its
 * properties, 0x4 through 0x40000 one view model property each, and 0x80000 a full rebind
 * requested by invalidateAll.
 */
public class ActivityProfilePageEditBindingImpl extends ActivityProfilePageEditBinding {

    /**
     * Filled in the static block; tells mapBindings which layout is included under the root and
     * which slot of the bindings array receives its binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 20 to 30 of the bindings array to views that have an id but no binding
     * expression, so they are reachable as fields without being updated here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way text binding for doctorLicense: on any text change it copies the current text into
     * the view model, and with no view model set the edit is dropped; the watcher that calls it is
     * attached only in a pass carrying bit 0x80000.
     */
    private InverseBindingListener doctorLicenseandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDoctorLicenseNumber()
            //         is viewModel.setDoctorLicenseNumber((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(doctorLicense);
            // A local copy makes the null check and the setter call use the same instance even if
            // setViewModel replaces mViewModel in between.
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDoctorLicenseNumber(newValue);
            }
        }
    };
    /**
     * Sends edits of institutionName to setWorkplace, the same property that executeBindings
     * writes into this field from getWorkplace.
     */
    private InverseBindingListener institutionNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getWorkplace()
            //         is viewModel.setWorkplace((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(institutionName);
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setWorkplace(newValue);
            }
        }
    };
    /**
     * Sends edits of nameSurname to setName; executeBindings fills this field from getName only on
     * a full pass or a new view model.
     */
    private InverseBindingListener nameSurnameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            //         is viewModel.setName((java.lang.String) newValue)
            String newValue = TextViewBindingAdapter.getTextString(nameSurname);
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setName(newValue);
            }
        }
    };
    /**
     * Fires on selection changes of spinnerMedSpec and stores the index; getSelectedItemPosition
     * returns -1 (AdapterView.INVALID_POSITION) when nothing is selected, and that value is passed
     * on unchanged.
     */
    private InverseBindingListener spinnerMedSpecandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMedSpecPosition()
            //         is viewModel.setMedSpecPosition((int) newValue)
            int newValue = spinnerMedSpec.getSelectedItemPosition();
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setMedSpecPosition(newValue);
            }
        }
    };
    /**
     * Same as the spinner listener above, for spinnerMedSubspec and setSubspecPosition.
     */
    private InverseBindingListener spinnerMedSubspecandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSubspecPosition()
            //         is viewModel.setSubspecPosition((int) newValue)
            int newValue = spinnerMedSubspec.getSelectedItemPosition();
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSubspecPosition(newValue);
            }
        }
    };
    /**
     * Same pattern for spinnerStudentSpec, stored through setStudentSpecPosition.
     */
    private InverseBindingListener spinnerStudentSpecandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getStudentSpecPosition()
            //         is viewModel.setStudentSpecPosition((int) newValue)
            int newValue = spinnerStudentSpec.getSelectedItemPosition();
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setStudentSpecPosition(newValue);
            }
        }
    };
    /**
     * Same pattern for spinnerTitle, stored through setTitlePosition.
     */
    private InverseBindingListener spinnerTitleandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTitlePosition()
            //         is viewModel.setTitlePosition((int) newValue)
            int newValue = spinnerTitle.getSelectedItemPosition();
            ProfilePageEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setTitlePosition(newValue);
            }
        }
    };

    static {
        // 31 is the total slot count: slots 0 to 18 are the tagged views the constructor clears,
        // slot 19 the included toolbar, and slots 20 to 30 the id-only views listed below; the
        // public constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The include sits inside the root view (index 0), and its binding goes to slot 19, which
        // the constructor casts to ToolbarActionbarMainBinding.
        sIncludes.setIncludes(0,
                new String[]{"toolbar_actionbar_main"},
                new int[]{19},
                new int[]{R.layout.toolbar_actionbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 20);
        sViewsWithIds.put(R.id.userIcon, 21);
        sViewsWithIds.put(R.id.name_surname_til, 22);
        sViewsWithIds.put(R.id.title_title, 23);
        sViewsWithIds.put(R.id.med_spec_title, 24);
        sViewsWithIds.put(R.id.med_subspec_title, 25);
        sViewsWithIds.put(R.id.student_spec_title, 26);
        sViewsWithIds.put(R.id.institutionIcon, 27);
        sViewsWithIds.put(R.id.institution_name_til, 28);
        sViewsWithIds.put(R.id.spec_cta, 29);
        sViewsWithIds.put(R.id.save_profile, 30);
    }

    /**
     * Begins as all ones and is overwritten with 0x80000 by the constructor's invalidateAll; every
     * later read or write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound views with no public field: 10 shows or hides by getSubspecVisibility, 12 by
     * getStudentSpecVisibility, 14 by getWorkplaceVisibility, 4 by getNameVisibility and 8 by
     * getMedSpecVisibility, while the image in 6 depends on whether the name is empty.
     */
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final ConstraintLayout mboundView14;
    @NonNull
    private final ConstraintLayout mboundView4;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView8;

    /**
     * Walks the root view hierarchy once with mapBindings to fill the 31-slot array, then hands
     * the array to the private constructor.
     */
    public ActivityProfilePageEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityProfilePageEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observed local fields, matching ids 0 (toolbar) and 1 (view
        // model) in onFieldChange; each cast picks a slot by index, so the casts must stay in the
        // super constructor's parameter order.
        super(bindingComponent, root, 2
                , (com.google.android.material.textfield.TextInputEditText) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[27]
                , (com.google.android.material.textfield.TextInputEditText) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[28]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ProgressBar) bindings[16]
                , (android.widget.Button) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (android.widget.Spinner) bindings[9]
                , (android.widget.Spinner) bindings[11]
                , (android.widget.Spinner) bindings[13]
                , (android.widget.Spinner) bindings[7]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) bindings[19]
                , (android.widget.ImageView) bindings[21]
        );
        // Removes the tags that mapBindings used to locate each bound view in slots 0 to 18; the
        // id-only views in slots 20 to 30 keep theirs.
        this.doctorLicense.setTag(null);
        this.doctorLicenseTil.setTag(null);
        this.editProfile.setTag(null);
        this.email.setTag(null);
        this.emailTil.setTag(null);
        this.institutionName.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nameSurname.setTag(null);
        this.progressBarEmail.setTag(null);
        this.progressBarInstitution.setTag(null);
        this.spinnerMedSpec.setTag(null);
        this.spinnerMedSubspec.setTag(null);
        this.spinnerStudentSpec.setTag(null);
        this.spinnerTitle.setTag(null);
        // Links the toolbar binding to this one as its container, before the first invalidateAll
        // also invalidates the toolbar.
        setContainedBinding(this.toolbarActivityEditProfile);
        // Stores this binding on the root view; invalidateAll then sets 0x80000 so the first pass
        // writes every view and attaches all the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the toolbar binding so both respond to one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarActivityEditProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the toolbar's own pending state is checked
        // outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarActivityEditProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80000 belongs to every mask tested in executeBindings (for
        // example 0x90002 & 0x80000 is nonzero), so this bit alone triggers every read and write,
        // and any earlier bits add nothing.
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        toolbarActivityEditProfile.invalidateAll();
        requestRebind();
    }

    /**
     * Routes variable id 86 to setViewModel and returns false for any other id, so the caller
     * knows the variable was not used; an object of another type under id 86 fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfilePageEditViewModel ViewModel) {
        // Replaces the observer kept on local field 1 with one on the new view model, so its later
        // property changes come back through onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in every read mask, so a new view model refreshes every view model driven
            // view, including the name, email and workplace texts that no single property bit
            // covers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the toolbar and 1 for the
        // view model; returning true marks the binding as needing a rebind, and false ignores the
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarActivityEditProfile((si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding) object, fieldId);
            case 1:
                return onChangeViewModel((si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 from the toolbar counts; it sets bit 0x1, which the 0xffffe test in
     * executeBindings leaves out, so no view model getter runs and only the toolbar's own pass
     * follows.
     */
    private boolean onChangeToolbarActivityEditProfile(si.rentatro.rheumahelper.databinding.ToolbarActionbarMainBinding ToolbarActivityEditProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Maps each changed property id of the view model to the dirty flag of the bindings that read it
    private boolean onChangeViewModel(si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel ViewModel, int fieldId) {
        // fieldId 0 stands for a change of all properties, so it sets the same bit 0x2 as
        // assigning a new view model and refreshes everything.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 74) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Unknown ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes the shared value under the lock, so bits set by
        // notifications that arrive while this pass runs are kept for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local keeps its 0 or null default when the view model is null; 0 equals View.VISIBLE,
        // so with no view model each section container becomes visible and each text and entry
        // list gets null.
        int viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE = 0;
        int viewModelStudentSpecVisibility = 0;
        int viewModelWorkplaceVisibility = 0;
        int viewModelNameVisibility = 0;
        int viewModelMedSpecVisibility = 0;
        int viewModelEmailProgressBarVisibility = 0;
        int viewModelInstitutionProgressBarVisibility = 0;
        int textUtilsIsEmptyViewModelNameViewVISIBLEViewINVISIBLE = 0;
        int viewModelSubspecVisibility = 0;
        int viewModelMedSpecPosition = 0;
        int viewModelSubspecPosition = 0;
        int viewModelStudentSpecPosition = 0;
        int viewModelTitlePosition = 0;
        java.lang.String viewModelDoctorLicenseNumber = null;
        java.lang.String[] viewModelStudentSpecEntries = null;
        java.lang.String[] viewModelTitleEntries = null;
        java.lang.String viewModelWorkplace = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelName = null;
        java.lang.String[] viewModelSpecEntries = null;
        java.lang.String[] viewModelSubspecEntries = null;
        boolean viewModelDoctorLicenseVisibility = false;
        boolean textUtilsIsEmptyViewModelName = false;
        // Read once, so every getter call in this pass uses the same instance even if setViewModel
        // runs meanwhile.
        si.rentatro.rheumahelper.viewModel.ProfilePageEditViewModel viewModel = mViewModel;

        // 0xffffe is every bit except 0x1, so a change that only touches the toolbar skips all
        // view model reads below.
        if ((dirtyFlags & 0xffffeL) != 0) {


            // Each mask joins one property bit with 0x2 and 0x80000: 0x90002 is 0x80000 | 0x10000
            // | 0x2, so this getter runs on a full pass, on a new view model, or when fieldId 29
            // was reported.
            if ((dirtyFlags & 0x90002L) != 0) {
                // read viewModel.institutionProgressBarVisibility
                if (viewModel != null) {
                    viewModelInstitutionProgressBarVisibility = viewModel.getInstitutionProgressBarVisibility();
                } else {
                    viewModelInstitutionProgressBarVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x80042L) != 0) {
                // read viewModel.medSpecVisibility
                if (viewModel != null) {
                    viewModelMedSpecVisibility = viewModel.getMedSpecVisibility();
                } else {
                    viewModelMedSpecVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x81002L) != 0) {
                // read viewModel.studentSpecVisibility
                if (viewModel != null) {
                    viewModelStudentSpecVisibility = viewModel.getStudentSpecVisibility();
                } else {
                    viewModelStudentSpecVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x82002L) != 0) {
                // read viewModel.studentSpecEntries
                if (viewModel != null) {
                    viewModelStudentSpecEntries = viewModel.getStudentSpecEntries();
                } else {
                    viewModelStudentSpecEntries = null;
                }
            }
            if ((dirtyFlags & 0x80802L) != 0) {
                // read viewModel.subspecPosition
                if (viewModel != null) {
                    viewModelSubspecPosition = viewModel.getSubspecPosition();
                } else {
                    viewModelSubspecPosition = 0;
                }
            }
            // Mask 0x80012 carries bit 0x10 from fieldId 74, so new title entries are read even
            // when the title position is unchanged.
            if ((dirtyFlags & 0x80012L) != 0) {
                // read viewModel.titleEntries
                if (viewModel != null) {
                    viewModelTitleEntries = viewModel.getTitleEntries();
                } else {
                    viewModelTitleEntries = null;
                }
            }
            // 0x80002 has no property bit of its own, so name, email and workplace are read only
            // on a full pass or a new view model and never on a single property notification.
            if ((dirtyFlags & 0x80002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.workplace
                    viewModelWorkplace = viewModel.getWorkplace();
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }

                // read android.text.TextUtils.isEmpty(viewModel.name)
                textUtilsIsEmptyViewModelName = TextUtils.isEmpty(viewModelName);
                if ((dirtyFlags & 0x80002L) != 0) {
                    if (textUtilsIsEmptyViewModelName) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                // read android.text.TextUtils.isEmpty(viewModel.name) ? View.VISIBLE : View.INVISIBLE
                textUtilsIsEmptyViewModelNameViewVISIBLEViewINVISIBLE = textUtilsIsEmptyViewModelName ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x80022L) != 0) {
                // read viewModel.titlePosition
                if (viewModel != null) {
                    viewModelTitlePosition = viewModel.getTitlePosition();
                } else {
                    viewModelTitlePosition = 0;
                }
            }
            if ((dirtyFlags & 0x84002L) != 0) {
                // read viewModel.studentSpecPosition
                if (viewModel != null) {
                    viewModelStudentSpecPosition = viewModel.getStudentSpecPosition();
                } else {
                    viewModelStudentSpecPosition = 0;
                }
            }
            if ((dirtyFlags & 0x8000aL) != 0) {
                // read viewModel.nameVisibility
                if (viewModel != null) {
                    viewModelNameVisibility = viewModel.getNameVisibility();
                } else {
                    viewModelNameVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x80082L) != 0) {
                // read viewModel.specEntries
                if (viewModel != null) {
                    viewModelSpecEntries = viewModel.getSpecEntries();
                } else {
                    viewModelSpecEntries = null;
                }
            }
            if ((dirtyFlags & 0x80102L) != 0) {
                // read viewModel.medSpecPosition
                if (viewModel != null) {
                    viewModelMedSpecPosition = viewModel.getMedSpecPosition();
                } else {
                    viewModelMedSpecPosition = 0;
                }
            }
            // Unlike the int visibility getters, this one returns a boolean that is mapped here:
            // true gives View.VISIBLE, while false or a null view model gives View.GONE, so
            // doctorLicenseTil then takes no space at all.
            if ((dirtyFlags & 0xa0002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.doctorLicenseVisibility
                    viewModelDoctorLicenseVisibility = viewModel.getDoctorLicenseVisibility();
                }
                if ((dirtyFlags & 0xa0002L) != 0) {
                    if (viewModelDoctorLicenseVisibility) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read viewModel.doctorLicenseVisibility ? View.VISIBLE : View.GONE
                viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE = viewModelDoctorLicenseVisibility ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x80202L) != 0) {
                // read viewModel.subspecVisibility
                if (viewModel != null) {
                    viewModelSubspecVisibility = viewModel.getSubspecVisibility();
                } else {
                    viewModelSubspecVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x80402L) != 0) {
                // read viewModel.subspecEntries
                if (viewModel != null) {
                    viewModelSubspecEntries = viewModel.getSubspecEntries();
                } else {
                    viewModelSubspecEntries = null;
                }
            }
            if ((dirtyFlags & 0x88002L) != 0) {
                // read viewModel.workplaceVisibility
                if (viewModel != null) {
                    viewModelWorkplaceVisibility = viewModel.getWorkplaceVisibility();
                } else {
                    viewModelWorkplaceVisibility = 0;
                }
            }
            if ((dirtyFlags & 0x80006L) != 0) {
                // read viewModel.emailProgressBarVisibility
                if (viewModel != null) {
                    viewModelEmailProgressBarVisibility = viewModel.getEmailProgressBarVisibility();
                } else {
                    viewModelEmailProgressBarVisibility = 0;
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                // read viewModel.doctorLicenseNumber
                if (viewModel != null) {
                    viewModelDoctorLicenseNumber = viewModel.getDoctorLicenseNumber();
                } else {
                    viewModelDoctorLicenseNumber = null;
                }
            }

        }
        // Runs on a full pass, on a new view model, or when bit 0x40000 from fieldId 19 was set.
        if ((dirtyFlags & 0xc0002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doctorLicense, viewModelDoctorLicenseNumber);
        }
        // Attached only when 0x80000 is set; the listeners read mViewModel at call time, so a
        // later setViewModel needs no new listeners, and passes without this bit leave the
        // existing ones in place.
        if ((dirtyFlags & 0x80000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.doctorLicense, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, doctorLicenseandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.institutionName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, institutionNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameSurname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameSurnameandroidTextAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerMedSpec, (android.widget.AdapterView.OnItemSelectedListener) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, spinnerMedSpecandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerMedSubspec, (android.widget.AdapterView.OnItemSelectedListener) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, spinnerMedSubspecandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerStudentSpec, (android.widget.AdapterView.OnItemSelectedListener) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, spinnerStudentSpecandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTitle, (android.widget.AdapterView.OnItemSelectedListener) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, spinnerTitleandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {

            // Uses the VISIBLE or GONE value computed from the boolean getter above.
            this.doctorLicenseTil.setVisibility(viewModelDoctorLicenseVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmail);
            // setEmail receives the whole view model, which can be null, rather than a single
            // property value.
            BindingAdapters.setEmail(this.emailTil, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.institutionName, viewModelWorkplace);
            // Driven by whether the name is empty, not by any visibility getter of the view model.
            this.mboundView6.setVisibility(textUtilsIsEmptyViewModelNameViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameSurname, viewModelName);
        }
        if ((dirtyFlags & 0x80202L) != 0) {

            // The getter's int is passed to setVisibility as is, so it has to be View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.mboundView10.setVisibility(viewModelSubspecVisibility);
        }
        if ((dirtyFlags & 0x81002L) != 0) {

            this.mboundView12.setVisibility(viewModelStudentSpecVisibility);
        }
        if ((dirtyFlags & 0x88002L) != 0) {

            this.mboundView14.setVisibility(viewModelWorkplaceVisibility);
        }
        if ((dirtyFlags & 0x8000aL) != 0) {

            this.mboundView4.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x80042L) != 0) {

            this.mboundView8.setVisibility(viewModelMedSpecVisibility);
        }
        if ((dirtyFlags & 0x80006L) != 0) {

            this.progressBarEmail.setVisibility(viewModelEmailProgressBarVisibility);
        }
        if ((dirtyFlags & 0x90002L) != 0) {

            this.progressBarInstitution.setVisibility(viewModelInstitutionProgressBarVisibility);
        }
        // For each spinner the entries are applied before the selected position, so when both
        // change in one pass the position indexes the new list rather than the old one.
        if ((dirtyFlags & 0x80082L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerMedSpec, viewModelSpecEntries);
        }
        if ((dirtyFlags & 0x80102L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerMedSpec, viewModelMedSpecPosition);
        }
        if ((dirtyFlags & 0x80402L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerMedSubspec, viewModelSubspecEntries);
        }
        if ((dirtyFlags & 0x80802L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerMedSubspec, viewModelSubspecPosition);
        }
        if ((dirtyFlags & 0x82002L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerStudentSpec, viewModelStudentSpecEntries);
        }
        if ((dirtyFlags & 0x84002L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerStudentSpec, viewModelStudentSpecPosition);
        }
        if ((dirtyFlags & 0x80012L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinnerTitle, viewModelTitleEntries);
        }
        if ((dirtyFlags & 0x80022L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerTitle, viewModelTitlePosition);
        }

        // Runs the toolbar binding's pending work at the end of every pass, including one where
        // only bit 0x1 was set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarActivityEditProfile);
    }

}
