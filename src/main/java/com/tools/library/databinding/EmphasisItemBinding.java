/*
 * Base type for the emphasis_item binding, exposing its image and title views as fields and
 * holding a bindable EmphasisItemViewModel. The short factory overloads pass DataBindingUtil's
 * default component to the component-taking ones. Those call ViewDataBinding.inflateInternal or
 * bind with R.layout.emphasis_item and return the binding the library makes for that layout. A
 * subclass supplies the found views to the constructor and implements setItem.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tools.library.R;

public abstract class EmphasisItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView emphasisQuestionImage;
    @NonNull
    public final android.widget.TextView questionTitle;

    @Bindable
    protected com.tools.library.viewModel.item.EmphasisItemViewModel mItem;

    /**
     * The views arrive already located in the inflated layout, image first and then title, and are
     * kept for the binding's lifetime.
     */
    public EmphasisItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull android.widget.ImageView emphasisQuestionImage
            , @NonNull android.widget.TextView questionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.emphasisQuestionImage = emphasisQuestionImage;
        this.questionTitle = questionTitle;
    }
    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable com.tools.library.viewModel.item.EmphasisItemViewModel Item);
    @Nullable
    public com.tools.library.viewModel.item.EmphasisItemViewModel getItem() {
        return mItem;
    }
    @NonNull
    public static EmphasisItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmphasisItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmphasisItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EmphasisItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<EmphasisItemBinding>inflateInternal(inflater, R.layout.emphasis_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static EmphasisItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<EmphasisItemBinding>inflateInternal(inflater, R.layout.emphasis_item, null, false, component);
    }
    @NonNull
    @Deprecated
    public static EmphasisItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from emphasis_item, with the layout id choosing the
        // binding class.
        return (EmphasisItemBinding)bind(component, view, R.layout.emphasis_item);
    }
}
