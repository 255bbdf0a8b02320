/*
 * Declares the data-binding base type for the date_picker_question2 layout. It holds public
 * references to the date selector, the included title and explanation bindings and the Space,
 * along with the bindable DateQuestionViewModel item. The static inflate and bind methods resolve
 * through the data binding library, which constructs the concrete subclass that implements
 * setItem. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.tools.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tools.library.R;
import com.tools.library.viewModel.question.DateQuestionViewModel;

public abstract class DatePickerQuestion2Binding extends ViewDataBinding {
    public final TextView dateSelector;
    public final QuestionExplanationViewBinding includeExplanationView;
    public final QuestionTitleViewBinding includeTitle;
    public final Space space;
    @Bindable
    protected DateQuestionViewModel mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * come from the subclass's mapped bindings array.
     */
    public DatePickerQuestion2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dateSelector, QuestionExplanationViewBinding includeExplanationView,
            QuestionTitleViewBinding includeTitle, Space space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateSelector = dateSelector;
        this.includeExplanationView = includeExplanationView;
        this.includeTitle = includeTitle;
        this.space = space;
    }

    public static DatePickerQuestion2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DatePickerQuestion2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DatePickerQuestion2Binding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates R.layout.date_picker_question2 and returns the binding created
        // for it, cast to this type.
        return ViewDataBinding.<DatePickerQuestion2Binding>inflateInternal(inflater,
                R.layout.date_picker_question2, root, attachToRoot, component);
    }

    @Deprecated
    public static DatePickerQuestion2Binding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<DatePickerQuestion2Binding>inflateInternal(inflater,
                R.layout.date_picker_question2, null, false, component);
    }

    public static DatePickerQuestion2Binding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DatePickerQuestion2Binding bind(View view,
            Object component) {
        // Binds a view that is already inflated; the view must come from the date_picker_question2
        // layout for the cast to hold.
        return (DatePickerQuestion2Binding) bind(component, view, R.layout.date_picker_question2);
    }

    /**
     * The implementation stores the item, observes it and schedules a rebind.
     */
    public abstract void setItem(DateQuestionViewModel item);

    public DateQuestionViewModel getItem() {
        return mItem;
    }
}
