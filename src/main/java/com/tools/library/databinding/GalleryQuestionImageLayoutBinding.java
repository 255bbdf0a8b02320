/*
 * Declares the single ImageView of the gallery image layout and the GalleryQuestionImageViewModel
 * it shows, and leaves setItem to a subclass. The static inflate and bind methods create the
 * binding for that layout. The short overloads use the default DataBindingComponent, and the
 * deprecated ones take a component explicitly.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.item.GalleryQuestionImageViewModel;

/**
 * A view binding class for the gallery_question_image_layout.xml layout resource file.
 */
public abstract class GalleryQuestionImageLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView galleryQuestionImage;

    @Bindable
    protected GalleryQuestionImageViewModel mItem;

    public GalleryQuestionImageLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView galleryQuestionImage) {
        super(bindingComponent, root, localFieldCount);
        this.galleryQuestionImage = galleryQuestionImage;
    }

    public abstract void setItem(@Nullable GalleryQuestionImageViewModel item);

    @Nullable
    public GalleryQuestionImageViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static GalleryQuestionImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryQuestionImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters for the inflated view even when attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GalleryQuestionImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GalleryQuestionImageLayoutBinding>inflateInternal(inflater, R.layout.gallery_question_image_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GalleryQuestionImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GalleryQuestionImageLayoutBinding>inflateInternal(inflater, R.layout.gallery_question_image_layout, null, false, component);
    }

    public static GalleryQuestionImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GalleryQuestionImageLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from gallery_question_image_layout.
        return (GalleryQuestionImageLayoutBinding)bind(component, view, R.layout.gallery_question_image_layout);
    }
}
