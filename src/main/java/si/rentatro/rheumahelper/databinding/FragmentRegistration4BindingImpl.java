/*
 * Binds the email-consent screen's two buttons and explanation text to an EmailConsent view model.
 * Only setViewModel and invalidateAll raise bits in mDirtyFlags. Nothing inside the view model is
 * observed, so its later changes show up only when setViewModel is called again or everything is
 * invalidated. executeBindings sets the button labels and click listeners when either bit is set,
 * and sets the HTML explanation text only on the one-time bit 0x2.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public class FragmentRegistration4BindingImpl extends FragmentRegistration4Binding {

    /**
     * Only ic_email is found by id, in slot 4. Slots 0 to 3 hold the root, the text and the two
     * buttons, which mapBindings finds by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_email, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnGiveEmailConsentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnDenyEmailConsentAndroidViewViewOnClickListener;

    public FragmentRegistration4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the array mapBindings fills: four tagged views plus the id-only icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRegistration4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags that located these views during mapping are cleared once the fields hold them.
        this.denyConsent.setTag(null);
        this.emailConsent.setTag(null);
        this.giveConsent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises only bit 0x2, so the first pass also loads the explanation text along with the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x2 alone already passes both masks in
                // executeBindings.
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
        // Variable id 86 is the only one accepted, and any other id returns false.
        if (86 == variableId) {
            setViewModel((si.rentatro.rheumahelper.viewModel.EmailConsent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable si.rentatro.rheumahelper.viewModel.EmailConsent ViewModel) {
        // Unlike FragmentRegistration3BindingImpl, there is no updateRegistration here, so the
        // view model is stored but its own changes are not observed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change is ever reported from here.
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setViewModel during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        si.rentatro.rheumahelper.viewModel.EmailConsent viewModel = mViewModel;
        int viewModelNegativeTextRes = 0;
        OnClickListenerImpl viewModelOnGiveEmailConsentAndroidViewViewOnClickListener = null;
        int viewModelPositiveTextRes = 0;
        OnClickListenerImpl1 viewModelOnDenyEmailConsentAndroidViewViewOnClickListener = null;

        // 0x3 matches either the view model bit 0x1 or the first-pass bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each button has its own listener class, created once and then reused across
                // passes, with setValue pointing it at the current view model. The two label
                // values are string resource ids.
                if (viewModel != null) {
                    // read viewModel::onGiveEmailConsent
                    viewModelOnGiveEmailConsentAndroidViewViewOnClickListener = (((mViewModelOnGiveEmailConsentAndroidViewViewOnClickListener == null) ? (mViewModelOnGiveEmailConsentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnGiveEmailConsentAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onDenyEmailConsent
                    viewModelOnDenyEmailConsentAndroidViewViewOnClickListener = (((mViewModelOnDenyEmailConsentAndroidViewViewOnClickListener == null) ? (mViewModelOnDenyEmailConsentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnDenyEmailConsentAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.negativeTextRes
                    viewModelNegativeTextRes = viewModel.getNegativeTextRes();
                    // read viewModel.positiveTextRes
                    viewModelPositiveTextRes = viewModel.getPositiveTextRes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Listeners and labels are set together, so a new view model replaces both on each
            // button.
            this.denyConsent.setOnClickListener(viewModelOnDenyEmailConsentAndroidViewViewOnClickListener);
            this.denyConsent.setText(viewModelNegativeTextRes);
            this.giveConsent.setOnClickListener(viewModelOnGiveEmailConsentAndroidViewViewOnClickListener);
            this.giveConsent.setText(viewModelPositiveTextRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set. The text comes from a fixed string resource, not the
            // view model, so setViewModel never reapplies it. The library adapter renders it as
            // HTML with links.
            com.tools.library.view.BindingAdapters.setHtmlTextWithLinks(this.emailConsent, this.emailConsent.getResources().getString(R.string.email_consent_explanation_text));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks on giveConsent are forwarded to, replaced on each
         * rebinding pass.
         */
        private si.rentatro.rheumahelper.viewModel.EmailConsent value;
        public OnClickListenerImpl setValue(si.rentatro.rheumahelper.viewModel.EmailConsent value) {
            this.value = value;
            // Returns null for a null value so the button gets no listener; otherwise returns this
            // same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onGiveEmailConsent.
            this.value.onGiveEmailConsent(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private si.rentatro.rheumahelper.viewModel.EmailConsent value;
        /**
         * Same contract as OnClickListenerImpl.setValue, but for the deny button.
         */
        public OnClickListenerImpl1 setValue(si.rentatro.rheumahelper.viewModel.EmailConsent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onDenyEmailConsent.
            this.value.onDenyEmailConsent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
