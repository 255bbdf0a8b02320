/*
 * Declares the typed view fields and the EmailConsent variable for the fragment_registration4
 * layout, together with the static ways to get an instance. The inflate methods inflate that
 * layout, and the bind methods attach to a view already inflated from it. Both go through
 * ViewDataBinding and cast the result to this type. Callers then hand over the view model with
 * setViewModel, which a subclass must implement.
 */
package si.rentatro.rheumahelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import si.rentatro.rheumahelper.R;

public abstract class FragmentRegistration4Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button denyConsent;
    @NonNull
    public final android.widget.TextView emailConsent;
    @NonNull
    public final android.widget.Button giveConsent;
    @NonNull
    public final android.widget.ImageView icEmail;
    /**
     * Kept here so getViewModel can return it. Subclasses write it in setViewModel.
     */
    @Bindable
    protected si.rentatro.rheumahelper.viewModel.EmailConsent mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding, and the four views are stored as
     * given.
     */
    public FragmentRegistration4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button denyConsent
        , android.widget.TextView emailConsent
        , android.widget.Button giveConsent
        , android.widget.ImageView icEmail
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.denyConsent = denyConsent;
        this.emailConsent = emailConsent;
        this.giveConsent = giveConsent;
        this.icEmail = icEmail;
    }
    public abstract void setViewModel(@Nullable si.rentatro.rheumahelper.viewModel.EmailConsent ViewModel);
    @Nullable
    public si.rentatro.rheumahelper.viewModel.EmailConsent getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component registered with DataBindingUtil.
     */
    @NonNull
    public static FragmentRegistration4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload takes an explicit component, and the non-deprecated parent-taking
     * overload delegates to it.
     */
    @NonNull
    @Deprecated
    public static FragmentRegistration4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentRegistration4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration4, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must place the returned root
     * view.
     */
    @NonNull
    public static FragmentRegistration4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRegistration4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRegistration4Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration4, null, false, component);
    }
    /**
     * For a view already inflated from fragment_registration4, using the default component.
     */
    public static FragmentRegistration4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegistration4Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRegistration4Binding)bind(component, view, R.layout.fragment_registration4);
    }
}
