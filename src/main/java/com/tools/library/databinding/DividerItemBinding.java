/*
 * Base type for the divider_item binding, holding the bindable DividerModel item and the static
 * ways to get a binding. The short overloads pass DataBindingUtil's default component to the
 * component-taking overloads. Those create or find the binding through
 * ViewDataBinding.inflateInternal or bind with R.layout.divider_item and return the subclass the
 * library makes for that layout. That subclass implements setItem and applies the item in
 * executeBindings.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tools.library.R;

public abstract class DividerItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected com.tools.library.data.model.item.DividerModel mItem;

    public DividerItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind; a null item is allowed.
     */
    public abstract void setItem(@Nullable com.tools.library.data.model.item.DividerModel Item);
    @Nullable
    public com.tools.library.data.model.item.DividerModel getItem() {
        return mItem;
    }
    @NonNull
    public static DividerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DividerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DividerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DividerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DividerItemBinding>inflateInternal(inflater, R.layout.divider_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DividerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DividerItemBinding>inflateInternal(inflater, R.layout.divider_item, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DividerItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from divider_item, with the layout id choosing which
        // binding class the library creates.
        return (DividerItemBinding)bind(component, view, R.layout.divider_item);
    }
}
