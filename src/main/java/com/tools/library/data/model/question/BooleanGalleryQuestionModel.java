/*
 * Keeps a yes/no gallery's answer as an index, where 1 stands for the first answer of the given
 * list and 0 for the second, so the index doubles as the toggle's checked state. getValue,
 * getAnswerId and setValue translate between that index and the Answer list through current(). A
 * null index marks an unanswered toggle.
 */
package com.tools.library.data.model.question;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.library.data.model.item.Answer;
import com.tools.library.data.model.item.ExplanationState;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.IItemViewModel;
import com.tools.library.viewModel.question.BooleanGalleryQuestionViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * A gallery with a yes/no toggle: answer index 1 is the checked, positive answer (the spec's first,
 * "yes" answer), index 0 the unchecked, negative one, which it starts at.
 */
public class BooleanGalleryQuestionModel extends GalleryQuestionModel {
    private final List<Answer> answerArray;
    /**
     * Starts at 0, so the question begins on the second answer and already counts as answered.
     */
    private Integer answerIndex = 0;

    public BooleanGalleryQuestionModel(String id, String title, String explanation, boolean isHidden,
                                       ExplanationState explanationState, List<HashMap<String, Object>> visibleOn,
                                       String groupId, List<String> images, Integer maxHeight, String closeTitle,
                                       List<Answer> answerArray) {
        super(id, title, explanation, isHidden, explanationState, visibleOn, groupId, images, maxHeight, closeTitle);
        this.answerArray = answerArray;
    }

    public Integer getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(Integer answerIndex) {
        this.answerIndex = answerIndex;
    }

    public String getAnswerId() {
        return answerIndex == null ? null : current().getId();
    }

    public boolean isPositive() {
        return Integer.valueOf(1).equals(answerIndex);
    }

    public String getPositiveString() {
        return answerArray.get(0).getTitle();
    }

    public String getNegativeString() {
        return answerArray.get(1).getTitle();
    }

    @Override
    public Double getValue() {
        return answerIndex == null ? null : current().getPoints();
    }

    @Override
    public void setValue(Double value) {
        // Null clears the answer. Any other value is checked against the first answer's points and
        // picks index 1 on a match, otherwise index 0.
        answerIndex = value == null ? null : (value == answerArray.get(0).getPoints() ? 1 : 0);
    }

    /** Index 1 is the first (yes) answer of the spec, index 0 the second. */
    private Answer current() {
        // Needs a non-null index and at least two answers: index 1 gives answer 0, and any other
        // index gives answer 1.
        return answerArray.get(answerIndex == 1 ? 0 : 1);
    }

    @Override
    public boolean isAnswered() {
        // Tests the index rather than getValue, so the toggle counts as answered whatever points
        // its chosen answer carries.
        return answerIndex != null;
    }

    @Override
    public void reset() {
        answerIndex = 0;
    }

    @Override
    public IItemViewModel newInstance(AppCompatActivity context, AnswerChangedListener answerChangedListener) {
        return new BooleanGalleryQuestionViewModel(context, this, answerChangedListener);
    }
}
