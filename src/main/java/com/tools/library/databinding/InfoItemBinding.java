/*
 * Declares the icon ImageView and title TextView of the info item layout together with the
 * InfoItemViewModel they display, and leaves setItem to a subclass. The static inflate and bind
 * methods build the binding for that layout. The short overloads use the default
 * DataBindingComponent, and the deprecated ones take one explicitly.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.item.InfoItemViewModel;

/**
 * A view binding class for the info_item.xml layout resource file.
 */
public abstract class InfoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView questionTitle;

    /**
     * getItem returns this value, which stays null until an item is set.
     */
    @Bindable
    protected InfoItemViewModel mItem;

    /**
     * The fields are assigned from views the caller has already found in the inflated layout.
     * localFieldCount is the number of observable slots.
     */
    public InfoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageIcon, TextView questionTitle) {
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.questionTitle = questionTitle;
    }

    public abstract void setItem(@Nullable InfoItemViewModel item);

    @Nullable
    public InfoItemViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout parameters for the inflated view. When attachToRoot is true,
        // the view is also added to root.
        return ViewDataBinding.<InfoItemBinding>inflateInternal(inflater, R.layout.info_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<InfoItemBinding>inflateInternal(inflater, R.layout.info_item, null, false, component);
    }

    public static InfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from info_item.
        return (InfoItemBinding)bind(component, view, R.layout.info_item);
    }
}
