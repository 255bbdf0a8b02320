/*
 * Declares the views of the gallery question layout and the GalleryQuestionViewModel they show,
 * and leaves setItem to a subclass. The static inflate and bind methods build the binding for that
 * layout. The short overloads pass the default DataBindingComponent, and the deprecated ones take
 * a component explicitly. includeTitle is the binding of the included title layout.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.library.R;
import com.tools.library.viewModel.question.GalleryQuestionViewModel;

/**
 * A view binding class for the gallery_question.xml layout resource file.
 */
public abstract class GalleryQuestionBinding extends ViewDataBinding {

    @NonNull
    public final TextView expandedView;

    @NonNull
    public final RecyclerView galleryQuestionImages;

    @NonNull
    public final QuestionTitleViewBinding includeTitle;

    @NonNull
    public final Space space;

    @Bindable
    protected GalleryQuestionViewModel mItem;

    /**
     * localFieldCount is the number of observable slots a subclass can register objects in.
     */
    public GalleryQuestionBinding(Object bindingComponent, View root, int localFieldCount, TextView expandedView, RecyclerView galleryQuestionImages, QuestionTitleViewBinding includeTitle, Space space) {
        super(bindingComponent, root, localFieldCount);
        this.expandedView = expandedView;
        this.galleryQuestionImages = galleryQuestionImages;
        this.includeTitle = includeTitle;
        this.space = space;
    }

    public abstract void setItem(@Nullable GalleryQuestionViewModel item);

    @Nullable
    public GalleryQuestionViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static GalleryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout attributes of the inflated root are not resolved against a
        // container. Use the overload that takes one when those attributes matter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GalleryQuestionBinding>inflateInternal(inflater, R.layout.gallery_question, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GalleryQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GalleryQuestionBinding>inflateInternal(inflater, R.layout.gallery_question, null, false, component);
    }

    public static GalleryQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GalleryQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared bind helper resolves the binding for this layout id. The cast assumes the
        // view was inflated from gallery_question.
        return (GalleryQuestionBinding)bind(component, view, R.layout.gallery_question);
    }
}
