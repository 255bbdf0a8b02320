/*
 * Abstract binding for the user_info_next_view layout. It holds the icon, subtitle and title views
 * and a bindable UserInfoNextView item. Static helpers inflate or bind the layout with the default
 * or a given component. setItem is abstract and left for a subclass.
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

import si.rentatro.rheumahelper.views.nextViews.UserInfoNextView;

public abstract class UserInfoNextViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected UserInfoNextView mItem;

    /**
     * The three views are stored once here as final fields.
     */
    protected UserInfoNextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView icon, android.widget.TextView subtitle, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }
    public abstract void setItem(@Nullable UserInfoNextView item);

    @Nullable
    public UserInfoNextView getItem() {
        return mItem;
    }

    @NonNull
    public static UserInfoNextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. attachToRoot decides whether the view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserInfoNextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null root, unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserInfoNextViewBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserInfoNextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.user_info_next_view and casts the binding to this type.
        return (UserInfoNextViewBinding)ViewDataBinding.inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.user_info_next_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static UserInfoNextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (UserInfoNextViewBinding)ViewDataBinding.inflateInternal(inflater, si.rentatro.rheumahelper.R.layout.user_info_next_view, null, false, component);
    }
    @Deprecated
    @NonNull
    public static UserInfoNextViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's bind with the layout id and casts the result.
        return (UserInfoNextViewBinding)bind(component, view, si.rentatro.rheumahelper.R.layout.user_info_next_view);
    }
}
