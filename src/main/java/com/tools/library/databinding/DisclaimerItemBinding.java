/*
 * Declares the data-binding base type for the disclaimer_item layout, which exposes no view
 * references and carries only a bindable ToolDisclaimerItemModel. The static inflate and bind
 * methods go through the data binding library, which supplies the concrete subclass that
 * implements setItem. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.data.model.item.ToolDisclaimerItemModel;

public abstract class DisclaimerItemBinding extends ViewDataBinding {
    @Bindable
    protected ToolDisclaimerItemModel mItem;

    /**
     * _localFieldCount is the number of observable fields that the concrete subclass tracks.
     */
    public DisclaimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(ToolDisclaimerItemModel item);

    public ToolDisclaimerItemModel getItem() {
        return mItem;
    }

    public static DisclaimerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DisclaimerItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisclaimerItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates R.layout.disclaimer_item and attaches it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<DisclaimerItemBinding>inflateInternal(inflater,
                R.layout.disclaimer_item, root, attachToRoot, component);
    }

    @Deprecated
    public static DisclaimerItemBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<DisclaimerItemBinding>inflateInternal(inflater,
                R.layout.disclaimer_item, null, false, component);
    }

    public static DisclaimerItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DisclaimerItemBinding bind(View view,
            Object component) {
        // The view must be the root of a disclaimer_item layout for the cast to hold.
        return (DisclaimerItemBinding) bind(component, view, R.layout.disclaimer_item);
    }
}
