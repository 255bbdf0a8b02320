/*
 * A gallery question with a yes/no toggle, stored in the model as answer index 1 for checked and 0
 * for unchecked. The bindable isChecked property and getText read that index, while setIsChecked
 * and setAnswer write it and notify binding. The binding adapter labels a ToggleButton with the
 * model's positive and negative strings and attaches a ToggleClickListener. handleCheckedClick
 * flips the index, reports the question id to the answer listener, and sends a CloseTool event
 * when the button is checked.
 */
package com.tools.library.viewModel.question;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.tools.library.BR;
import com.tools.library.app.rx_subjects.CloseToolSubject;
import com.tools.library.app.rx_subjects.rx_objects.CloseTool;
import com.tools.library.data.model.question.BooleanGalleryQuestionModel;
import com.tools.library.utils.StringUtil;
import com.tools.library.utils.TextLocaleUtils;
import com.tools.library.view.ToggleClickListener;
import com.tools.library.viewModel.AnswerChangedListener;

public class BooleanGalleryQuestionViewModel extends GalleryQuestionViewModel<BooleanGalleryQuestionModel> {

    public BooleanGalleryQuestionViewModel(Context context, BooleanGalleryQuestionModel model, AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);
    }

    @Override
    public String getId() {
        return getModel().getId();
    }

    @Bindable
    public boolean getIsChecked() {
        // Any index other than 1, including values such as 2 that setAnswer can store, reads as
        // unchecked.
        return getModel().getAnswerIndex() == 1;
    }

    public void setIsChecked(boolean isChecked) {
        if (isChecked) {
            getModel().setAnswerIndex(1);
        } else {
            getModel().setAnswerIndex(0);
        }
        notifyPropertyChanged(BR.isChecked);
    }

    @Override
    public boolean isHidden() {
        return getModel().isHidden();
    }

    @Override
    public void setAnswer(Double answerIndex) {
        // A null answer resets to unchecked (0). A non-null value is truncated by intValue, so 1.7
        // becomes 1 (checked) and 0.9 becomes 0.
        if (answerIndex == null) {
            getModel().setAnswerIndex(0);
        } else {
            getModel().setAnswerIndex(answerIndex.intValue());
        }
        notifyPropertyChanged(BR.isChecked);
    }

    public String getText() {
        if (getIsChecked()) {
            return getModel().getPositiveString();
        } else {
            return getModel().getNegativeString();
        }
    }

    @BindingAdapter(value = {"model", "answerChangedListener"})
    public static void setOncheckedChangedListener(ToggleButton toggleButton, BooleanGalleryQuestionModel model, AnswerChangedListener answerChangedListener) {
        String positive = TextLocaleUtils.Companion.formatNumbersForLocale(model.getPositiveString());
        toggleButton.setTextOn(StringUtil.fromHtml(positive));

        String negative = TextLocaleUtils.Companion.formatNumbersForLocale(model.getNegativeString());
        toggleButton.setTextOff(StringUtil.fromHtml(negative));

        // Re-applies the current checked state so the toggle shows whichever of the newly set
        // on/off texts matches it.
        toggleButton.setChecked(toggleButton.isChecked());

        SegmentedQuestionViewModel.setCompoundButtonTextColor(toggleButton);

        // A new listener is made on each bind and replaces the previous one, since
        // setOnClickListener keeps only one.
        final ToggleClickListener toggleClickListener = new ToggleClickListener(model, answerChangedListener, toggleButton, 1);
        toggleButton.setOnClickListener(toggleClickListener);
    }

    public static void handleCheckedClick(BooleanGalleryQuestionModel model, AnswerChangedListener answerChangedListener, ToggleButton toggleButton, View view) {
        checkedClickAction(model, answerChangedListener, toggleButton, view);
    }

    private static void checkedClickAction(BooleanGalleryQuestionModel model, AnswerChangedListener answerChangedListener, ToggleButton toggleButton, View view) {
        SegmentedQuestionViewModel.setCompoundButtonTextColor((CompoundButton) view);
        // Flips based on the model's value, not the button's; any index other than 0 becomes 0.
        model.setAnswerIndex(model.getAnswerIndex() == 0 ? 1 : 0);
        answerChangedListener.onAnswerChanged(model.getId());
        // Reads the button's own checked state rather than the model's index, and runs only after
        // the listener has been told of the change.
        if (toggleButton.isChecked()) {
            final CloseTool closeTool = new CloseTool();
            CloseToolSubject.getInstance().send(closeTool);
        }
    }
}
