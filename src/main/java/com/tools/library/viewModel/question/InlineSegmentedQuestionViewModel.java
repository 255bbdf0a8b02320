/*
 * A single-choice question drawn as a row of equal-width radio buttons, one per answer, with the
 * chosen position kept as the model's answer index. The binding adapter rebuilds the RadioGroup
 * from the answer list on each bind and marks the button at the stored index. It also attaches a
 * listener that restyles a button on every check change and, when the button becomes checked,
 * writes its position back to the model and reports the question id. setAnswer writes an index
 * from outside and notifies the model property the adapter binds to.
 */
package com.tools.library.viewModel.question;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.BindingAdapter;

import com.tools.library.BR;
import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.question.InlineSegmentedQuestion;
import com.tools.library.utils.ViewUtil;
import com.tools.library.viewModel.AnswerChangedListener;

import java.util.List;

public class InlineSegmentedQuestionViewModel extends AbstractQuestionViewModel<InlineSegmentedQuestion> {

    public InlineSegmentedQuestionViewModel(Context context, InlineSegmentedQuestion model, AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);
    }

    @Override
    public void setAnswer(Double answer) {
        // Truncates the answer, so 2.9 selects index 2; a null answer throws when it is unboxed.
        getModel().setAnswerIndex(answer.intValue());
        notifyPropertyChanged(BR.model);
    }

    @BindingAdapter(value = {"model", "answerChangedListener"})
    public static void createRadioGroup(RadioGroup radioGroup, final InlineSegmentedQuestion model,
                                        final AnswerChangedListener answerChangedListener) {
        // Clears buttons from an earlier bind so that repeated binds do not stack duplicates.
        radioGroup.removeAllViews();
        List<Answer> answers = model.getAnswerArray();
        final int size = answers.size();
        for (int i = 0; i < answers.size(); i++) {
            final RadioButton radioButton = new RadioButton(radioGroup.getContext());

            // Width 0 with weight 1 gives each button an equal share of the row.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            int margin = (int) ViewUtil.convertDpToPixel(4, radioGroup.getContext());
            radioButton.setLayoutParams(layoutParams);
            radioButton.setPadding(margin, 0, margin, 0);

            // A null index means no answer yet, so nothing is checked.
            radioButton.setChecked(model.getAnswerIndex() != null && model.getAnswerIndex() == (i));
            radioButton.setText(answers.get(i).getTitle());

            SegmentedQuestionViewModel.setCompoundButtonTextColor(radioButton);

            radioButton.setButtonDrawable(android.R.color.transparent);
            // The first and last buttons get end-specific backgrounds, and with a single answer
            // both flags are true.
            SegmentedQuestionViewModel.setCompoundButtonBackground(radioButton, i == 0, i == size - 1);
            radioButton.setGravity(Gravity.CENTER);
            // A unique id lets the RadioGroup track the checked button and uncheck the others when
            // one is checked.
            final int buttonId = View.generateViewId();
            radioButton.setId(buttonId);

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read from the parent at event time. A button that has not
                    // been added yet has no parent, so its change is ignored and nothing is
                    // written back or reported.
                    final RadioGroup radioGroup = (RadioGroup) buttonView.getParent();
                    if (radioGroup != null) {
                        final int index = radioGroup.indexOfChild(buttonView);
                        SegmentedQuestionViewModel.setCompoundButtonTextColor(buttonView);
                        // Restyles the captured radioButton, which is the same view as buttonView
                        // because each listener is attached to its own button.
                        SegmentedQuestionViewModel.setCompoundButtonBackground(radioButton, index == 0, index == size - 1);
                        // Unchecking the previous button also fires this listener, but only the
                        // newly checked button updates the model.
                        if (isChecked) {
                            model.setAnswerIndex(radioGroup.indexOfChild(buttonView));
                            answerChangedListener.onAnswerChanged(model.getId());
                        }
                    }
                }
            });

            // Repeats the earlier check now that the listener is attached. The state is already
            // set, so no change event fires, and even one would be ignored because the button has
            // no parent yet.
            if (model.getAnswerIndex() != null && i == model.getAnswerIndex()) {
                radioButton.setChecked(true);
            }

            // Adding an already checked button lets the RadioGroup adopt it as its checked button.
            radioGroup.addView(radioButton);
        }
    }
}
