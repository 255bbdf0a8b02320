package com.tools.library.viewModel.question;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.tools.library.data.model.question.YesNoQuestion;
import com.tools.library.viewModel.AnswerChangedListener;

/**
 * View model of a yes/no question: a segmented question with the positive and negative answer.
 */
public class YesNoQuestionViewModel extends SegmentedQuestionViewModel {
    public YesNoQuestionViewModel(Context context, YesNoQuestion model, AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);
    }

    public String getPositiveString() {
        return ((YesNoQuestion) getModel()).getPositiveString();
    }

    public String getNegativeString() {
        return ((YesNoQuestion) getModel()).getNegativeString();
    }

    /** Click on the yes/no toggle, which has already flipped: checked selects the positive answer. */
    public void onToggleClick(View view) {
        getModel().setAnswerIndex(((CompoundButton) view).isChecked() ? 0 : 1);
        getAnswerChangedListener().onAnswerChanged(getModel().getId());
    }
}
