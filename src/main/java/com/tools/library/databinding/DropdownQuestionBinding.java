/*
 * Base type for the dropdown_question binding. It exposes the dropdown TextView and the included
 * question-title binding as fields and holds the bindable DropdownQuestionViewModel. The static
 * factories supply DataBindingUtil's default component and reach ViewDataBinding.inflateInternal
 * or bind with R.layout.dropdown_question. The subclass made for that layout passes the found
 * views into the constructor and implements setItem.
 */
package com.tools.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.tools.library.R;

public abstract class DropdownQuestionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView dropDown;
    /**
     * Child binding of the included title layout; the subclass forwards invalidation, lifecycle
     * owner and execution to it and sets its title.
     */
    @NonNull
    public final com.tools.library.databinding.QuestionTitleViewBinding includeQuestionTitle;

    @Bindable
    protected com.tools.library.viewModel.question.DropdownQuestionViewModel mItem;

    public DropdownQuestionBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull android.widget.TextView dropDown
            , @NonNull com.tools.library.databinding.QuestionTitleViewBinding includeQuestionTitle
    ) {
        // _localFieldCount is the number of observed slots the subclass registers, 2 for the item
        // and the included title.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.dropDown = dropDown;
        this.includeQuestionTitle = includeQuestionTitle;
    }
    public abstract void setItem(@Nullable com.tools.library.viewModel.question.DropdownQuestionViewModel Item);
    @Nullable
    public com.tools.library.viewModel.question.DropdownQuestionViewModel getItem() {
        return mItem;
    }
    @NonNull
    public static DropdownQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the new view to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DropdownQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DropdownQuestionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DropdownQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DropdownQuestionBinding>inflateInternal(inflater, R.layout.dropdown_question, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DropdownQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DropdownQuestionBinding>inflateInternal(inflater, R.layout.dropdown_question, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DropdownQuestionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view inflated from dropdown_question; the layout id selects the
        // binding class to create.
        return (DropdownQuestionBinding)bind(component, view, R.layout.dropdown_question);
    }
}
